/*
 * Drives the splash screen. On creation it cancels all notifications, then either reports done at
 * once when the data is not stale, or starts initialization and relays its status flow to the
 * listener. Progress text is forwarded as it arrives, and both success and failure end in onDone,
 * so the splash always moves on. Collection runs in the owner's lifecycle scope and is cancelled
 * when that owner is destroyed.
 */
package com.selterex.app.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.selterex.app.global.InitializationTask
import com.selterex.app.notification.PushNotificationManager
import com.selterex.library.base.util.Logger
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import timber.log.Timber

class SplashViewModel(
    private val initializationTask: InitializationTask, private val logger: Logger, pushNotificationManager: PushNotificationManager
) : ViewModel() {

    init {
        pushNotificationManager.cancelAll()
    }

    interface Listener {
        fun onProgress(message: String)
        fun onDone()
    }

    fun observeInitialization(owner: LifecycleOwner, listener: Listener) {
        if (!initializationTask.isDataStale) {
            listener.onDone()
        } else {
            val flow = initializationTask.start(true)
            owner.lifecycleScope.launch {
                flow.collect {
                    when (it) {
                        is InitializationTask.Status.Success -> {
                            listener.onDone()
                        }
                        is InitializationTask.Status.Progress -> {
                            listener.onProgress(it.text)
                        }
                        is InitializationTask.Status.Failure -> {
                            // A failure is logged twice, locally and through the logger, before
                            // being treated like success.
                            Timber.e(it.throwable)
                            logger.logError("Initialization Failed", it.throwable)
                            listener.onDone()
                        }
                    }
                }
            }
        }
    }
}
