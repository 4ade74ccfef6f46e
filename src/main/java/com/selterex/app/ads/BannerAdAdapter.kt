/*
 * Defines the banner ad adapter contract. Implementers supply loadAd as a flow of results, plus
 * attachAdView. The default observeVisibility collects that flow, shows a loaded view in the
 * container on the main thread and reports success as a Boolean. sendResult and loadAndReport help
 * implementations push results into a ProducerScope, logging failures instead of throwing them.
 */
package com.selterex.app.ads

import app.util.text.isLargeScreen
import timber.log.Timber
import android.content.Context
import android.view.View
import com.selterex.app.binding2.dpToPixels
import com.selterex.app.ui.views.ad.BannerAdContainer
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

interface BannerAdAdapter<T : View>: AdAdapter {
    /**
     * Invoked before the ad view is shown.
     */
    fun attachAdView(adView: T)

    fun loadAd(context: Context, container: BannerAdContainer): Flow<ViewAdResult<T>>

    /**
     * Rectangle ads get a fixed 250dp. Other types get 90dp on large screens and 52dp otherwise,
     * converted to pixels.
     */
    fun measureAdHeight(context: Context, adView: T): Int {
        return if (ad.adType is Rectangle) {
            context.dpToPixels(250)
        } else {
            if (context.isLargeScreen()) {
                context.dpToPixels(90)
            } else {
                context.dpToPixels(52)
            }
        }
    }

    /**
     * A null container gives an empty flow. After loadingFlag is set, every later result is logged
     * and dropped.
     */
    fun observeVisibility(container: BannerAdContainer?): Flow<Boolean> {
        return flow {
            if (container == null) return@flow
            loadAd(container.context, container)
                .collect { result ->
                    Timber.w("RESULT: $result")
                    delay(500)
                    if (loadingFlag.get()) {
                        Timber.w("ad ignoring emission: ${displayName}, result: $result")
                        return@collect
                    }
                    loadingFlag.set(true)
                    val view = result.view
                    if (view != null) {
                        Timber.v("ad loaded: $displayName")
                        tracker.trackAdLoaded(ad)
                        attachAdView(view)
                        // Measuring and adding the view run on the main thread, without a
                        // redispatch if already there.
                        withContext(Dispatchers.Main.immediate) {
                            val height = measureAdHeight(container.context, view)
                            container.showAdView(view, height)
                        }
                    } else {
                        val error = result.error
                        when {
                            // The flag is already set here, so a cancelled result emits nothing
                            // and also blocks later results.
                            error is CancellationException -> {
                                // A cancelled load emits nothing
                                return@collect
                            }
                            error != null -> {
                                Timber.e(error, "ad failed: $displayName")
                                tracker.trackAdFailed(ad)
                            }
                        }
                    }
                    // A result with neither view nor error still reaches this line and emits its
                    // isSuccess value.
                    emit(result.isSuccess)
                }
        }
    }

    fun AdAdapter.sendResult(scope: ProducerScope<ViewAdResult<T>>, result: ViewAdResult<T>) {
        try {
            if (scope.isActive) {
                // trySend never suspends, and its returned failure result is ignored here.
                scope.trySend(result)
            } else {
                Timber.d("attempt to send AdResult when not active: $result")
            }
        } catch (t: Throwable) {
            Timber.e(t)
            crashLog.logThrowable(t)
        }
    }

    fun AdAdapter.loadAndReport(scope: ProducerScope<ViewAdResult<T>>, block: () -> Unit) {
        try {
            block()
            // The request is tracked only when block returns normally. A throw instead sends an
            // AdFailure into scope.
            tracker.trackAdRequested(ad)
        } catch (t: Throwable) {
            Timber.e(t)
            crashLog.logThrowable(t)
            sendResult(scope, AdFailure(AdLoadException(t.message ?: "Exception loading ad")))
        }
    }
}
