/*
 * On every resume of an observed lifecycle owner, clears pushed notifications and, when online
 * with stale data, restarts the initialization task. observeLifecycle must be called first, or
 * onResume never runs. The returned status flow is collected in viewModelScope, so collection
 * outlives the resume and is cancelled when the ViewModel is cleared.
 */
package com.selterex.app.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selterex.app.global.InitializationTask
import com.selterex.app.notification.PushNotificationManager
import com.selterex.library.base.network.ConnectivityState
import com.selterex.library.base.util.Logger
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import timber.log.Timber

class MainActivityViewModel(
    private val pushNotificationManager: PushNotificationManager,
    private val connectivityState: ConnectivityState,
    private val initializationTask: InitializationTask,
    private val crashLog: Logger
) : ViewModel(), LifecycleObserver {

    fun observeLifecycle(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        pushNotificationManager.cancelAll()
        if (connectivityState.isInternetAvailable() && initializationTask.isDataStale) {
            initializationTask.start(false).also {
                viewModelScope.launch {
                    it.collect { status ->
                        if (status is InitializationTask.Status.Failure) {
                            Timber.e(status.throwable)
                            crashLog.logError("MainActivity Initialization", status.throwable)
                        }
                    }
                }
            }
        }
    }
}
