/*
 * Repeats an action while its lifecycle owner is resumed. Each resume runs the action at once,
 * then every delay milliseconds while condition() holds. A pause cancels the loop.
 */
package com.selterex.library.base.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class LifecycleTimer(
    val delay: Long,
    val resumeAction: () -> Unit,
    val condition: () -> Boolean,
    override val coroutineContext: CoroutineContext,
) : LifecycleObserver, CoroutineScope {

    private var job: Job? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        job?.cancel()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        resumeAction()
        // Cancelling first stops a second loop from starting if resume fires twice without a
        // pause.
        job?.cancel()
        job = launch {
            delay(delay)
            while (isActive) {
                if (condition()) {
                    resumeAction()
                }
                delay(delay)
            }
        }
    }
}
