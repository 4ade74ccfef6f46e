package com.selterex.app.ui.activities

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.selterex.app.SportsApp
import com.sports.schedules.football.nfl.R
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/** J6: a game's notifications from the bundled season: offline Save stays; online, Remove All and Save store it (Play services, missing on the host, gate turning any on). */
@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    private val app = RuntimeEnvironment.getApplication() as SportsApp
    private val connectivity = app.getSystemService(ConnectivityManager::class.java)!!

    @After
    fun clock() = DateTimeUtils.setCurrentMillisSystem()

    private fun <T> waitFor(check: () -> T?): T {
        for (i in 0 until 100) {
            check()?.let { return it }
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
        return check()!!
    }

    private fun Activity.switch(id: Int) = findViewById<CompoundButton>(id)!!
    private fun open() = Robolectric.buildActivity(NotificationActivity::class.java,
        Intent(app, NotificationActivity::class.java).putExtra("gid", 1004)).setup().get()

    @Test
    fun offlineSaveStaysAndRemovingAllSaves() {
        DateTimeUtils.setCurrentMillisFixed(DateTime.parse("2026-12-17T12:00:00Z").millis)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor { shadowOf(splash).nextStartedActivity }

        val screen = open()
        assertTrue(screen.findViewById<TextView>(R.id.headerView)!!.text.contains(" @ "))
        assertFalse(screen.switch(R.id.switchScores).isChecked)
        screen.findViewById<View>(R.id.buttonSetAll)!!.performClick()
        screen.findViewById<View>(R.id.buttonSave)!!.performClick()
        assertFalse(screen.isFinishing)

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        screen.findViewById<View>(R.id.buttonSave)!!.performClick()
        // The host has no Play services: turning notifications on stays with the checker's dialog; removing them all saves.
        assertFalse(screen.isFinishing)
        screen.findViewById<View>(R.id.buttonRemoveAll)!!.performClick()
        screen.findViewById<View>(R.id.buttonSave)!!.performClick()
        assertTrue(screen.isFinishing)
        assertFalse(open().switch(R.id.switchScores).isChecked)
    }
}
