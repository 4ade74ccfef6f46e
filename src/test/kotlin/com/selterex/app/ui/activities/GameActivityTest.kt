package com.selterex.app.ui.activities

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.selterex.app.SportsApp
import com.selterex.app.global.AppRun
import com.selterex.app.global.ServedTest
import com.selterex.app.ui.fragments.GameListFragment
import com.selterex.app.ui.fragments.game.GamePlayerStatsFragment
import com.selterex.app.ui.fragments.game.MatchupFragment
import com.selterex.app.ui.fragments.game.PlaysFragment
import com.selterex.app.ui.stats.comparison.ComparisonHeaderRowView
import com.selterex.app.ui.views.GameView
import com.selterex.library.base.model.Game
import com.selterex.library.base.network.responses.LeagueSeasonResponse
import com.selterex.library.base.serialization.JsonSerializer
import com.sports.schedules.football.nfl.R
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

/** A game's detail screen from the real SportsApp, with the stand-in scores server. */
@RunWith(RobolectricTestRunner::class)
class GameActivityTest : ServedTest() {
    @Before
    fun seed() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as SportsApp
        val season = JsonSerializer().fromJson(File("stubs/server/data/season.json").readText(), LeagueSeasonResponse::class.java)!!
        app.leagueRepo.replaceLeagues(listOf(season.league))
        app.leagueRepo.replaceConferences(season.conferences)
        app.leagueRepo.replaceDivisions(season.divisions)
        app.teamRepo.saveTeams(season.teams)
        app.gameRepo.saveGames(season.league.id, season.games)
    }

    private fun open(gid: Int): GameActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), GameActivity::class.java).putExtra("gid", gid)
        return Robolectric.buildActivity(GameActivity::class.java, intent).setup().also { started += it }.get()
    }

    /** Idles the main looper until [done] holds (the fetch runs on IO threads against the server). */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    private val started = mutableListOf<ActivityController<*>>()

    /** Ends the activities started here: a live one would be recreated by a later test's night-mode change. */
    @After
    fun end() {
        started.forEach { it.pause().stop().destroy() }
        DateTimeUtils.setCurrentMillisSystem()
    }

    /** Matchup's team toggles serve baseball alone; a football game's Matchup keeps them gone. */
    private fun matchupToggles(activity: GameActivity) = activity.supportFragmentManager.fragments
        .filterIsInstance<MatchupFragment>().single().requireView().findViewById<View>(R.id.toggle_layout)!!.visibility

    /** Taps the game's row in MainActivity's list; builds the GameActivity it starts (request 1878). */
    private fun tapRow(main: MainActivity, gid: Int): GameActivity {
        val list = main.supportFragmentManager.findFragmentByTag("GameListFragment") as GameListFragment
        val position = list.currentItems().indexOfFirst { it is Game && it.id == gid }
        val rows = main.findViewById<RecyclerView>(R.id.gameList)!!
        rows.scrollToPosition(position)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        (rows.findViewHolderForAdapterPosition(position)!!.itemView as GameView).performClick()
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(1878, started.requestCode)
        assertEquals(gid, started.intent.getIntExtra("gid", 0))
        return Robolectric.buildActivity(GameActivity::class.java, started.intent).setup().also { this.started += it }.get()
    }

    /** From the app's start: a tap on a game row opens that game on the tab its state picks. */
    @Test
    fun aGameRowOpensItsGameOnTheTabItsStatePicks() {
        DateTimeUtils.setCurrentMillisFixed(DateTime.parse("2026-09-20T21:00:00Z").millis)
        AppRun.online()
        // A returning user's start, so the season (teams too) comes from the server, not the bundled league.
        (RuntimeEnvironment.getApplication() as SportsApp).prefs.isFirstLoad = false
        val main = AppRun.startMain().also { started += it }.get()

        // The live game opens on Matchup (it has no plays or box score yet) with its field.
        val live = tapRow(main, 202)
        assertEquals(0, live.findViewById<ViewPager>(R.id.viewPager)!!.currentItem)
        val liveHeader = AppRun.texts(live.findViewById<View>(R.id.game_header_include)!!)
        assertTrue(liveHeader.toString(), liveHeader.containsAll(listOf("Cowboys", "17")))
        assertTrue(live.findViewById<View>(R.id.football_field_stub) == null)

        // The upcoming game opens on Matchup, its comparison table filled from the server; Plays shows its empty text.
        val upcoming = tapRow(main, 203)
        assertTrue(AppRun.texts(upcoming.findViewById<View>(R.id.game_header_include)!!).containsAll(listOf("Saints", "Packers")))
        val pager = upcoming.findViewById<ViewPager>(R.id.viewPager)!!
        assertEquals(0, pager.currentItem)
        waitFor { "Points per game" in AppRun.texts(upcoming.findViewById<View>(R.id.matchup_table)!!) }
        assertEquals("GB -3.5 O/U 44.5", upcoming.findViewById<TextView>(R.id.upperRightTextView)!!.text.toString())
        assertEquals(View.GONE, matchupToggles(upcoming))
        // The comparison's header row ("Saints / Season / Packers") sets its three texts in columns, as the value rows do.
        val comparison = upcoming.findViewById<ViewGroup>(R.id.matchup_table)!!
        val head = (0 until comparison.childCount).map(comparison::getChildAt).filterIsInstance<ComparisonHeaderRowView>().first()
        val lefts = listOf(R.id.leftTextView, R.id.centerTextView, R.id.rightTextView).map { head.findViewById<View>(it)!!.left }
        assertTrue(lefts.toString(), lefts[0] < lefts[1] && lefts[1] < lefts[2])
        pager.currentItem = 1
        val empty = upcoming.supportFragmentManager.fragments.filterIsInstance<PlaysFragment>().single()
            .requireView().findViewById<TextView>(R.id.emptyView)!!
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals("Plays are shown once the game starts", empty.text.toString())

        val activity = tapRow(main, 201)
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)!!
        assertEquals(listOf("Matchup", "Plays", "Scores", "Stats", "Player Stats"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // A completed game opens on its Stats tab.
        assertEquals(3, activity.findViewById<ViewPager>(R.id.viewPager)!!.currentItem)
        val header = AppRun.texts(activity.findViewById<View>(R.id.game_header_include)!!)
        assertTrue(header.toString(), header.containsAll(listOf("Patriots", "28", "Chiefs", "31")))
        // A final game inflates neither field: the screen's football field and the header's baseball field stay stubs.
        assertTrue(activity.findViewById<View>(R.id.football_field_stub) != null)
        assertTrue(activity.findViewById<View>(R.id.game_header_include)!!.findViewById<View>(R.id.baseball_field_stub) != null)
        // Its line score: the period labels above the away and the home row.
        val line = activity.findViewById<View>(R.id.headerRow)!!.parent as ViewGroup
        assertEquals(listOf(R.id.topBorder, R.id.headerRow, R.id.awayRow, R.id.homeRow, R.id.bottomBorder), (0 until line.childCount).map { line.getChildAt(it).id })

        // The Plays tab: drives newest first, each with its plays (fetched from the server on resume).
        activity.findViewById<ViewPager>(R.id.viewPager)!!.currentItem = 1
        val plays = activity.supportFragmentManager.fragments.filterIsInstance<PlaysFragment>().single()
        waitFor { plays.requireView().findViewById<RecyclerView>(R.id.list)!!.adapter!!.itemCount == 4 }
        val list = AppRun.texts(plays.requireView())
        assertTrue(list.toString(), list.indexOf("Field Goal") < list.indexOf("Touchdown") && "8 plays, 75 yards, 4:12" in list)
        assertEquals(View.GONE, matchupToggles(activity))

        // Closing hands MainActivity (request 1878) the result its interstitial flow reads.
        activity.finish()
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("game_activity_closed", false))
    }

    @Test
    fun sharesTheLiveGameAsAnImageAndOpensTickets() {
        val live = open(202)
        assertTrue(live.findViewById<View>(R.id.football_field_stub) == null)
        live.findViewById<View>(R.id.share_icon)!!.performClick()
        val share = shadowOf(live).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("image/png", share.type)
        assertEquals("com.sports.schedules.football.nfl.file.provider", share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)
        assertTrue(live.externalCacheDir!!.listFiles()!!.any { it.name.endsWith(".png") && it.length() > 0 })

        val tickets = open(203)
        tickets.findViewById<View>(R.id.ticket_icon)!!.performClick()
        assertEquals(Uri.parse("https://tickets.example/203"), shadowOf(tickets).nextStartedActivity.data)
    }

    /** The team chosen on Player stats is still the one shown when the tab's view is made again. */
    @Test
    fun playerStatsKeepTheChosenTeamWhenTheTabComesBack() {
        val activity = open(201)
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)!!
        val looper = shadowOf(android.os.Looper.getMainLooper())
        pager.setCurrentItem(4, false)
        looper.idle()
        activity.findViewById<View>(R.id.home_toggle)!!.performClick()
        pager.setCurrentItem(0, false) // more than two pages away: the Player stats view is destroyed
        looper.idle()
        pager.setCurrentItem(4, false)
        looper.idle()
        val stats = activity.supportFragmentManager.fragments.filterIsInstance<GamePlayerStatsFragment>().single().requireView()
        assertEquals(View.VISIBLE, stats.findViewById<View>(R.id.home_stats_table_include)!!.visibility)
        assertEquals(View.GONE, stats.findViewById<View>(R.id.away_stats_table_include)!!.visibility)

        // From home, choosing away shows the away table; tapping the chosen team keeps it; home again follows.
        fun shown() = listOf(R.id.away_stats_table_include, R.id.home_stats_table_include).map { stats.findViewById<View>(it)!!.visibility == View.VISIBLE }
        val away = stats.findViewById<MaterialButton>(R.id.away_toggle)!!
        away.performClick()
        assertEquals(listOf(true, false), shown())
        away.performClick()
        assertTrue(away.isChecked)
        assertEquals(listOf(true, false), shown())
        stats.findViewById<View>(R.id.home_toggle)!!.performClick()
        assertEquals(listOf(false, true), shown())
    }
}
