/*
 * Defines a native-ad adapter whose default methods turn an observed stream of ad results into one
 * success flag per load, keep the loaded list in ads, and bind ads to containers by position.
 * loadAds collects observeAds, uses the shared loadingFlag to act on only the first result,
 * reports it through tracker, and stores the list. runLoadSafely and sendResultIfActive push
 * results into a ProducerScope of the same AdResult type that observeAds yields. bindAdToContainer
 * reads the ads list that loadAds sets, so it binds nothing before a successful load.
 */
package com.selterex.app.ads

import timber.log.Timber
import android.content.Context
import com.selterex.app.ui.views.ad.NativeAdContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

interface NativeAdAdapter<T>: AdAdapter {
    var ads: List<T>

    fun observeAds(context: Context): Flow<AdResult<T>>

    fun loadAds(context: Context, listener: AdStateListener): Flow<Boolean> {
        return flow {
            // The flag is reset each time the flow is collected, so each new load handles its own
            // first emission.
            loadingFlag.set(false)
            observeAds(context).collect { result ->
                // only the first emission of a load is handled
                if (loadingFlag.get()) {
                    Timber.w("ad ignoring emission: $displayName, result: $result")
                } else {
                    loadingFlag.set(true)
                    val data = result.data
                    if (data != null) {
                        Timber.v("ads loaded: $displayName")
                        tracker.trackAdLoaded(ad)
                        ads = data
                        withContext(Dispatchers.Main.immediate) {
                            listener.onClosed()
                        }
                    } else {
                        val error = result.error
                        if (error != null) {
                            if (error is CancellationException) {
                                // The flag is already set here, so a cancelled load emits nothing,
                                // and any later emissions of this collection are ignored.
                                return@collect
                            }
                            Timber.e(error, "ads failed: $displayName")
                            tracker.trackAdFailed(ad)
                        }
                    }
                    emit(result.isSuccess)
                }
            }
        }
    }

    /**
     * Runs [block]; a failure is reported and sent to [scope] as an [AdListFailure].
     */
    fun <T> runLoadSafely(receiver: AdAdapter, scope: ProducerScope<AdResult<T>>, block: () -> Unit) {
        try {
            block()
            // The request is tracked only if block returns without throwing.
            receiver.tracker.trackAdRequested(receiver.ad)
        } catch (e: Throwable) {
            Timber.e(e)
            receiver.crashLog.logThrowable(e)
            sendResultIfActive(receiver, scope, AdListFailure(AdLoadException(e.message?: "Exception loading ad")))
        }
    }

    /**
     * When the scope is no longer active the result is dropped and only logged.
     */
    fun <T> sendResultIfActive(receiver: AdAdapter, scope: ProducerScope<AdResult<T>>, result: AdResult<T>) {
        if (scope.isActive) {
            scope.trySend(result)
        } else {
            Timber.d("attempt to send AdListResult when not active: $result")
        }
    }

    /**
     * Binds the ad for [position] to [container]; returns false if binding failed.
     */
    fun bindAdToContainer(container: NativeAdContainer<in T>, position: Int): Boolean {
        try {
            if (ads.isEmpty()) {
                // With no ads loaded this reports success without binding anything.
                return true
            }

            // wrap positions past the limit so the loaded ads repeat
            var adIndex = if (position >= AdController.getRetryLimit()) {
                position % AdController.getRetryLimit()
            } else {
                position
            }
            // With a limit of 3 and two ads, position 4 wraps to 1, and position 2 falls back to
            // index 0.
            val index = if (adIndex >= ads.size) 0 else adIndex

            val ad = ads[index]

            Timber.d("native ad updated: $displayName")
            container.bindAd(ad)
            return true
        } catch (e: Throwable) {
            Timber.w(e,"updateNativeView")
            return false
        }
    }
}
