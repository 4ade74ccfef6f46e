/*
 * Rotates banner and rectangle ads in one container view. loadAd asks the controller for the next
 * ad type and builds a matching adapter. updateAdapter then swaps out the old adapter and collects
 * the new adapter's visibility flow. Each emission stops the load timer and reports a load or a
 * failure to the AdManager base. Coroutines run on the main thread under a SupervisorJob.
 */
package com.selterex.app.ads

import timber.log.Timber
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.selterex.app.ui.views.ad.BannerAdContainer
import com.selterex.library.base.network.ConnectivityState
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

class BannerAdManager(
    view: View,
    adController: AdController,
    connectivityState: ConnectivityState,
    private val adAdapterFactory: AdAdapterFactory,
) : AdManager(view.context, adController, connectivityState), CoroutineScope {

    enum class AdType {
        Banner,
        Rectangle,
        BannerAndRectangle,
    }

    private val scopeContext: CoroutineContext = SupervisorJob() + Dispatchers.Main.immediate + CoroutineName("Banner Ad")
    override val coroutineContext: CoroutineContext get() = scopeContext

    /**
     * Because this is lateinit, start must run before loadAd reads it, or the read throws.
     */
    private lateinit var adType: AdType
    /**
     * The constructor throws ClassCastException unless view is a BannerAdContainer. After
     * releaseAds nulls it, observeVisibility emits nothing.
     */
    private var container: BannerAdContainer? = view as BannerAdContainer
    private var adapter: BannerAdAdapter<*>? = null
        private set
    override val currentAdapter: AdAdapter? get() = adapter

    fun start(owner: LifecycleOwner, adType: AdType = AdType.Banner) {
        this.adType = adType
        super.initialize(owner)
    }

    override fun onAdLoaded() {
        // ignore
    }

    private fun updateAdapter(adapter: BannerAdAdapter<*>) {
        Timber.v("updateAdapter: ${adapter.displayName}")

        // The previous adapter is released and its views are cleared before the new adapter takes
        // its place.
        this.adapter?.release()
        container?.removeAllViews()
        this.adapter = adapter
        container?.visibility = View.VISIBLE

        setScopeJob(launch {
            startLoadTimer(adapter)
            adapter.observeVisibility(container)
                .collect { visible ->
                    if (isActive) {
                        stopLoadTimer(adapter)
                        if (visible) {
                            handleAdLoaded(adapter)
                        } else {
                            onAdFailedToLoad(adapter)
                        }
                    }
                }
        })
    }

    override fun loadAd() {
        Timber.v("loadNextAd: visible=$isResumed, connected=${connectivityState.isInternetAvailable()}")

        cancelTimers()

        // Without a resumed owner and internet, no adapter is built and a reload is marked
        // pending.
        if (isResumed && connectivityState.isInternetAvailable()) {
            val adType = when (adType) {
                AdType.BannerAndRectangle -> adController.nextMixed()
                AdType.Rectangle -> adController.nextRectangle()
                else -> adController.nextBanner()
            }
            // Any type that is neither a banner nor a rectangle falls back to a backfill adapter.
            when (adType) {
                is BannerAdType -> updateAdapter(adAdapterFactory.createBannerAdapter(adType))
                is RectangleAdType -> updateAdapter(adAdapterFactory.createRectangleAdapter(adType))
                else -> updateAdapter(adAdapterFactory.createBackFillAdapter())
            }
        } else {
            setPendingReload(true)
        }
    }

    override fun releaseAds() {
        container = null
    }

}
