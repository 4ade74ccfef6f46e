/*
 * Checks whether Google Play Services can be used for the activity and, if not, prompts the user.
 * A status the user can resolve gets the library's error dialog, and any other status gets an app
 * message asking for an install; both cases return false, and only success returns true.
 */
package com.selterex.app.playservices

import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.selterex.app.ui.GlobalDialogProvider
import com.sports.schedules.football.nfl.R

/** Checks Google Api

 */
class PlayServicesChecker(
        private val activity: AppCompatActivity,
        private val googleApiAvailability: GoogleApiAvailability,
        private val dialogProvider: GlobalDialogProvider,
) {
    /**
     * A getter, so every read queries the availability API again instead of reusing an earlier
     * result.
     */
    private val playServicesStatus: Int get() = googleApiAvailability.isGooglePlayServicesAvailable(activity)

    private val isPlayServicesAvailable: Boolean get() = playServicesStatus == ConnectionResult.SUCCESS

    /** Checks Google Play Services
     * @return true if available
     */
    fun checkPlayServices(): Boolean {
        val status = playServicesStatus
        if (isPlayServicesAvailable) {
            return true
        }

        // getErrorDialog may return null, and in that case the safe call shows nothing, although
        // the method still returns false.
        if (googleApiAvailability.isUserResolvableError(status)) {
            googleApiAvailability.getErrorDialog(activity, status, PLAY_SERVICES_RESOLUTION_REQUEST)
                    ?.show()
        } else {
            // unrecoverable
            dialogProvider.showMessageRes(R.string.install_google_play)
        }

        return false
    }

    companion object {
        // request code passed to the error dialog
        const val PLAY_SERVICES_RESOLUTION_REQUEST = 1011
    }
}
