package com.selterex.app.ui.activities

import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.startup.InitializationProvider
import com.selterex.app.SportsApp
import com.selterex.app.global.AppRun
import com.selterex.app.global.ServedTest
import com.selterex.app.ui.GlobalDialogProvider
import com.sports.schedules.football.nfl.R
import java.time.Duration
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The server's pending alert shows once per id; losing connectivity shows the offline snackbar. */
@RunWith(RobolectricTestRunner::class)
class SportsActivityTest : ServedTest() {
    private val app get() = RuntimeEnvironment.getApplication() as SportsApp
    private val connectivity get() = app.getSystemService(ConnectivityManager::class.java)!!

    @After
    fun clock() = DateTimeUtils.setCurrentMillisSystem()

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Lets the connectivity watch (on a background thread) hand its change to the main looper. */
    private fun settle() = repeat(10) { Thread.sleep(20); idle(20) }

    /** Launches the splash and opens the main screen it starts. */
    private fun start(): MainActivity {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val next = AppRun.runFor { shadowOf(app).nextStartedActivity }
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    private fun View.snackbars(): List<String> = if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).snackbars() }
        else listOfNotNull((this as? TextView)?.takeIf { it.id == R.id.snackbar_text }?.text?.toString())

    @Test
    fun serverAlertShowsOnceAndLosingConnectivityShowsTheSnackbar() {
        DateTimeUtils.setCurrentMillisFixed(DateTime.parse("2026-09-20T21:00:00Z").millis)
        AppRun.online()
        // The manifest's start-up provider (the process lifecycle the connectivity watch follows): a device creates it at start.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val main = start()
        idle(1100)
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(alert.isShowing)
        assertEquals("See who is in.", alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(20)
        val open = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://example.com/playoffs", open.action to open.dataString)

        // The next start has the same alert pending; it is not shown again.
        val again = start()
        idle(1100)
        assertEquals(1, ShadowDialog.getShownDialogs().size)

        // The host tells the registered callbacks of the network, then of its loss: the snackbar shows. Apps of earlier
        // tests in this JVM watch the same host and share the two-minute cooldown: each is told in turn, the cooldown
        // cleared as in a fresh process.
        val network = connectivity.activeNetwork!!
        val cooldown = GlobalDialogProvider::class.java.getDeclaredField("lastNoInternetShown").apply { isAccessible = true }
        shadowOf(connectivity).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance())
        assertTrue(shadowOf(connectivity).networkCallbacks.any { callback ->
            callback.onAvailable(network)
            settle()
            cooldown.setLong(null, 0L)
            callback.onLost(network)
            settle()
            "No internet connection" in again.window.decorView.snackbars()
        })
    }
}
