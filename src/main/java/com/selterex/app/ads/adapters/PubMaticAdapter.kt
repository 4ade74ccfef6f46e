/*
 * Loads PubMatic OpenWrap banner ads for one ad slot and reports the outcome as a Flow. The
 * companion's initialize picks the banner sizes from the screen size and sets the SDK's store URL
 * and log level. The size array is shared by every instance and stays empty until initialize runs.
 * loadAd builds a POBBannerView inside a callbackFlow, keeps it through attachAdView, and passes
 * the listener's success or failure to sendResult while the flow is open; release destroys the
 * kept view.
 */
package com.selterex.app.ads.adapters

import app.util.text.isDebuggable
import app.util.text.isLargeScreen
import timber.log.Timber
import android.content.Context
import com.pubmatic.sdk.common.OpenWrapSDK
import com.pubmatic.sdk.common.POBAdSize
import com.pubmatic.sdk.common.models.POBApplicationInfo
import com.pubmatic.sdk.openwrap.banner.POBBannerView
import com.selterex.app.ads.AdFailure
import com.selterex.app.ads.AdItem
import com.selterex.app.ads.AdKeyProvider
import com.selterex.app.ads.AdLoadException
import com.selterex.app.ads.AdSuccess
import com.selterex.app.ads.BannerAdAdapter
import com.selterex.app.ads.ViewAdResult
import com.selterex.app.ads.getAltKey
import com.selterex.app.ads.displayName
import com.selterex.app.ads.getKey
import com.selterex.app.ads.getPublisherKey
import com.selterex.app.tracking.FlurryTracker
import com.selterex.app.ui.views.ad.BannerAdContainer
import com.selterex.library.base.util.Logger
import com.sports.schedules.football.nfl.R
import com.pubmatic.sdk.common.POBError
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.isActive

class PubMaticAdapter(
        override val ad: AdItem,
        private val track: FlurryTracker,
        override val keysProvider: AdKeyProvider,
        override val crashLog: Logger,
) : BannerAdAdapter<POBBannerView> {
    companion object {

        /**
         * Every adapter instance shares this array, and each later initialize call overwrites it.
         * It is spread into each POBBannerView.
         */
        private var sizes = arrayOf<POBAdSize>()

        fun initialize(context: Context, crashLog: Logger) {
            try {
                // Large screens request 728x90 with 320x50 as a second size; all other screens
                // request only 320x50.
                sizes =
                        if (context.isLargeScreen())
                                arrayOf(POBAdSize.BANNER_SIZE_728x90, POBAdSize.BANNER_SIZE_320x50)
                        else {
                            arrayOf(POBAdSize.BANNER_SIZE_320x50)
                        }

                val config = POBApplicationInfo()
                try {
                    // If the store link is malformed, setApplicationInfo is skipped, but the sizes
                    // and log level are still applied.
                    config.setStoreURL(
                            URL(
                                    context.getString(R.string.basic_app_store_link)
                            )
                    )
                    OpenWrapSDK.setApplicationInfo(config)
                } catch (mue: MalformedURLException) {
                    Timber.w(mue, "initialize")
                }

                OpenWrapSDK.setLogLevel(
                        if (context.isDebuggable())
                            OpenWrapSDK.LogLevel.Info
                        else OpenWrapSDK.LogLevel.Off
                )
            } catch (e: Throwable) {
                // Any other failure is logged rather than thrown. The sizes keep whatever was
                // assigned before the failure.
                Timber.e(e)
                crashLog.logThrowable(e)
            }
        }
    }

    /**
     * This becomes true on the first received ad, even a null one, and is not reset anywhere here.
     */
    override var isReady: Boolean = false
    override val loadingFlag = AtomicBoolean(false)
    override val tracker get() = track
    var bannerView: POBBannerView? = null
        private set

    /**
     * A profile key that is missing or not an integer falls back to 0; for example, "abc" gives 0.
     */
    private fun profileId() = getKey(R.string.key_pubmatic_profile_id).toIntOrNull() ?: 0

    private fun pubmaticId() = getPublisherKey(R.string.key_pubmatic_id)

    private fun adUnitId() = getAltKey(R.string.key_pubmatic_ad_unit_id)

    override fun attachAdView(view: POBBannerView) {
        bannerView = view
    }

    override fun onPause() = Unit
    override fun onResume() = Unit
    /**
     * This destroys the view but keeps the bannerView reference. Errors from destroy are only
     * logged.
     */
    override fun release() {
        bannerView?.run {
            try {
                this.destroy()
            } catch (e: Throwable) {
                Timber.w(e, "onDestroy")
            }
        }
    }

    override fun loadAd(context: Context, container: BannerAdContainer): Flow<ViewAdResult<POBBannerView>> =
            callbackFlow {

                // All listener callbacks report into the enclosing callbackFlow.
                fun initPobBannerView() {
                    POBBannerView(context, pubmaticId(), profileId(), adUnitId(), *sizes).apply {

                        // Set ad request listener
                        setListener(object : POBBannerView.POBBannerViewListener() {
                            override fun onAdFailed(pobBannerView: POBBannerView, error: POBError) {
                                if (!isActive) return         // 流已结束时忽略回调
                                super.onAdFailed(pobBannerView, error)
                                sendResult(this@callbackFlow, AdFailure(AdLoadException(("error: $error"))))
                            }

                            override fun onAdClicked(pobAdView: POBBannerView) {
                                super.onAdClicked(pobAdView)
                                // Clicks are tracked but not sent into the flow, and they are not
                                // gated on isActive.
                                track.trackAdTapped(ad)
                            }

                            override fun onAdReceived(pobBannerView: POBBannerView?) {
                                if (!isActive) return         // 流已结束时忽略回调
                                super.onAdReceived(pobBannerView)
                                // A null ad still marks the adapter ready, yet it is reported as a
                                // failure.
                                isReady = true
                                pobBannerView?.run { sendResult(this@callbackFlow, AdSuccess(this)) }
                                        ?: sendResult(this@callbackFlow, AdFailure(AdLoadException("ad was null")))
                            }
                        })

                        // Keeping the view lets release destroy it later.
                        attachAdView(this)

                        if (context.isDebuggable()) {
                            // In debuggable builds this raises the global SDK log level to
                            // Verbose, above the Info level set by initialize. It also flags the
                            // request for test and debug. When adRequest is null, every request
                            // setting is skipped.
                            OpenWrapSDK.setLogLevel(OpenWrapSDK.LogLevel.Verbose)

                            val request = adRequest
                            request?.setTestMode(true)
                            request?.setDebug(true)
                            request?.enableBidSummary(true)
                            request?.setVersionId(1)
                        }

                        // The request starts only after the listener and the debug settings are in
                        // place, so no callback is missed.
                        loadAd()
                    }

                }

                // Creating the view and starting the request run inside loadAndReport.
                loadAndReport(this) {
                    initPobBannerView()
                }

                // This keeps the flow open for listener callbacks until the collector cancels.
                // Closing only logs, and the view is not destroyed here.
                awaitClose {
                    Timber.v("awaitClose $displayName")
                }
            }


}
