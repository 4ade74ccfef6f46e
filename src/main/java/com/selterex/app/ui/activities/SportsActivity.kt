/*
 * Base for sports screens that styles the status bar and warns the user when connectivity is lost.
 * onCreate sets window flags, colors the status bar, and starts a lifecycle-bound collector that
 * opens the no-internet dialog on each offline emission. It also shows a delayed one-off dialog
 * when the device is already offline at creation.
 */
package com.selterex.app.ui.activities

import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.selterex.app.prefs.AppSettings
import com.selterex.app.provider.ThemeColorResolver
import com.selterex.app.ui.GlobalDialogProvider
import com.selterex.library.base.network.ConnectivityState
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class SportsActivity : BaseActivity() {
    @Inject
    lateinit var resourceProvider: ThemeColorResolver

    @Inject
    lateinit var prefs: AppSettings

    @Inject
    lateinit var connectivityState: ConnectivityState

    @Inject
    lateinit var dialogProvider: GlobalDialogProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window flags are changed before super.onCreate, so they are in place before a subclass
        // sets its content view.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        super.onCreate(savedInstanceState)

        window.statusBarColor = resourceProvider.themedColorWithAlpha(90)

        // Only false values act; coming back online dismisses nothing here, and the collector is
        // cancelled with lifecycleScope when the activity is destroyed.
        connectivityState.connectivityState.onEach { isOnline ->
            if (!isOnline) {
                dialogProvider.showNoInternetError()
            }
        }.launchIn(lifecycleScope)

        // Already offline at start: show the dialog after a short delay
        if (connectivityState.isOffline) {
            lifecycleScope.launch {
                delay(200)
                dialogProvider.showNoInternetError()
            }
        }
    }

    /**
     * Up navigation just finishes this activity instead of navigating to a parent; returning true
     * marks the event handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
