package com.selterex.app.ui.activities

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aigestudio.wheelpicker.WheelPicker
import com.google.android.gms.common.GoogleApiAvailability
import com.selterex.app.SportsApp
import com.selterex.app.global.AppRun
import com.selterex.app.ui.fragments.GameListFragment
import com.selterex.library.base.model.Game
import com.selterex.library.base.persistence.sqlite.AlarmDao
import com.selterex.library.base.persistence.sqlite.ScoresDatabaseHelper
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Notifications for a game and a team from the bundled season: offline Save stays; Play services gate turning any on; saved alarms show again and survive a restart; Remove All clears them. */
@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    private val app = RuntimeEnvironment.getApplication() as SportsApp
    private val connectivity = app.getSystemService(ConnectivityManager::class.java)!!

    @After
    fun clock() = DateTimeUtils.setCurrentMillisSystem()

    /** Runs the main looper (clock and frames) until [check] gives a value; fails after two seconds of it without one. */
    private fun <T> waitFor(check: () -> T?): T {
        for (i in 0 until 100) {
            check()?.let { return it }
            Thread.sleep(20)
            idle(20)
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
        // Every switch, the time link and the buttons say what they do; the time wheel shows only from its link.
        assertEquals(emptyList<Int>(), listOf(R.id.switchScores, R.id.switchRedZone, R.id.switchCloseGame, R.id.switchPeriodEnd, R.id.switchOvertime,
            R.id.switchGameEnd, R.id.changeTimeLink, R.id.buttonSave, R.id.buttonCancel, R.id.buttonSetAll, R.id.buttonRemoveAll)
            .filter { screen.findViewById<TextView>(it)!!.text.isBlank() })
        assertEquals(View.GONE, screen.findViewById<View>(R.id.timeLayout)!!.visibility)
        screen.findViewById<View>(R.id.changeTimeLink)!!.performClick()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.timeLayout)!!.visibility)
        assertFalse(screen.switch(R.id.switchScores).isChecked)
        screen.findViewById<View>(R.id.buttonSetAll)!!.performClick()
        screen.findViewById<View>(R.id.buttonSave)!!.performClick()
        assertFalse(screen.isFinishing)

        AppRun.reconnect()
        screen.findViewById<View>(R.id.buttonSave)!!.performClick()
        // The host has no Play services: turning notifications on stays with the checker's dialog; removing them all saves.
        assertFalse(screen.isFinishing)
        screen.findViewById<View>(R.id.buttonRemoveAll)!!.performClick()
        screen.findViewById<View>(R.id.buttonSave)!!.performClick()
        assertTrue(screen.isFinishing)
        assertFalse(open().switch(R.id.switchScores).isChecked)
    }

    /**
     * Google Play services and the Play Store as a device has them: enabled system apps at the version the library
     * needs, signed with Google's key (the first key the library's signature check knows).
     */
    private fun installPlayServices() {
        val keys = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza").apply { isAccessible = true }.get(null) as Array<*>
        val key = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf").apply { isAccessible = true }.invoke(keys[0]) as ByteArray
        for (name in listOf("com.google.android.gms", "com.android.vending")) {
            @Suppress("DEPRECATION")
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = name
                versionCode = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE
                signatures = arrayOf(Signature(key))
                applicationInfo = ApplicationInfo().apply { packageName = name; flags = ApplicationInfo.FLAG_SYSTEM; enabled = true }
            })
        }
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Opens the screen a tap started, over [from] (paused), edits, switches all on or off, saves, and is back on [from]. */
    private fun saveFrom(from: ActivityController<out Activity>, all: Boolean, edit: (NotificationActivity) -> Unit = {}) {
        val intent = shadowOf(from.get()).nextStartedActivity
        from.pause()
        val controller = Robolectric.buildActivity(NotificationActivity::class.java, intent).setup()
        val screen = controller.get()
        edit(screen)
        screen.findViewById<View>(if (all) R.id.buttonSetAll else R.id.buttonRemoveAll)!!.performClick()
        screen.findViewById<View>(R.id.buttonSave)!!.performClick()
        assertTrue(screen.isFinishing)
        controller.pause()
        from.resume()
        controller.stop().destroy()
        idle(1300)
    }

    private fun Activity.wheel() = findViewById<WheelPicker>(R.id.timePicker)!!

    private fun View.snackbars(): List<String> = if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).snackbars() }
        else listOfNotNull((this as? TextView)?.takeIf { it.id == R.id.snackbar_text }?.text?.toString())
    private fun Activity.snackbar(start: String) = waitFor { window.decorView.snackbars().firstOrNull { it.startsWith(start) } }
    private fun ImageView.active(res: Int) = shadowOf(drawable).createdFromResId == res

    @Test
    fun savesGameAndTeamAlarmsFromTheirIconsAndRemovesThem() {
        AppRun.offline()
        val mainController = AppRun.startMain()
        val main = mainController.get()
        installPlayServices()
        AppRun.reconnect()

        val gameList = main.supportFragmentManager.findFragmentByTag(GameListFragment::class.java.simpleName) as GameListFragment
        val rows = main.findViewById<RecyclerView>(R.id.gameList)!!
        fun row() = gameList.currentItems().indexOfFirst { it is Game && it.id == 1004 }.let { i ->
            rows.scrollToPosition(i)
            waitFor { rows.findViewHolderForAdapterPosition(i)?.itemView?.findViewById<ImageView>(R.id.alarm_image) }
        }
        // The wheel turned to 30 minutes before game start: stored with the alarm and kept as the default start time.
        row().performClick()
        saveFrom(mainController, true) { it.wheel().value = 2; shadowOf(it.wheel()).onValueChangeListener.onValueChange(it.wheel(), 1, 2) }
        assertTrue(main.snackbar("Notifications updated for ").contains(" @ "))
        waitFor { row().takeIf { it.active(R.drawable.alarm_active) } }

        val teamController = Robolectric.buildActivity(TeamActivity::class.java, Intent(app, TeamActivity::class.java).putExtra("tid", 19)).setup()
        val icon = teamController.get().findViewById<ImageView>(R.id.toolbar_alarm_icon)!!
        assertTrue(icon.active(R.drawable.toolbar_alarm_inactive))
        icon.performClick()
        saveFrom(teamController, true)
        teamController.get().snackbar("Notifications updated for all games for ")
        assertTrue(icon.active(R.drawable.toolbar_alarm_active))
        val team = Robolectric.buildActivity(NotificationActivity::class.java, Intent(app, NotificationActivity::class.java).putExtra("tid", 19)).setup().get()
        assertTrue(team.switch(R.id.switchScores).isChecked)
        assertEquals(2, team.wheel().value)
        assertTrue(open().switch(R.id.switchRedZone).isChecked)
        // What the next start reads: the stored alarms.
        val stored = { ScoresDatabaseHelper(app).use { AlarmDao(it).getAlarms() }.filter { it.hasAnyNotification }.associate { it.id to it.gameStart } }
        assertEquals(mapOf("game_1004" to 30, "team_19" to 30), stored())
        // Game start switched off, then the wheel turned: the saved alarm keeps no start time.
        team.switch(R.id.gameStartSwitch).performClick()
        team.wheel().value = 1; shadowOf(team.wheel()).onValueChangeListener.onValueChange(team.wheel(), 2, 1)
        team.findViewById<View>(R.id.buttonSave)!!.performClick()
        assertEquals(null, waitFor { stored().takeIf { it["team_19"] != 30 } }["team_19"])

        row().performClick()
        saveFrom(mainController, false)
        main.snackbar("Notifications removed for ")
        waitFor { row().takeIf { it.active(R.drawable.alarm_inactive) } }
        assertEquals(setOf("team_19"), stored().keys)
    }
}
