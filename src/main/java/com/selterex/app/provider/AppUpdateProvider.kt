/*
 * Runs Play in-app update checks tied to a lifecycle. attach registers this object as an observer
 * and, if the settings report ready, starts an immediate update when one is available and allowed.
 * On each resume it checks again and restarts the immediate flow if a developer-triggered update
 * is already running. attach must run before the destroy callback, because onDestroy reads the
 * lateinit owner.
 */
package com.selterex.app.provider

import timber.log.Timber
import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.gms.tasks.Task
import com.selterex.app.prefs.AppSettings

/** Provides in-app updates
 */
class AppUpdateProvider(
        private val activity: Activity,
        private val appUpdateManager: AppUpdateManager,
        private val prefs: AppSettings
) : LifecycleObserver {

    /**
     * Request code passed with every update flow started here, so the flow's result can be matched
     * to it.
     */
    private val requestCode = 78

    /**
     * Only attach sets this, so an observer callback that fires before attach would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var lifecycleOwner: LifecycleOwner

    fun attach(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
        this.lifecycleOwner.lifecycle.addObserver(this)

        if (prefs.isReady()) {
            checkForUpdate()
        }
    }

    private fun checkForUpdate() {
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        // A complete listener, so failed requests arrive here as well; reading task.result on a
        // failed task throws, and the catch below logs that instead of crashing.
        appUpdateInfoTask.addOnCompleteListener { task: Task<AppUpdateInfo> ->
            try {
                Timber.v("code: ${task.result.availableVersionCode()}")

                if (task.result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    // Only immediate updates are started, so an update that allows just the
                    // flexible type is ignored.
                    if (task.result.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        appUpdateManager.startUpdateFlowForResult(task.result, AppUpdateType.IMMEDIATE, activity, requestCode)
                    }
                }

            } catch (e: Exception) {
                Timber.w(e, "checkAppUpdate, addOnCompleteListener")
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Unregisters itself so the destroyed owner's lifecycle no longer holds this observer.
        lifecycleOwner.lifecycle.removeObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (prefs.isReady()) {
            checkForResumedUpdate()
        }
    }

    private fun checkForResumedUpdate() {
        // A success listener only, so a failed info request is dropped silently here, unlike in
        // checkForUpdate.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo -> // block to invoke if/when successfully retrieved
            try {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    // If an in-app update is already running, resume the update.
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, requestCode)
                }
            } catch (e: Exception) {
                Timber.w(e, "checkResumeAppUpdate")
            }
        }
    }
}
