/*
 * Shows app-wide snackbars on whichever activity the app reports as current, and limits how often
 * the no-internet and no-server messages appear. Both error methods go through showMessageRes,
 * which calls showSnackBar with an indefinite bar and a dismiss action. showSnackBar returns
 * whether a bar was built. The error methods record their timestamp only when it was. The
 * timestamps live in the companion object, so the limit is shared by every instance.
 * showInNextActivity delays the same call so the bar lands on a newly opened activity.
 */
package com.selterex.app.ui

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.selterex.app.SportsApp
import com.sports.schedules.football.nfl.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

class GlobalDialogProvider(val app: SportsApp) {
    companion object {
        /**
         * Two minutes, in milliseconds.
         */
        private const val SHOW_NO_MORE_THAN_EVERY_MS = 2 * 60_000L
        private var lastNoInternetShown = 0L
        private var lastNoServerShown = 0L
    }

    fun showNoInternetError() {
        val now = System.currentTimeMillis()
        // The message shows only when more than two minutes have passed since the last recorded
        // display. For example, if it was last shown at 1,000,000 ms, a call at 1,100,000 gives
        // 980,000, which is not greater, so it is skipped. A call at 1,120,001 passes. Because the
        // timestamp starts at 0, the first call passes.
        if (now - SHOW_NO_MORE_THAN_EVERY_MS > lastNoInternetShown) {
            if (showMessageRes(R.string.no_internet_connection)) {
                lastNoInternetShown = System.currentTimeMillis()
            }
        }
    }

    fun showNoServerError() {
        val now = System.currentTimeMillis()
        if (now - SHOW_NO_MORE_THAN_EVERY_MS > lastNoServerShown) {
            if (showMessageRes(R.string.no_server_connection)) {
                lastNoServerShown = System.currentTimeMillis()
            }
        }
    }

    fun showSnackBar(
        msg: CharSequence?,
        actionRes: Int? = null,
        actionListener: View.OnClickListener? = null,
        length: Int = Snackbar.LENGTH_LONG,
        withDismiss: Boolean = false,
    ): Boolean {
        // Null, empty or whitespace-only messages produce no bar and report false.
        if (msg.isNullOrBlank()) {
            return false
        }

        // Returns false when there is no current activity or it has no content view.
        app.getSportsActivity()?.findViewById<View>(android.R.id.content)?.let { contentView ->
            val bar = Snackbar.make(contentView, msg, length)
            // Text styling failures are only logged, so the bar is still shown with default text
            // styling.
            try {
                bar.view.findViewById<TextView>(R.id.snackbar_text)?.apply {
                    maxLines = 6
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                }
            } catch (e: Exception) {
                Timber.e(e, "showSnackBar")
            }
            val label = actionRes
            val listener = actionListener
            // A custom action needs both a label and a listener. Otherwise, withDismiss adds a
            // plain dismiss action.
            if (
                label != null && listener != null
            ) {
                bar.setAction(label, listener)
            } else if (withDismiss) {
                bar.setAction(R.string.dismiss) {
                    bar.dismiss()
                }
            }

            // Showing is launched in the activity's lifecycle scope, and true is returned as soon
            // as the bar is built.
            app.getSportsActivity()?.lifecycleScope?.launch {
                bar.show()
            }
            return true
        }
        return false
    }

    fun showInNextActivity(
        msg: CharSequence?,
        actionRes: Int? = null,
        actionListener: View.OnClickListener? = null,
        length: Int = Snackbar.LENGTH_LONG,
        withDismiss: Boolean = false,
    ) {
        app.scope.launch(Dispatchers.Main) {
            // Wait briefly so the bar shows in the next activity
            delay(1200)
            // The Boolean result is discarded here.
            showSnackBar(msg, actionRes, actionListener, length, withDismiss)
        }
    }

    /**
     * Indefinite length with a dismiss action, so the bar stays until the user closes it.
     */
    fun showMessageRes(@StringRes messageId: Int) = showSnackBar(
        app.getString(messageId),
        null,
        null,
        Snackbar.LENGTH_INDEFINITE,
        true,
    )
}
