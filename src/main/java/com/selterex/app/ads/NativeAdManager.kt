/*
 * Fills one screen ad slot with either a banner or native ads, one adapter at a time. Call attach
 * first: it stores the container and the listener and initializes the base manager. Each loadAd
 * asks the controller for the next type, has the factory build an adapter and swaps it in. The
 * swap starts a coroutine that passes the adapter's load result to the base class.
 */
package com.selterex.app.ads

import timber.log.Timber
import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.selterex.app.ui.views.ad.BannerAdContainer
import com.selterex.app.ui.views.ad.NativeAdContainer
import com.selterex.library.base.network.ConnectivityState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class NativeAdManager(
    private val context: Context,
    adController: AdController,
    connectivityState: ConnectivityState,
    private val adAdapterFactory: AdAdapterFactory
) : AdManager(context, adController, connectivityState), LifecycleObserver {

    private var bannerContainer: BannerAdContainer? = null
    private var bannerAdapter: BannerAdAdapter<*>? = null
    private var nativeAdapter: NativeAdAdapter<*>? = null

    private lateinit var listener: AdStateListener

    /**
     * When both fields are set, the banner adapter wins.
     */
    override val currentAdapter: AdAdapter? get() = bannerAdapter ?: nativeAdapter

    val hasNativeAds get() = (currentAdapter as? NativeAdAdapter<*>)?.ads?.isNotEmpty() == true
    val adInfo get() = (currentAdapter as? NativeAdAdapter<*>)?.ad

    /**
     * The release goes through currentAdapter before both fields are nulled, so the old adapter is
     * freed whichever kind it was.
     */
    private fun clearAdapter() {
        bannerContainer?.removeAllViews()
        currentAdapter?.release()
        bannerAdapter = null
        nativeAdapter = null
    }

    /**
     * The job is handed to setScopeJob. Results that arrive after the coroutine stops being active
     * are dropped. This keeps a replaced load from reporting on an adapter that is no longer
     * current.
     */
    private fun loadAd(adapter: AdAdapter, requestAd: () -> Flow<Boolean>) {
        setScopeJob(launch {
            startLoadTimer(adapter)
            requestAd().collect { success ->
                if (isActive) {
                    stopLoadTimer(adapter)
                    if (success) handleAdLoaded(adapter)
                    else onAdFailedToLoad(adapter)
                }
            }
        })
    }

    /**
     * Signals onReady before loading and shows the container. The banner's success comes from its
     * visibility flow for that container.
     */
    private fun updateBannerAdAdapter(adapter: BannerAdAdapter<*>) {
        Timber.v("updateBannerAdAdapter: ${adapter.ad.adType}")
        clearAdapter()
        listener.onReady()
        bannerAdapter = adapter
        bannerContainer?.visibility = View.VISIBLE
        loadAd(adapter) { adapter.observeVisibility(bannerContainer) }
    }

    /**
     * The banner container is hidden for native ads, and the listener is passed to the adapter's
     * loader.
     */
    private fun updateNativeAdAdapter(adapter: NativeAdAdapter<*>) {
        Timber.v("updateNativeAdAdapter: ${adapter.ad.adType}")
        clearAdapter()
        nativeAdapter = adapter
        bannerContainer?.visibility = View.GONE
        loadAd(adapter) { adapter.loadAds(context, listener) }
    }

    fun attach(owner: LifecycleOwner, bannerAdContainer: BannerAdContainer, listener: AdStateListener) {
        bannerContainer = bannerAdContainer
        this.listener = listener
        initialize(owner)
    }

    /**
     * A false bind counts as a load failure for the native adapter. With no native adapter the
     * call does nothing.
     */
    fun bindNativeView(view: NativeAdContainer<*>, adIndex: Int) {
        @Suppress("UNCHECKED_CAST")
        if ((nativeAdapter as NativeAdAdapter<Any?>?)?.bindAdToContainer(view as NativeAdContainer<Any?>, adIndex) == false) nativeAdapter?.let { onAdFailedToLoad(it) }
    }

    /**
     * When the manager is paused or offline it requests nothing and marks a reload as pending
     * instead.
     */
    override fun loadAd() {
        cancelTimers()
        if (isResumed && connectivityState.isInternetAvailable()) {
            when (val adType = adController.nextNative()) {
                is BannerAdType -> updateBannerAdAdapter(adAdapterFactory.createBannerAdapter(adType))
                is NativeAdType -> updateNativeAdAdapter(adAdapterFactory.createNativeAdapter(adType))
                else -> updateBannerAdAdapter(adAdapterFactory.createBackFillAdapter())
            }
        } else setPendingReload(true)
    }

    /**
     * The listener is closed only when a native adapter holds at least one ad.
     */
    override fun onAdLoaded() {
        if (hasNativeAds) listener.onClosed()
    }

    override fun releaseAds() {
        bannerContainer = null
    }
}
