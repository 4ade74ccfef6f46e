/*
 * Adapts MoPub banner and native ads to the app's banner and native adapter interfaces, and turns
 * each load into a Flow built with callbackFlow. loadAd creates one MoPubView, picks its ad unit
 * and size, and sends success or failure from its listener. observeAds starts several MoPubNative
 * loaders and sends the collected list once enough ads have arrived. Both paths set the private
 * loaded flag that isReady reads, and they keep the banner view and the loaders so that release
 * can destroy them. The companion initialize sets up the Audience Network, AppLovin and MoPub
 * SDKs.
 */
package com.selterex.app.ads.adapters

import android.content.Context
import app.util.text.isDebuggable
import app.util.text.isLargeScreen
import android.view.View
import com.applovin.sdk.AppLovinSdk
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.mopub.common.MoPub
import com.mopub.common.SdkConfiguration
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubView
import com.mopub.nativeads.MoPubNative
import com.mopub.nativeads.MoPubStaticNativeAdRenderer
import com.mopub.nativeads.NativeAd
import com.mopub.nativeads.NativeErrorCode
import com.mopub.nativeads.RequestParameters
import com.mopub.nativeads.ViewBinder
import com.selterex.app.ads.AdController
import com.selterex.app.ads.AdFailure
import com.selterex.app.ads.AdItem
import com.selterex.app.ads.AdKeyProvider
import com.selterex.app.ads.AdListFailure
import com.selterex.app.ads.AdListSuccess
import com.selterex.app.ads.AdLoadException
import com.selterex.app.ads.AdResult
import com.selterex.app.ads.AdSuccess
import com.selterex.app.ads.ViewAdResult
import com.selterex.app.ads.BannerAdAdapter
import com.selterex.app.ads.KeywordsProvider
import com.selterex.app.ads.NativeAdAdapter
import com.selterex.app.ads.displayName
import com.selterex.app.ads.getKey
import com.selterex.app.ads.isRectangle
import com.selterex.app.tracking.FlurryTracker
import com.selterex.app.ui.views.ad.BannerAdContainer
import com.selterex.app.ui.views.ad.NativeAdContainer
import com.selterex.library.base.util.Logger
import com.sports.schedules.football.nfl.R
import timber.log.Timber
import java.util.EnumSet
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.ensureActive

/**
 * One instance serves both the banner and the native contracts for a single AdItem, so the banner
 * view, the native loaders and the loaded flag all live on the same object.
 */
class MoPubAdapter(
    override val ad: AdItem,
    private val track: FlurryTracker,
    override val keysProvider: AdKeyProvider,
    override val crashLog: Logger,
    keywordsProvider: KeywordsProvider
) : BannerAdAdapter<MoPubView>, NativeAdAdapter<NativeAd> {

    /**
     * Release destroys every NativeAd held in this list and then resets it to empty.
     */
    override var ads: List<NativeAd> = emptyList()
    override val loadingFlag: AtomicBoolean = AtomicBoolean()

    override val tracker get() = track

    override fun attachAdView(view: MoPubView) {
        bannerView = view
    }

    /**
     * Becomes true on the first banner or native load; release does not set it back to false.
     */
    override val isReady: Boolean
        get() = loaded

    /**
     * Built once per adapter and shared by every native request: it asks for five assets and sends
     * the keywords as "appName,appShortName", joined by a comma.
     */
    private val requestParameters = RequestParameters.Builder()
        .desiredAssets(
            EnumSet.of(
                RequestParameters.NativeAdAsset.TITLE,
                RequestParameters.NativeAdAsset.TEXT,
                RequestParameters.NativeAdAsset.ICON_IMAGE,
                RequestParameters.NativeAdAsset.MAIN_IMAGE,
                RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT
            )
        )
        .keywords("${keywordsProvider.appName},${keywordsProvider.appShortName}")
        .build()

    /**
     * Each MoPubNative created by observeAds is added here, across all calls, so that release can
     * destroy it; nothing else removes entries.
     */
    private val nativeLoaders = mutableListOf<MoPubNative>()
    /**
     * Only attachAdView writes this, and each new banner replaces the earlier reference.
     */
    var bannerView: MoPubView? = null
        private set
    private var loaded = false

    /**
     * Destroys the banner, every native loader and every loaded native ad, then empties ads. Any
     * Throwable is caught, so release never throws to its caller.
     */
    override fun release() {
        try {
            Timber.d("onDestroy ${displayName}")

            bannerView?.destroy()
            nativeLoaders.forEach { it.destroy() }
            // Clearing after destroy means a second release does not destroy the same loaders
            // again.
            nativeLoaders.clear()

            for (ad in ads) {
                ad.destroy()
            }

            ads = emptyList()
        } catch (t: Throwable) {
            Timber.e(t)
        }
    }

    /**
     * Passes a second argument to getKey, like rectKey and unlike nativeKey.
     */
    private val MoPubAdapter.bannerKey: String
        get() = getKey(R.string.key_mopub_banner, "YOUR_MOPUB_BANNER_AD_UNIT_ID")

    private val MoPubAdapter.nativeKey: String
        get() = getKey(R.string.key_mopub_native)

    private val MoPubAdapter.rectKey: String
        get() = getKey(R.string.key_mopub_rectangle, "YOUR_MOPUB_RECTANGLE_AD_UNIT_ID")

    companion object SdkInitializer {
        // Shared by all instances: maps the view ids of the native layout to MoPub's image, icon,
        // title, call-to-action and privacy slots.
        private val nativeBinder: ViewBinder = ViewBinder.Builder(R.layout.view_ad_native)
            .mainImageId(R.id.mainImageView)
            .iconImageId(R.id.iconView)
            .titleId(R.id.titleView)
            .callToActionId(R.id.ctaView)
            .privacyInformationIconImageId(R.id.adChoicesView)
            .build()

        // Audience Network is set up only when it is not yet initialized, and its debugger runs
        // only in debuggable builds; AppLovin is initialized on every call; a MoPub failure is
        // logged to Timber and crashLog rather than thrown.
        fun initialize(context: Context, crashLog: Logger) {
            //
            // Facebook
            //
            if (!AudienceNetworkAds.isInitialized(context)) {
                if (context.isDebuggable()) {
                    AdSettings.turnOnSDKDebugger(context)
                }

                AudienceNetworkAds.buildInitSettings(context).initialize()
            }

            //
            // AppLovin
            //
            AppLovinSdk.initializeSdk(context)

            //
            // MoPub
            //
            try {
                // The SDK configuration reuses the banner key string as its ad unit id.
                MoPub.initializeSdk(
                    context,
                    SdkConfiguration.Builder(context.getString(R.string.key_mopub_banner)).build()
                ) {
                    Timber.d("MoPub Initialized")
                }
            } catch (t: Throwable) {
                Timber.e(t)
                crashLog.logThrowable(t)
            }
        }
    }

    override fun loadAd(context: Context, container: BannerAdContainer): Flow<ViewAdResult<MoPubView>> =
        callbackFlow {
            loadAndReport(this) {
                // The view is attached before it is configured, so release can destroy it even if
                // no load callback ever fires.
                val adView = MoPubView(context)
                attachAdView(adView)

                adView.setAdUnitId(if (isRectangle) rectKey else bannerKey)
                // The rectangle check wins over screen size: a rectangle gets HEIGHT_250 on any
                // screen, a large-screen banner gets HEIGHT_90, and any other banner gets
                // HEIGHT_50.
                adView.setAdSize(when {
                    isRectangle -> MoPubView.MoPubAdSize.HEIGHT_250
                    context.isLargeScreen() -> MoPubView.MoPubAdSize.HEIGHT_90
                    else -> MoPubView.MoPubAdSize.HEIGHT_50
                })
                // With autorefresh on, onBannerLoaded can fire again on each refresh, and every
                // call sends another AdSuccess into the same flow.
                adView.setAutorefreshEnabled(true)
                adView.bannerAdListener = object : MoPubView.BannerAdListener {
                    override fun onBannerLoaded(banner: MoPubView) {
                        // Set before the result is sent, so a collector that reacts to AdSuccess
                        // already sees isReady as true.
                        loaded = true
                        sendResult(this@callbackFlow, AdSuccess(banner))
                    }

                    override fun onBannerFailed(banner: MoPubView, errorCode: MoPubErrorCode?) {
                        sendResult(
                            this@callbackFlow,
                            AdFailure(error = AdLoadException("errorCode: $errorCode"))
                        )
                    }

                    override fun onBannerExpanded(banner: MoPubView) {
                    }

                    override fun onBannerCollapsed(banner: MoPubView) {
                    }

                    override fun onBannerClicked(banner: MoPubView) {
                        track.trackAdTapped(ad)
                    }
                }

                adView.loadAd()
            }

            // Keeps the flow open until the collector cancels, so later refresh and failure
            // callbacks can still be sent; the block only logs and does not destroy the view.
            awaitClose {
                Timber.v("awaitClose $displayName")
            }
        }

    override fun observeAds(context: Context): Flow<AdResult<NativeAd>> = callbackFlow {
        // Local to each call, so ads from separate observeAds collections are never mixed.
        val nativeAds = mutableListOf<NativeAd>()

        runLoadSafely(this@MoPubAdapter, this) {
            // The retry limit sets the number of loaders; with a limit of 3, loaders are made with
            // request indices 0, 1 and 2. With a limit of 0 or less, no loader is created and the
            // flow stays silent until it is cancelled.
            val adCount = AdController.getRetryLimit()

            if (adCount > 0) {
                for (i in 0 until adCount) {
                    val moPubLoader =
                        MoPubNative(
                            context,
                            nativeKey,
                            object : MoPubNative.MoPubNativeNetworkListener {
                                override fun onNativeFail(errorCode: NativeErrorCode) {
                                    // Each failing loader sends its own AdListFailure, even while
                                    // other loaders may still succeed.
                                    sendResultIfActive(
                                        this@MoPubAdapter,
                                        this@callbackFlow,
                                        AdListFailure(error = AdLoadException("errorCode: $errorCode"))
                                    )
                                }

                                override fun onNativeLoad(nativeAd: NativeAd) {
                                    // Once the flow is cancelled, arriving ads are dropped before
                                    // they reach nativeAds; ensureActive covers a cancellation
                                    // that lands after this check.
                                    if (!isActive) return

                                    try {
                                        ensureActive() // Throws CancellationException once the flow is cancelled
                                        nativeAds.add(nativeAd)
                                        loaded = true

                                        // The limit is read again here. With a limit of 3, the
                                        // first two loads only collect ads, and the third sends
                                        // AdListSuccess holding all three.
                                        if (nativeAds.size >= AdController.getRetryLimit()) {
                                            sendResultIfActive(
                                                this@MoPubAdapter,
                                                this@callbackFlow,
                                                AdListSuccess(nativeAds)
                                            )
                                        }
                                        // The click listener is attached after the result may
                                        // already have been sent; taps are tracked against this
                                        // adapter's AdItem.
                                        nativeAd.setMoPubNativeEventListener(object :
                                            NativeAd.MoPubNativeEventListener {
                                            override fun onImpression(view: View?) {
                                            }

                                            override fun onClick(view: View?) {
                                                track.trackAdTapped(this@MoPubAdapter.ad)
                                            }
                                        })
                                    } catch (t: Throwable) {
                                        Timber.w(t, "onNativeLoad")
                                    }
                                }
                            })
                    // The renderer is registered before makeRequest, so each loaded ad is bound
                    // through the shared nativeBinder layout.
                    moPubLoader.registerAdRenderer(MoPubStaticNativeAdRenderer(nativeBinder))

                    nativeLoaders.add(moPubLoader)
                    moPubLoader.makeRequest(requestParameters, i)
                }
            }
        }

        awaitClose {
            Timber.v("awaitClose $displayName")
        }
    }

    /**
     * Pause and resume have no effect on the banner or the native loaders here.
     */
    override fun onPause() {
    }

    override fun onResume() {
    }
}
