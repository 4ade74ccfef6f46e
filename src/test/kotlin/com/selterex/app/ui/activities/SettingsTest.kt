/*
 * Drives the drawer's Settings screen under Robolectric and checks that each choice takes effect
 * where it shows: the game rows, the stored preferences and alarms, the intents the rows start,
 * and the window of the restarted activity. The helpers build on one another. `settings()` opens
 * the screen and returns the same activity so calls can chain. `choose` taps a row and then an
 * item in the dialog that row shows. `restarted` follows the relaunch that the mode, colour and
 * keep-screen-on rows cause. The tests change process-wide state (the Joda clock, both default
 * time zones and the night mode), and the `@After` method puts all of it back.
 */
package com.selterex.app.ui.activities

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.selterex.app.SportsApp
import com.selterex.app.global.AppRun
import com.selterex.app.global.ServedTest
import com.selterex.app.model.ThemeColor
import com.selterex.app.ui.fragments.GameListFragment
import com.selterex.app.ui.fragments.SettingsFragment
import com.selterex.app.viewmodel.TeamViewModel
import com.selterex.library.base.model.Alarm
import com.selterex.library.base.model.Game
import com.sports.schedules.football.nfl.R
import java.lang.ref.WeakReference
import java.util.TimeZone
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.joda.time.DateTimeZone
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
import org.robolectric.shadows.ShadowDialog

/** Drawer Settings from the app's start: each setting and what it changes. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : ServedTest() {
    /**
     * A getter, so each read casts whatever application Robolectric currently holds to `SportsApp`
     * rather than keeping one instance from construction.
     */
    private val app get() = RuntimeEnvironment.getApplication() as SportsApp
    /**
     * Captured when the test instance is built, before any test body sets UTC, so that `reset` can
     * restore the zone the JVM started with.
     */
    private val zone = TimeZone.getDefault()

    /**
     * Runs after every test, whether it passed or failed, so that a fixed clock, a forced night
     * mode or a UTC zone does not leak into later tests in the same JVM.
     */
    @After
    fun reset() {
        // Returns Joda's clock to system time after `setCurrentMillisFixed` has frozen it.
        DateTimeUtils.setCurrentMillisSystem()
        // Night mode is a static AppCompat setting, so the Dark choice would otherwise persist
        // into other test classes.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // The java.util default is restored here.
        TimeZone.setDefault(zone)
        // Joda keeps its own default zone apart from java.util's, so it has to be reset as well.
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(zone))
    }

    /**
     * Opens Settings through the drawer menu's action, as a tap would, and then polls until the
     * fragment tagged "SettingsFragment" is resumed; the `!!` fails the test if it never gets
     * there.
     */
    private fun MainActivity.settings(): MainActivity = apply {
        requireViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.drawer_settings, 0)
        AppRun.waitFor { supportFragmentManager.findFragmentByTag("SettingsFragment")?.takeIf { it.isResumed } }!!
    }

    /**
     * Throws if the id is not in the activity's views, because `requireViewById` is used instead
     * of a nullable lookup.
     */
    private fun MainActivity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    /** Taps [row], then the select dialog's item labelled [label]. */
    private fun MainActivity.choose(row: Int, label: String) {
        // Clicking the row is expected to show a selection dialog, which the next line takes as
        // the most recently shown dialog.
        requireViewById<View>(row).performClick()
        // The dialog's options are a RecyclerView with id `list`; the `!!` fails the test if the
        // dialog has no such list.
        val list = (ShadowDialog.getLatestDialog() as Dialog).findViewById<RecyclerView>(R.id.list)!!
        // Polls the laid-out children for one whose text starts with `label`. Matching on the
        // prefix lets "Eastern Time" find "Eastern Time (-04:00)". Only rows that are on screen
        // can match.
        AppRun.waitFor { (0 until list.childCount).map { list.getChildAt(it) as TextView }.firstOrNull { it.text.startsWith(label) } }!!.performClick()
    }

    /** The restart the code does: this activity finishes and a new one opens on Settings. */
    private fun MainActivity.restarted(): MainActivity {
        // A row that restarts the app must finish this activity first.
        assertTrue(isFinishing)
        // The intent this activity started is the one that will recreate it.
        val next = shadowOf(this).nextStartedActivity
        // The `showSettings` extra is what brings the new activity back onto Settings instead of
        // the game list.
        assertTrue(next.getBooleanExtra("showSettings", false))
        // Builds a fresh MainActivity from that intent and waits for its Settings fragment;
        // callers must replace their reference with this one, since the old activity is finishing.
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            .apply { AppRun.waitFor { supportFragmentManager.findFragmentByTag("SettingsFragment")?.takeIf { it.isResumed } } }
    }

    /**
     * Covers four choices (time zone, TV, radio and odds) plus hidden scores. Each is checked on
     * game 203's row before and after the change, and hidden scores is also checked on game 201.
     */
    @Test
    fun timeZoneTvRadioOddsAndHiddenScoresChangeTheGameRows() {
        // UTC for java.util and Joda, plus a fixed clock, make game times render the same wherever
        // the test runs.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        DateTimeZone.setDefault(DateTimeZone.UTC)
        DateTimeUtils.setCurrentMillisFixed(DateTime.parse("2026-09-20T21:00:00Z").millis)
        AppRun.online()
        val main = AppRun.startMain().get()
        // Finds the game's index in the list fragment, scrolls there so a view holder gets bound,
        // and reads one view from that row. It returns null while the fragment or the holder is
        // not ready, so `waitFor` retries.
        fun row(id: Int, view: Int): TextView? {
            val list = main.supportFragmentManager.findFragmentByTag(GameListFragment::class.java.simpleName) as? GameListFragment ?: return null
            val at = list.currentItems().indexOfFirst { it is Game && it.id == id }
            val rows = main.findViewById<RecyclerView>(R.id.gameList)!!.apply { scrollToPosition(at) }
            return rows.findViewHolderForAdapterPosition(at)?.itemView?.findViewById<TextView>(view)
        }
        // In UTC, game 203 shows 12:20 AM with its TV line shown, and neither a radio line nor a
        // home score.
        assertEquals("12:20 AM", AppRun.waitFor { row(203, R.id.time_view) }!!.text.toString())
        assertTrue(row(203, R.id.tv_text_view)!!.isShown)
        assertFalse(row(203, R.id.radio_text_view)!!.isShown)
        assertFalse(row(203, R.id.home_score_view)!!.isShown)
        // Game 201 shows its home score before scores are hidden.
        assertTrue(AppRun.waitFor { row(201, R.id.home_score_view) }!!.isShown)

        main.settings()
        // The app's time-zone repository stores the chosen zone as an IANA id.
        main.choose(R.id.timeZoneRow, "Eastern Time")
        assertEquals("America/New_York", app.timeZoneRepo.timeZoneId)
        main.choose(R.id.tvRow, "None")
        main.choose(R.id.radioRow, "Game list")
        // The odds and hide-scores rows toggle on a tap, with no dialog, and go from No to Yes.
        main.requireViewById<View>(R.id.oddsRow).performClick()
        main.requireViewById<View>(R.id.hideScoresRow).performClick()
        // Each row's value label reflects its new choice; Eastern shows its offset at the frozen
        // time, -04:00.
        assertEquals(listOf("Eastern Time (-04:00)", "None", "Game list", "Yes", "Yes"),
            listOf(R.id.timeZoneValue, R.id.tvValue, R.id.radioValue, R.id.oddsValue, R.id.hideScoresValue).map { main.text(it) })
        // Leaves Settings for the game list; the call is deprecated, hence the suppression.
        @Suppress("DEPRECATION")
        main.onBackPressed()
        // Waits until the row redraws. 00:20 UTC at -04:00 is 20:20, which shows as 8:20 PM.
        assertEquals("8:20 PM", AppRun.waitFor { row(203, R.id.time_view)?.text?.toString()?.takeIf { it != "12:20 AM" } })
        // With TV set to None, the TV line is hidden.
        assertFalse(row(203, R.id.tv_text_view)!!.isShown)
        // With radio set to Game list, the radio line appears on the row.
        assertTrue(row(203, R.id.radio_text_view)!!.text.endsWith("Westwood One"))
        // With odds on, game 203's score cells, hidden before, now carry the odds values.
        assertEquals("-3.5", row(203, R.id.home_score_view)!!.text.toString())
        assertEquals("44.5", row(203, R.id.away_score_view)!!.text.toString())
        // With hide-scores on, game 201's home score, shown earlier, is no longer shown.
        assertFalse(AppRun.waitFor { row(201, R.id.home_score_view) }!!.isShown)
    }

    /**
     * Clears the alarms through the confirm dialog and then checks where each link row leads.
     */
    @Test
    fun clearingAllNotificationsAfterTheConfirmEmptiesTheAlarmsAndTheLinksOpenTheirPages() {
        // The test's data is set up before the activity starts, through `AppRun.offline()`.
        AppRun.offline()
        val main = AppRun.startMain().get().settings()
        val alarms = ViewModelProvider(main)[TeamViewModel::class.java].alarmRepo
        val game = app.gameRepo.getGame(1004)!!
        // Saves a score alarm for game 1004 on the app's scope, so the save runs off the test
        // thread; the next line waits for it to land.
        app.scope.launch { alarms.saveAlarm(Alarm(game.alarmId).apply { score = true }, null) }
        AppRun.waitFor { alarms.getAlarms().firstOrNull() }!!
        // Each row names what it does: this one asks to clear the notifications.
        assertEquals(listOf("Clear Notifications", "Notification Settings"),
            listOf(R.id.notificationRow, R.id.updateNotificationsRow).map { (main.requireViewById<ViewGroup>(it).getChildAt(0) as TextView).text.toString() })
        // The clear row only asks for confirmation; alarms stay until the positive button is
        // pressed.
        main.requireViewById<View>(R.id.notificationRow).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Polls until the repository returns an empty list.
        assertEquals(emptyList<Alarm>(), AppRun.waitFor { alarms.getAlarms().takeIf { it.isEmpty() } })

        // Clicks the row and takes the started intent from the activity, falling back to the
        // application, since a row may start its target from either context.
        fun opened(row: Int): Intent = main.requireViewById<View>(row).performClick().let { shadowOf(main).nextStartedActivity ?: shadowOf(app).nextStartedActivity }
        // These three rows are present in the layout but not shown.
        assertEquals(listOf(false, false, false), listOf(R.id.logosRow, R.id.longNameRow, R.id.consentRow).map { main.requireViewById<View>(it).isShown })
        // The notification-settings row opens the system's per-app notification settings.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, opened(R.id.updateNotificationsRow).action)
        assertEquals(listOf("https://www.fixture-hub.example/privacy", "https://www.fixture-hub.example/terms"),
            listOf(R.id.privacyRow, R.id.termsRow).map { opened(it).dataString })
        // The store link is built from the running package's name.
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", opened(R.id.rateRow).dataString)
        // Share and feedback start a chooser; the real intent sits in its `EXTRA_INTENT`.
        assertEquals(Intent.ACTION_SEND, opened(R.id.shareRow).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        val mail = opened(R.id.feedbackRow).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The feedback mail is addressed to the app's support address string and to nothing else.
        assertEquals(listOf(app.getString(R.string.support_email)), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        // The version line ends with the version followed by the device's debug id in parentheses.
        assertTrue(main.text(R.id.versionTextView).endsWith("9.4.1 (${app.prefs.getOrCreateDebugId()})"))
    }

    /**
     * Covers three choices, mode, colour and keep-screen-on, each checked after the restart it
     * causes.
     */
    @Test
    fun modeThemeAndKeepScreenOnApplyThroughARestartIntoSettings() {
        AppRun.offline()
        // A `var`, because each restart replaces the activity that later checks must use.
        var main = AppRun.startMain().get().settings()
        // AppCompat holds every live activity (static, across test classes) and the mode change recreates each: keep only this one.
        @Suppress("UNCHECKED_CAST")
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null)
            as MutableCollection<WeakReference<AppCompatDelegate>>).removeIf { it.get() !== main.delegate }
        // Choosing Dark sets AppCompat's global night mode and stores "night" in the preferences.
        main.choose(R.id.modeRow, "Dark")
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals("night", app.prefs.mode)
        // The restarted activity still shows Dark as the current value.
        main = main.restarted()
        assertEquals("Dark", main.text(R.id.modeValue))
        // The screens draw with the night colours.
        assertEquals(0xFF121212.toInt(), (main.window.decorView.background as ColorDrawable).color)

        // Choosing Red restarts the app, and the new Settings fragment's theme carries
        // `ThemeColor.red`.
        main.choose(R.id.colorRow, "Red")
        main = main.restarted()
        assertEquals(ThemeColor.red, (main.supportFragmentManager.findFragmentByTag("SettingsFragment") as SettingsFragment).theme.themeColor)
        assertEquals("Red", main.text(R.id.colorValue))
        // The toolbar is painted with the red theme colour resource.
        assertEquals(ContextCompat.getColor(app, R.color.theme_red), (main.requireViewById<View>(R.id.toolbar).background as ColorDrawable).color)

        // The row toggles on a tap; after the restart the window has `FLAG_KEEP_SCREEN_ON` set.
        main.requireViewById<View>(R.id.keepScreenOnRow).performClick()
        main = main.restarted()
        // Tests the keep-screen-on bit by masking it out of the window's flags.
        assertTrue(main.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        assertEquals("Yes", main.text(R.id.keepScreenOnValue))
    }
}
