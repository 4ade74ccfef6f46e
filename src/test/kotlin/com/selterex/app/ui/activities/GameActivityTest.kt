package com.selterex.app.ui.activities

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.selterex.app.SportsApp
import com.selterex.app.ui.fragments.game.GamePlayerStatsFragment
import com.selterex.app.ui.fragments.game.PlaysFragment
import com.selterex.library.base.network.responses.LeagueSeasonResponse
import com.selterex.library.base.serialization.JsonSerializer
import com.sports.schedules.football.nfl.R
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubScoresServer
import java.io.File

/** J4/J5: a game's detail screen from the real SportsApp, with the stand-in scores server. */
@RunWith(RobolectricTestRunner::class)
class GameActivityTest {
    companion object {
        private lateinit var server: StubScoresServer

        /** Before the app is created: its graph builds the API client with the server's address. */
        @BeforeClass @JvmStatic
        fun start() {
            server = StubScoresServer.start(0)
            System.setProperty(StubScoresServer.URL_PROPERTY, server.baseUrl())
        }

        @AfterClass @JvmStatic
        fun stop() {
            server.stop()
            System.clearProperty(StubScoresServer.URL_PROPERTY)
        }
    }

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
        return Robolectric.buildActivity(GameActivity::class.java, intent).setup().get()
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

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun showsTheGameWithItsTabsAndDrives() {
        val activity = open(201)
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)!!
        assertEquals(listOf("Matchup", "Plays", "Scores", "Stats", "Player Stats"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // A completed game opens on its Stats tab.
        assertEquals(3, activity.findViewById<ViewPager>(R.id.viewPager)!!.currentItem)
        val header = texts(activity.findViewById<View>(R.id.game_header_include)!!)
        assertTrue(header.toString(), header.containsAll(listOf("Patriots", "28", "Chiefs", "31")))

        // The Plays tab: drives newest first, each with its plays (fetched from the server on resume).
        activity.findViewById<ViewPager>(R.id.viewPager)!!.currentItem = 1
        val plays = activity.supportFragmentManager.fragments.filterIsInstance<PlaysFragment>().single()
        waitFor { plays.requireView().findViewById<RecyclerView>(R.id.list)!!.adapter!!.itemCount == 4 }
        val list = texts(plays.requireView())
        assertTrue(list.toString(), list.indexOf("Field Goal") < list.indexOf("Touchdown") && "8 plays, 75 yards, 4:12" in list)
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
        pager.currentItem = 4
        looper.idle()
        activity.findViewById<View>(R.id.home_toggle)!!.performClick()
        pager.currentItem = 0 // more than two pages away: the Player stats view is destroyed
        looper.idle()
        pager.currentItem = 4
        looper.idle()
        val stats = activity.supportFragmentManager.fragments.filterIsInstance<GamePlayerStatsFragment>().single().requireView()
        assertEquals(View.VISIBLE, stats.findViewById<View>(R.id.home_stats_table_include)!!.visibility)
        assertEquals(View.GONE, stats.findViewById<View>(R.id.away_stats_table_include)!!.visibility)
    }
}
