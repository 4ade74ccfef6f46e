package com.selterex.app.ui.activities

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.selterex.app.global.AppRun
import com.selterex.app.ui.fragments.NewsFragment
import com.selterex.app.ui.fragments.StandingsFragment
import com.selterex.app.ui.stats.StatLeadersFragment
import com.sports.schedules.football.nfl.R
import org.junit.AfterClass
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubScoresServer

/** The app's start and the drawer's News, Standings and Stats with the device online but the stand-in server down. */
@RunWith(RobolectricTestRunner::class)
class ServerDownScreensTest {
    /** The app reads the server's address when it is created: a stopped server's port, closed from the start. */
    companion object {
        @BeforeClass @JvmStatic
        fun serverDown() {
            System.setProperty(StubScoresServer.URL_PROPERTY, StubScoresServer.start(0).apply { stop() }.baseUrl())
        }

        @AfterClass @JvmStatic
        fun clear() {
            System.clearProperty(StubScoresServer.URL_PROPERTY)
            DateTimeUtils.setCurrentMillisSystem()
        }
    }

    private fun <T> waitFor(check: () -> T?): T? {
        for (i in 0 until 200) {
            runCatching(check).getOrNull()?.let { return it }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun theWeekComesFromTheBundledLeagueAndEachScreenShowsItsErrorOrEmptyText() {
        DateTimeUtils.setCurrentMillisFixed(DateTime.parse("2026-12-17T12:00:00Z").millis)
        AppRun.online()
        val main = AppRun.startMain().get()
        // The first load falls back on raw/league: this week's games still show.
        assertEquals("Week 16", main.requireViewById<TextView>(R.id.navigation_title).text.toString())
        assertEquals(true, waitFor { main.findViewById<RecyclerView>(R.id.gameList)?.childCount?.takeIf { it > 0 } } != null)
        fun open(itemId: Int, screen: Class<*>) {
            main.onNavigationItemSelected(main.requireViewById<NavigationView>(R.id.navigationView).menu.findItem(itemId))
            waitFor { main.supportFragmentManager.findFragmentByTag(screen.simpleName)?.view }
        }
        val empty = { main.findViewById<TextView>(R.id.emptyView)?.takeIf { it.visibility == View.VISIBLE }?.text?.toString() }

        // Online, a failed fetch is reported; nothing has loaded, so the news keep no empty text.
        open(R.id.drawer_news, NewsFragment::class.java)
        assertEquals("Sorry, there was an issue grabbing the latest news.", waitFor { main.findViewById<TextView>(R.id.snackbar_text)?.text?.toString() })
        assertEquals(null, empty())

        open(R.id.drawer_standings, StandingsFragment::class.java)
        assertEquals("No standings available", waitFor(empty))

        // Stats show their empty view only once stats have loaded: without them, no tabs and no pages.
        open(R.id.drawer_stats, StatLeadersFragment::class.java)
        assertEquals(listOf(0, 0, null), listOf(main.requireViewById<TabLayout>(R.id.tabLayout).tabCount,
            main.requireViewById<ViewPager2>(R.id.viewPager).adapter!!.itemCount, empty()))
    }
}
