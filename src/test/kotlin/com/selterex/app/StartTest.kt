/*
 * Robolectric tests that start the app as a user would and check what the main screen shows. Each
 * test fixes the clock with at, then start launches SplashActivity, waits with idle for the intent
 * it starts and builds MainActivity from it. The clock and default zones are shared process state,
 * so resetClock puts them back after every test.
 */
package com.selterex.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.selterex.app.global.AppRun
import com.selterex.app.global.ServedTest
import com.selterex.app.ui.activities.GameActivity
import com.selterex.app.ui.activities.GameFilterActivity
import com.selterex.app.ui.activities.MainActivity
import com.selterex.app.ui.activities.SplashActivity
import com.selterex.app.ui.fragments.GameListFragment
import com.selterex.app.ui.views.GameView
import com.selterex.app.viewmodel.GameFilterViewModel
import com.selterex.library.base.model.Game
import com.selterex.library.base.model.GameFilter
import com.selterex.library.base.model.GameFilterType
import com.sports.schedules.football.nfl.R
import java.io.File
import java.time.Duration
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

/** Starts the app as the launcher does: splash, first data load, the main screen and its game list. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest : ServedTest() {
    private val app get() = RuntimeEnvironment.getApplication() as SportsApp

    /**
     * Read when the test instance is built, before at changes it, so resetClock can restore it.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun resetClock() {
        // Joda keeps its own clock and default zone apart from java.util.TimeZone, so all three
        // are reset.
        DateTimeUtils.setCurrentMillisSystem()
        TimeZone.setDefault(zone)
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(zone))
    }

    /** Fixes the clock (UTC) before the app reads it. */
    private fun at(time: String) {
        // Both default zones go to UTC, so local dates match the UTC instants; the Z in time fixes
        // the instant either way.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        DateTimeZone.setDefault(DateTimeZone.UTC)
        DateTimeUtils.setCurrentMillisFixed(DateTime(time).millis)
    }

    /** Runs the main looper (with frames) until the condition holds, or a short while without one; bounded. */
    private fun idle(until: (() -> Boolean)? = null) {
        // Ten rounds (about 200 ms of looper time) without a condition; with one, up to 400
        // rounds, about 8 s of looper time and 4 s of real sleep.
        for (i in 0 until if (until == null) 10 else 400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (until?.invoke() == true) return
            // The real sleep gives threads off the main looper time to finish and post back.
            Thread.sleep(10)
        }
    }

    /** Launches the splash, waits for it to open MainActivity and opens that. */
    private fun start(): Pair<SplashActivity, ActivityController<MainActivity>> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: Intent? = null
        // nextStartedActivity takes the intent off the queue, so it is kept in next the moment it
        // shows up.
        idle { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        // If nothing was started within idle's bound, next is still null and the !! fails the test
        // here.
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        idle()
        return splash to main
    }

    /** Draws the activity's window (native graphics) into target/screenshots/NAME.png; returns its colours. */
    private fun Activity.screenshot(name: String): Set<Int> {
        val root = window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshots/$name.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
        // Samples every fourth pixel in both directions: a 400 by 800 window gives 100 × 200 =
        // 20,000 samples, whose distinct colours are returned.
        return (0 until bitmap.height step 4).flatMap { y -> (0 until bitmap.width step 4).map { bitmap.getPixel(it, y) } }.toSet()
    }

    /**
     * Looks the fragment up by its simple class name; the cast throws if no fragment has that tag.
     */
    private fun MainActivity.gameList() =
        supportFragmentManager.findFragmentByTag(GameListFragment::class.java.simpleName) as GameListFragment

    /**
     * Only game rows, as sorted ids, so these checks ignore headers and row order.
     */
    private fun MainActivity.games() = gameList().currentItems().filterIsInstance<Game>().map { it.id }.sorted()

    private fun MainActivity.weekTitle() = findViewById<TextView>(R.id.navigation_title)!!.text.toString()

    @Test
    fun startsOnlineWithTheServersGamesAndSwitchesScreens() {
        // 21:00 UTC on Sunday 20 September 2026.
        at("2026-09-20T21:00:00Z")
        AppRun.online()
        val (splash, controller) = start()
        assertTrue(splash.findViewById<TextView>(R.id.splashStatusView)!!.text.contains("updating"))
        val main = controller.get()
        assertEquals("Week 2", main.weekTitle())
        assertEquals(listOf(201, 202, 203, 204), main.games())
        val rows = main.findViewById<RecyclerView>(R.id.gameList)!!
        assertTrue((0 until rows.childCount).any { rows.getChildAt(it) is GameView })
        // More than ten sampled colours shows the window really drew content rather than a blank
        // background.
        assertTrue(main.screenshot("main").size > 10)

        val drawer = main.findViewById<NavigationView>(R.id.navigationView)!!
        // Seven drawer items; the loop below opens six of them by id and waits for each fragment,
        // found by tag, to resume.
        assertEquals(7, drawer.menu.size())
        val screens = mapOf(R.id.drawer_news to "NewsFragment", R.id.drawer_teams to "TeamListFragment",
            R.id.drawer_standings to "StandingsFragment", R.id.drawer_stats to "StatLeadersFragment",
            R.id.drawer_draft to "DraftFragment", R.id.drawer_settings to "SettingsFragment")
        for ((item, screen) in screens) {
            drawer.menu.performIdentifierAction(item, 0)
            idle { main.supportFragmentManager.findFragmentByTag(screen)?.isResumed == true }
            assertTrue(screen, main.supportFragmentManager.findFragmentByTag(screen)!!.isResumed)
        }
        @Suppress("DEPRECATION")
        main.onBackPressed()
        idle()
        assertTrue(main.gameList().isAdded)
        assertTrue(main.findViewById<View>(R.id.toolbar)!!.isShown)

        // A later start with stale data loads the season from the server in place of the bundled one.
        at("2026-09-20T23:00:00Z")
        start()
        // 1002 is one of the bundled league's games, as the offline test shows; 202 comes from the
        // server.
        assertEquals(null, app.gameRepo.getGame(1002))
        assertEquals(202, app.gameRepo.getGame(202)!!.id)
    }

    @Test
    fun startsOfflineFromTheBundledLeague() {
        at("2026-12-20T12:00:00Z")
        val (_, controller) = start()
        val main = controller.get()
        assertEquals("Week 16", main.weekTitle())
        assertEquals(listOf(1002, 1003, 1004), main.games())

        // Every week has games (weeks come from them); a filter on a team without games empties the list.
        main.findViewById<View>(R.id.filter_icon)!!.performClick()
        val filter = Robolectric.buildActivity(GameFilterActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        // ViewModelProvider on the filter activity gives the same GameFilterViewModel instance the
        // screen itself uses.
        ViewModelProvider(filter.get())[GameFilterViewModel::class.java].toggleFilter(GameFilter(GameFilterType.team, 1))
        filter.get().finish()
        filter.pause().stop().destroy()
        val empty = main.findViewById<TextView>(R.id.emptyView)!!
        idle { empty.isShown }
        assertEquals("No games this week for this filter", empty.text.toString())

        // After the first launch the main screen opens on the stored start screen.
        app.prefs.defaultMenu = "stand"
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle { again.supportFragmentManager.findFragmentByTag("StandingsFragment")?.isResumed == true }
        assertTrue(again.supportFragmentManager.findFragmentByTag("StandingsFragment")!!.isResumed)
    }

    @Test
    fun launchActionsOpenTheirScreenOnce() {
        at("2026-12-20T12:00:00Z")
        start()
        // Waits for the fragment with that tag to resume and checks that the drawer marks the
        // matching item.
        fun MainActivity.shows(screen: String, item: Int) {
            idle { supportFragmentManager.findFragmentByTag(screen)?.isResumed == true }
            assertTrue(screen, supportFragmentManager.findFragmentByTag(screen)!!.isResumed)
            assertEquals(screen, item, findViewById<NavigationView>(R.id.navigationView)!!.checkedItem!!.itemId)
        }
        val screens = mapOf("NEWS" to ("NewsFragment" to R.id.drawer_news), "STANDINGS" to ("StandingsFragment" to R.id.drawer_standings),
            "STATS" to ("StatLeadersFragment" to R.id.drawer_stats), "GAMES" to ("GameListFragment" to R.id.drawer_games))
        // Each action intent is paired with its fragment tag and drawer item; a last intent
        // carries only gid 1003 and is paired with null, meaning a game screen rather than a
        // drawer screen.
        val launches = screens.map { (action, screen) -> Intent("com.sports.schedules.action.$action") to screen } + (Intent().putExtra("gid", 1003) to null)
        for ((launch, screen) in launches) {
            // Through the splash (as a shortcut, push or widget would); then a drawer tap and a new resume keep that screen.
            val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
            var next: Intent? = null
            idle { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
            val controller = Robolectric.buildActivity(MainActivity::class.java, next).setup()
            val main = controller.get()
            // For the gid launch, the main screen itself starts GameActivity for game 1003, read
            // here from its started intents.
            if (screen == null) shadowOf(main).nextStartedActivity.let { assertEquals(GameActivity::class.java.name to 1003, it.component!!.className to it.getIntExtra("gid", 0)) }
            else main.shows(screen.first, screen.second)
            main.findViewById<NavigationView>(R.id.navigationView)!!.menu.performIdentifierAction(R.id.drawer_teams, 0)
            main.shows("TeamListFragment", R.id.drawer_teams)
            // A full stop and restart; the resume must not replay the launch intent.
            controller.pause().stop().restart().start().resume().postResume()
            idle()
            main.shows("TeamListFragment", R.id.drawer_teams)
            // nextStartedActivity removes what it returns, so the game intent taken above is gone;
            // null means the resume started nothing new.
            assertEquals(null, shadowOf(main).nextStartedActivity)
            // To the running main screen (singleTop) the actions come as new intents.
            if (screen == null) for ((action, s) in screens) {
                // Each action goes to the same activity instance, so the loop also checks
                // switching from one action's screen to the next.
                controller.newIntent(Intent("com.sports.schedules.action.$action"))
                main.shows(s.first, s.second)
            }
        }
        // The keep-screen-on setting restarts the main screen into Settings.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<NavigationView>(R.id.navigationView)!!.menu.performIdentifierAction(R.id.drawer_settings, 0)
        main.shows("SettingsFragment", R.id.drawer_settings)
        // Tapping the keep-screen-on row finishes the activity and starts a new MainActivity,
        // built below from that intent.
        main.findViewById<View>(R.id.keepScreenOnRow)!!.performClick()
        assertTrue(main.isFinishing)
        val restart = Robolectric.buildActivity(MainActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        restart.get().shows("SettingsFragment", R.id.drawer_settings)
        assertEquals(false, restart.get().intent.hasExtra("showSettings"))
    }

    @Test
    fun groupsTheWeeksGamesAndStepsWeeks() {
        at("2026-09-20T21:00:00Z")
        AppRun.online()
        val main = start().second.get()
        // Taken right after start, before the live poll below changes any game: games give ids,
        // headers their text, other rows their class name.
        val items = main.gameList().currentItems().map { (it as? Game)?.id ?: (it as? GameListFragment.HeaderItem)?.text ?: it.javaClass.simpleName }
        // The live poll on resume brings the live game's new score into the list.
        idle { main.gameList().currentItems().any { it is Game && it.id == 202 && it.homeScore == 17 } }
        // Confirms the wait ended on the score, not on idle's bound running out.
        assertEquals(17, main.gameList().currentItems().filterIsInstance<Game>().first { it.id == 202 }.homeScore)
        // With the clock at Sunday 20 September in UTC, 201 is under Today, 203 under Tomorrow
        // (Monday 21) and 204, two days out, under its weekday and date; the live 202 sits under
        // Live Now above all days.
        assertEquals(listOf("SpacerItem", "Live Now", 202, "Today", 201, "Tomorrow", 203, "Tuesday September 22", 204, "ByeTeamsItem"), items)

        main.findViewById<View>(R.id.previous_tap)!!.performClick()
        idle()
        assertEquals("Week 1", main.weekTitle())
        assertEquals(listOf(101, 102, 103, 104), main.games())
        main.findViewById<View>(R.id.next_tap)!!.performClick()
        idle()
        assertEquals("Week 2", main.weekTitle())
    }
}
