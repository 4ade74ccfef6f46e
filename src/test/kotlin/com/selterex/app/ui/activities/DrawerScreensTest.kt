package com.selterex.app.ui.activities

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.selterex.app.SportsApp
import com.selterex.app.global.AppRun
import com.selterex.app.global.ServedTest
import com.selterex.app.ui.fragments.GameListFragment
import com.selterex.app.ui.fragments.StandingsFragment
import com.selterex.app.ui.fragments.standings.StandingsChildFragment
import com.selterex.app.ui.stats.SingleStatTable
import com.selterex.app.ui.stats.StatLeadersFragment
import com.selterex.app.ui.stats.StatsSummaryFragment
import com.selterex.app.ui.toolbar.MainToolbar
import com.sports.schedules.football.nfl.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** The drawer's News, Standings and Stats screens against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class DrawerScreensTest : ServedTest() {
    private val app = RuntimeEnvironment.getApplication() as SportsApp
    /**
     * Set by each open(), so a test can pause, stop and resume the same main screen later.
     */
    private lateinit var mainRun: ActivityController<MainActivity>

    /**
     * Unlike AppRun.waitFor, an exception thrown by check counts as not ready yet. The loop makes
     * 200 tries, each idling the looper and sleeping 20 ms.
     */
    private fun <T> waitFor(check: () -> T?): T {
        for (i in 0 until 200) {
            runCatching(check).getOrNull()?.let { return it }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // A last unguarded try lets a lasting failure surface as its own exception, or as a
        // NullPointerException from !!, instead of returning null.
        return check()!!
    }

    /** From the splash to the main screen, then the drawer item [itemId]. */
    private fun open(itemId: Int, beforeOpening: () -> Unit = {}): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The intent the splash started becomes the main screen's launch intent.
        mainRun = Robolectric.buildActivity(MainActivity::class.java, waitFor { shadowOf(splash).nextStartedActivity }).setup()
        val main = mainRun.get()
        // Runs after the main screen is set up but before the drawer item is chosen, so the opened
        // screen sees its effect.
        beforeOpening()
        main.onNavigationItemSelected(main.requireViewById<NavigationView>(R.id.navigationView).menu.findItem(itemId))
        // Any fragment other than the game list that has a view counts as the drawer screen being
        // shown.
        waitFor { main.supportFragmentManager.fragments.firstOrNull { it !is GameListFragment && it.view != null } }
        return main
    }

    /**
     * Yields null while the row is not laid out, so callers keep polling.
     */
    private fun RecyclerView.textAt(position: Int, id: Int) =
        findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(id)?.text?.toString()

    @Test
    fun newsHasTheFavouriteTeamPageThenTheLeagueWithAnAdSlotAndATapLeavesTheApp() {
        // Team 14 is made a favourite before News opens, which puts its page in front of the
        // league's.
        val main = open(R.id.drawer_news) { app.teamRepo.updateTeamFavorite(app.teamRepo.getTeamById(14)!!, true) }
        val tabs = main.requireViewById<TabLayout>(R.id.tabLayout)
        waitFor { tabs.getTabAt(1)?.text?.toString() }
        assertEquals(listOf(app.teamRepo.getTeamById(14)!!.name, app.getLeague().shortName), (0..1).map { tabs.getTabAt(it)!!.text.toString() })

        val pager = main.requireViewById<ViewPager2>(R.id.viewPager)
        pager.currentItem = 1
        // ViewPager2's child 0 is its inner RecyclerView; the item at adapter position 1 (the
        // league page) is itself a list. The test waits until that list holds all 3 rows.
        val league = waitFor { ((pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)?.itemView as RecyclerView).takeIf { it.adapter!!.itemCount == 3 } }
        // The third row has a different view type from the first two.
        assertEquals(listOf(0, 0, 1), (0..2).map { league.adapter!!.getItemViewType(it) })
        waitFor { league.findViewHolderForAdapterPosition(0) }!!.itemView.performClick()
        // The looper clock is advanced 600 ms so the delayed work after the tap runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals("You are now leaving the app for an outside news website", waitFor { main.requireViewById<TextView>(R.id.snackbar_text) }.text.toString())
        val browse = waitFor { shadowOf(main).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, browse.action)
        assertEquals("https://news.example/nfl/1", browse.dataString)
    }

    @Test
    fun standingsShowOneTablePerPageEachWithItsOwnTableAlsoAfterTwoMoreUpdates() {
        val main = open(R.id.drawer_standings)
        val tabs = main.requireViewById<TabLayout>(R.id.tabLayout)
        waitFor { tabs.getTabAt(1) }
        assertEquals(listOf("AFC", "NFC"), (0..1).map { tabs.getTabAt(it)!!.text.toString() })

        // Fetches the standings pages from the child fragment manager of the fragment tagged with
        // its class's simple name.
        val pages = main.supportFragmentManager.findFragmentByTag(StandingsFragment::class.java.simpleName)!!.childFragmentManager
        // Matches the page by its "idx" argument, since the pager can keep pages in any order.
        fun table(idx: Int) = pages.fragments.filterIsInstance<StandingsChildFragment>().firstOrNull { it.requireArguments().getInt("idx") == idx }
            ?.view?.findViewById<RecyclerView>(R.id.standingsTable)
        // Adapter position 0 is the table's header row, whose label is the conference name.
        fun header(idx: Int) = table(idx)?.textAt(0, R.id.labelCell)
        assertEquals("AFC", waitFor { header(0) })
        main.requireViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        assertEquals("NFC", waitFor { header(1) })
        // Five rows: the header plus four teams.
        assertEquals(5, table(1)!!.adapter!!.itemCount)
        // Each team row has a cell under each of the header's columns.
        assertEquals((table(1)!!.getChildAt(0) as ViewGroup).childCount, (table(1)!!.getChildAt(1) as ViewGroup).childCount)

        // Each return to the screen collects the standings again and refreshes the pager while its pages are shown.
        repeat(2) { mainRun.pause().stop().start().resume() }
        // Flushes the pending work from the two lifecycle cycles before polling.
        shadowOf(Looper.getMainLooper()).idle()
        // Polls until both pages show a header again, that is, until neither header is null.
        assertEquals(listOf("AFC", "NFC"), waitFor { (0..1).map(::header).takeIf { null !in it } })
    }

    @Test
    fun statsTabsPerCategoryAHeaderOpensTheCategoryTableAndTheChevronTogglesTeamsAndPlayers() {
        val main = open(R.id.drawer_stats)
        val tabs = main.requireViewById<TabLayout>(R.id.tabLayout)
        waitFor { tabs.getTabAt(1) }
        assertEquals(listOf("Passing", "Rushing"), (0..1).map { tabs.getTabAt(it)!!.text.toString() })
        // Takes the first view with the statsList id and waits until its first label is laid out.
        val summary = waitFor { main.requireViewById<SingleStatTable>(R.id.statsList)?.takeIf { it.textAt(0, R.id.labelCell) != null } }
        // Row 0 holds the category heading and row 1 the leader's line.
        assertEquals(listOf("Passing Yards", "B. Stone 15"), listOf(summary.textAt(0, R.id.labelCell), summary.textAt(1, R.id.labelCell)))

        summary.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = waitFor { shadowOf(main).nextStartedActivity }
        assertEquals(StatDetailActivity::class.java.name, detail.component?.className)
        // The detail screen is built from the intent the summary started, as the system would
        // build it.
        val table = Robolectric.buildActivity(StatDetailActivity::class.java, detail).setup().get()
        assertEquals("Passing", table.supportActionBar!!.title)
        // Waits for exactly three rows, since the table may fill in stages.
        assertEquals(3, waitFor { table.requireViewById<SingleStatTable>(R.id.statsList).adapter!!.itemCount.takeIf { it == 3 } })

        val pages = main.supportFragmentManager.findFragmentByTag(StatLeadersFragment::class.java.simpleName)!!.childFragmentManager
        // Stats pages carry their position under "index", unlike the "idx" key used by the
        // standings pages.
        fun header(idx: Int) = pages.fragments.filterIsInstance<StatsSummaryFragment>().firstOrNull { it.requireArguments().getInt("index") == idx }
            ?.view?.findViewById<SingleStatTable>(R.id.statsList)?.textAt(0, R.id.labelCell)
        main.requireViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        // Page 1 must be shown before the toggle, so that both pages are rebuilt afterwards.
        waitFor { header(1) }
        val chevron = main.requireViewById<MainToolbar>(R.id.toolbar).toolbarTitleTextView!!
        chevron.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(main.getString(R.string.title_team_stats), main.supportActionBar!!.title)
        assertEquals(listOf("Total Offense", "Total Defense"), (0..1).map { tabs.getTabAt(it)!!.text.toString() })
        // Polls until page 0 no longer shows the player heading, meaning the team pages have
        // replaced it.
        assertEquals(listOf("Yards per Game", "Yards Allowed per Game"), waitFor { (0..1).map(::header).takeIf { it[0] != "Passing Yards" } })

        // Back to players: the pager is rebuilt again with its pages shown, each keeping its own category.
        chevron.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Passing Yards", "Rushing Yards"), waitFor { (0..1).map(::header).takeIf { it[0] != "Yards per Game" } })
    }
}
