/*
 * Implements BannerAdAdapter with members that do nothing. initialize, attachAdView, onPause,
 * onResume and release are all Unit, and isReady is fixed at false. The only real result is from
 * loadAd, which gives a flow holding one AdFailure.
 */
package com.selterex.app.ads.adapters

import android.app.Application
import android.content.Context
import android.view.View
import com.selterex.app.ads.AdFailure
import com.selterex.app.ads.AdItem
import com.selterex.app.ads.AdKeyProvider
import com.selterex.app.ads.AdLoadException
import com.selterex.app.ads.BannerAdAdapter
import com.selterex.app.ads.ViewAdResult
import com.selterex.app.tracking.FlurryTracker
import com.selterex.app.ui.views.ad.BannerAdContainer
import com.selterex.library.base.util.Logger
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Amazon Publisher Services slot. No Amazon SDK is part of the app, so every load fails at once
 * and the waterfall hands on to the next network.
 */
class AmazonPubAdapter(
    override val ad: AdItem,
    override val tracker: FlurryTracker,
    override val keysProvider: AdKeyProvider,
    override val crashLog: Logger,
) : BannerAdAdapter<View> {

    companion object {
        fun initialize(app: Application, crashLog: Logger, keysProvider: AdKeyProvider) = Unit
    }

    /**
     * This is a constant, so the adapter never reports itself ready.
     */
    override val isReady = false
    /**
     * No member here sets this flag, so it stays false unless a caller changes it.
     */
    override val loadingFlag = AtomicBoolean(false)

    override fun attachAdView(adView: View) = Unit

    /**
     * flowOf emits the one failure and completes without throwing, so a collector receives a
     * ViewAdResult whose isSuccess is false.
     */
    override fun loadAd(context: Context, container: BannerAdContainer): Flow<ViewAdResult<View>> =
        flowOf(AdFailure(AdLoadException("no Amazon Publisher Services SDK in the app")))

    override fun onPause() = Unit
    override fun onResume() = Unit
    override fun release() = Unit
}
