/*
 * Runs an ad rotation loop on the main thread. initialize registers lifecycle and connectivity
 * hooks and calls loadAd, subclasses report success through handleAdLoaded, and every failure or
 * timeout goes through onAdFailedToLoad, which releases the adapter, removes its ad and loads
 * again. An 8000 ms load timer, a 48000 ms refresh timer and a subclass-set scope job share this
 * scope, and cancelTimers stops all three. A reload requested while paused waits in pendingReload
 * until the next resume.
 */
package com.selterex.app.ads

import timber.log.Timber
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import com.selterex.library.base.network.ConnectivityState
import app.util.text.isDebuggable
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class AdManager(

    private val appContext: Context,

    protected val adController: AdController,

    protected val connectivityState: ConnectivityState

) : CoroutineScope, LifecycleObserver {

    /**
     * Adapter whose ad is loading or shown; the exception handler and lifecycle callbacks act on
     * it, and null makes them skip it.
     */
    abstract val currentAdapter: AdAdapter?

    private class ExceptionHandler(

        private val manager: AdManager

    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        // Cancellation releases ads and stops timers, and any error from that is only logged; any
        // other uncaught error counts as a load failure of the current adapter, which moves
        // rotation to the next ad.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.e(exception, "AdManager")
            when (exception) {
                is CancellationException -> {
                    try {
                        Timber.i("CANCELLED")
                        manager.releaseAds()
                        manager.cancelTimers()
                    } catch (t: Throwable) {
                        Timber.e(t)
                    }
                }
                else -> manager.currentAdapter?.let {
                    manager.onAdFailedToLoad(it)
                }
            }
        }

    }

    private var scopeJob: Job? = null

    /**
     * SupervisorJob keeps one failed child from cancelling the others, and Main.immediate runs
     * launched work on the main thread.
     */
    override val coroutineContext = SupervisorJob() + Dispatchers.Main.immediate + CoroutineName("Ad Manager") + ExceptionHandler(this)

    protected fun setScopeJob(job: Job?) {
        scopeJob = job
    }

    private var initialized = false

    private var autoRefresh = false

    private val loadTimeout = 10000L

    private var loadJob: Job? = null

    private var refreshJob: Job? = null

    protected fun startLoadTimer(adapter: AdAdapter) {
        Timber.v("startLoadTimer: ${adapter.displayName}")
        // Cancelling the previous job keeps at most one load timer; an ad not loaded within 8000
        // ms is failed, which loads the next one.
        loadJob?.cancel()
        loadJob = launch() {
            delay(8000)
            if (isActive) {
                Timber.v("loadTimer reached: ${adapter.displayName}")
                onAdFailedToLoad(adapter)
            }
        }
    }

    protected fun stopLoadTimer(adapter: AdAdapter) {
        Timber.v("stopLoadTimer: ${adapter.displayName}")
        loadJob?.cancel()
    }

    protected suspend fun handleAdLoaded(adapter: AdAdapter) = withContext(Dispatchers.Main.immediate) {
        Timber.v("adLoaded: ${adapter.displayName}")

        // Stops a late timeout from failing an ad that has already loaded.
        loadJob?.cancel()

        onAdLoaded()

        adController.consumeAd(adapter.ad)

        startRefreshTimer(adapter)

        // When both hold, testAdRotation replaces the refresh job just started, failing the ad
        // after loadTimeout instead of reloading after 48000 ms.
        if (autoRefresh && appContext.isDebuggable()) {
            testAdRotation(adapter)
        }

    }

    abstract fun loadAd()

    abstract fun releaseAds()

    private var pendingReload = false

    protected fun setPendingReload(pending: Boolean) {
        pendingReload = pending
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        isResumed = true
        currentAdapter?.onResume()
        if (pendingReload) {
            // Cleared before loadAd, so a reload flagged again during that call is kept for the
            // next resume.
            pendingReload = false
            loadAd()
        }
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        currentAdapter?.onPause()
        isResumed = false
    }

    protected var isResumed: Boolean = true
        private set

    private fun startRefreshTimer(adapter: AdAdapter) {
        refreshJob?.cancel()
        // An adapter that is not ready gets no refresh timer, and the earlier one stays cancelled.
        if (!adapter.isReady) {
            return
        }
        Timber.v("startRefreshTimer: ${adapter.displayName}")
        refreshJob = launch() {
            delay(48000)
            if (isActive) {
                Timber.v("refreshTimer reached: ${adapter.displayName}")
                loadAd()
            }
        }
    }

    protected fun cancelTimers() {
        scopeJob?.cancel()
        refreshJob?.cancel()
        loadJob?.cancel()
    }

    /**
     * Fails the given ad after [loadTimeout] so that the next ad gets loaded.
     */
    private fun testAdRotation(adapter: AdAdapter) {
        Timber.v("testAdRotation: ${adapter.displayName}")
        refreshJob?.cancel()
        refreshJob = launch() {
            delay(loadTimeout)
            if (isActive) {
                Timber.v("testAdRotation reached: ${adapter.displayName}")
                onAdFailedToLoad(adapter)
            }
        }
    }

    protected fun onAdFailedToLoad(adapter: AdAdapter) {
        Timber.v("adFailedToLoad: ${adapter.ad.adType}")

        // Cancelling first keeps a pending timeout or refresh from firing for the failed adapter
        // after the next load starts.
        cancelTimers()

        adapter.release()

        adController.removeAd(adapter.ad)

        loadAd()

    }

    abstract fun onAdLoaded()

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        releaseAds()
        // Cancelling the scope also stops every job launched from it.
        cancel()
    }

    protected fun initialize(owner: LifecycleOwner) {

        // Repeat calls do nothing, so the observer and connectivity collector are registered once.
        if (!initialized) {

            initialized = true

            owner.lifecycle.addObserver(this)

            // Each true emission calls loadAd; the collection runs in the owner's lifecycleScope,
            // so it ends when the owner is destroyed.
            connectivityState.connectivityState.onEach {
                if (it) {
                    loadAd()
                }
            }.launchIn(owner.lifecycleScope)

            loadAd()

        }

    }

}
