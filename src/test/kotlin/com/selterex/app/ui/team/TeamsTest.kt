/*
 * Covers the drawer's team list and the team picker it shares with the game list's banner.
 * Favourites sort first and the rest alphabetically, a star toggles a favourite, a search narrows
 * the list, and a row opens the team's page. The stars are also checked after a restart and in
 * storage. Most tests start the main activity after `AppRun.offline()`; the last one calls
 * `reconnect()` so its team page reads the server's data. Searches arrive as ACTION_SEARCH intents
 * delivered with `newIntent`, as Android does for a running activity.
 */
package com.selterex.app.ui.team

import android.app.SearchManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.selterex.app.SportsApp
import com.selterex.app.di.SharedPreferencesFactory
import com.selterex.app.global.AppRun
import com.selterex.app.global.ServedTest
import com.selterex.app.ui.activities.MainActivity
import com.selterex.app.ui.activities.TeamActivity
import com.selterex.app.ui.activities.TeamListActivity
import com.selterex.app.ui.global.TeamNotificationBannerView
import com.selterex.app.ui.views.GameListHeaderView
import com.selterex.app.ui.views.TeamRowView
import com.selterex.library.base.persistence.sqlite.GameDao
import com.selterex.library.base.persistence.sqlite.ScoresDatabaseHelper
import com.selterex.library.base.persistence.sqlite.TeamDao
import com.selterex.library.base.repository.TeamRepo
import com.selterex.library.base.serialization.JsonSerializer
import com.sports.schedules.football.nfl.R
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

/** The drawer's team list, favourites, search, and a team's page. */
@RunWith(RobolectricTestRunner::class)
class TeamsTest : ServedTest() {
    /**
     * Taken once per test instance, which is a fresh application for each Robolectric test.
     */
    private val app = RuntimeEnvironment.getApplication() as SportsApp

    /**
     * Runs before every test, ahead of any activity start.
     */
    @Before
    fun offline() = AppRun.offline()

    /**
     * Resets the Joda clock after every test.
     */
    @After
    fun clock() = DateTimeUtils.setCurrentMillisSystem()

    /**
     * Waits until the list has rows and then reads each row's team name. Only laid-out rows are
     * read, not the whole adapter.
     */
    private fun names(list: RecyclerView) = AppRun.waitFor { list.takeIf { it.childCount > 0 } }!!.let { l ->
        (0 until l.childCount).map { (l.getChildAt(it) as TeamRowView).findViewById<TextView>(R.id.textView)!!.text.toString() }
    }

    @Test
    fun teamListPutsFavouritesFirstTogglesTheStarSearchesAndOpensATeam() {
        val controller = AppRun.startMain()
        val main = controller.get()
        // Team 31 is starred before the list opens, so it is the only favourite.
        app.teamRepo.updateTeamFavorite(app.teamRepo.getTeamById(31)!!, true)
        val nav = main.findViewById<NavigationView>(R.id.navigationView)!!
        main.onNavigationItemSelected(nav.menu.findItem(R.id.drawer_teams))
        val list = AppRun.waitFor { main.findViewById<RecyclerView>(R.id.list) }!!
        val first = names(list)
        // The help line is for the banner's picker alone.
        assertEquals(View.GONE, main.findViewById<View>(R.id.helpText)!!.visibility)
        // The favourite comes first.
        assertEquals(app.teamRepo.getTeamById(31)!!.fullName, first[0])
        // Every team after it is in alphabetical order.
        assertEquals(first.drop(1), first.drop(1).sorted())

        (list.getChildAt(1) as TeamRowView).findViewById<android.view.View>(R.id.favoriteIconView)!!.performClick()
        // Tapping the star on the second row makes that team a favourite; the team is found by its
        // full name.
        assertTrue(app.teamRepo.isFavoriteTeamId(app.teamRepo.getNonTemporaryTeams().first { it.fullName == first[1] }.id))

        // A search for "new york" sent to the running main activity.
        controller.newIntent(Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "new york"))
        // Waits until the list has narrowed to fewer than five rows.
        AppRun.waitFor { list.takeIf { it.childCount < 5 } }
        // Only teams whose names start with "New York" remain.
        assertTrue(names(list).all { it.startsWith("New York") })

        list.getChildAt(0).performClick()
        // A row opens TeamActivity.
        assertEquals(TeamActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    /** The game list's first row says what it offers; "My Teams" opens the team picker with its help text. */
    @Test
    fun theFavouritesBannerOffersThePickerWhichShowsItsHelp() {
        // With no favourites set, the game list's first row is the team banner.
        val main = AppRun.startMain().get()
        val rows = AppRun.waitFor { main.findViewById<RecyclerView>(R.id.gameList)?.takeIf { it.childCount > 0 } }!!
        val banner = rows.getChildAt(0) as TeamNotificationBannerView
        // The banner's texts, in order, are its message, its No button and its Yes button.
        assertEquals(listOf(R.string.team_banner_message, R.string.team_banner_no, R.string.team_banner_yes).map(app::getString), AppRun.texts(banner))
        banner.findViewById<View>(R.id.buttonYes)!!.performClick()
        // Yes starts the team picker, built here from that intent.
        val picker = Robolectric.buildActivity(TeamListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val help = AppRun.waitFor { picker.findViewById<TextView>(R.id.helpText) }!!
        // Here the help line is shown, unlike in the drawer's list.
        assertTrue(help.isShown)
        assertEquals(app.getString(R.string.team_list_help), help.text.toString())
    }

    /** A search that reaches the open team list replaces the one that started it. */
    @Test
    fun theTeamListKeepsTheLatestSearch() {
        // Starts the app so that its data exists before the picker opens on its own.
        AppRun.startMain()
        val started = Intent(app, TeamListActivity::class.java).setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "new york")
        val controller = Robolectric.buildActivity(TeamListActivity::class.java, started).setup()
        // The first search leaves between one and four rows.
        val list = AppRun.waitFor { controller.get().findViewById<RecyclerView>(R.id.list)?.takeIf { it.childCount in 1..4 } }!!
        // As Android delivers it to a running activity: paused, handed the intent, resumed.
        controller.pause().newIntent(Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Eagles")).resume()
        // Waits for the single Eagles row; if it never comes, the current list is read, so the
        // assertion reports what is shown.
        assertEquals(listOf("Philadelphia Eagles"), names(AppRun.waitFor { list.takeIf { it.childCount == 1 } } ?: list))
    }

    @Test
    fun teamPageShowsTheTeamAFavouriteStarFourTabsAndItsScheduleWhoseRowOpensTheGame() {
        AppRun.startMain()
        // Team page for team 19.
        val team = Robolectric.buildActivity(TeamActivity::class.java, Intent(app, TeamActivity::class.java).putExtra("tid", 19)).setup().get()
        // The header starts with the city, then the team name on the next line.
        assertTrue(team.findViewById<TextView>(R.id.teamInfo)!!.text.startsWith("Philadelphia\nEagles"))
        // The toolbar star makes team 19 a favourite.
        team.findViewById<android.view.View>(R.id.toolbar_favorite_icon)!!.performClick()
        assertTrue(app.teamRepo.isFavoriteTeamId(19))
        val tabs = team.findViewById<TabLayout>(R.id.tabLayout)!!
        assertEquals(listOf("Schedule", "Standings", "Stats", "Team Leaders"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // The schedule tab lists a season header and one game.
        val list = AppRun.waitFor { team.findViewById<RecyclerView>(R.id.list)?.takeIf { it.childCount == 2 } }!!
        assertEquals("Regular Season", (list.getChildAt(0) as GameListHeaderView).findViewById<TextView>(R.id.leftTextView)?.text.toString())
        list.getChildAt(1).performClick()
        // Tapping the game row starts a screen for game 1002, passed as the "gid" extra.
        assertEquals(1002, shadowOf(team).nextStartedActivity.getIntExtra("gid", 0))
    }

    /**
     * Opens the drawer's team list and waits for its RecyclerView to exist; rows may still be
     * loading.
     */
    private fun openTeams(main: MainActivity): RecyclerView {
        main.onNavigationItemSelected(main.findViewById<NavigationView>(R.id.navigationView)!!.menu.findItem(R.id.drawer_teams))
        return AppRun.waitFor { main.findViewById<RecyclerView>(R.id.list) }!!
    }

    @Test
    fun twoStarredTeamsLeadTheListAfterARestartAndSearchesNarrowOrShowAll() {
        // With no favourites yet, the list is alphabetical, so row 2 comes before row 4 and
        // `starred` is already sorted.
        val list = openTeams(AppRun.startMain().get())
        val starred = names(list).let { listOf(it[2], it[4]) }
        // Stars the teams on rows 2 and 4.
        listOf(2, 4).forEach { list.getChildAt(it).findViewById<View>(R.id.favoriteIconView)!!.performClick() }

        // A new start lists them first and reads them back from storage (SQLite teams, stored ids).
        val controller = AppRun.startMain()
        // A second start, which opens the team list again.
        val again = openTeams(controller.get())
        // Both starred teams lead the new list.
        assertEquals(starred, names(again).take(2))
        val prefs = SharedPreferencesFactory.provide(app)
        // Waits until both ids have been written to the "favoriteTeamIds" set.
        AppRun.waitFor { prefs.getStringSet("favoriteTeamIds", null)?.takeIf { it.size == 2 } }
        // A new database helper opens the same SQLite file, as a fresh process would.
        val db = ScoresDatabaseHelper(app)
        // A repository built from scratch over that database and the stored preferences.
        val restarted = TeamRepo(TeamDao(db, JsonSerializer()), GameDao(db, JsonSerializer()), app.leagueRepo, prefs)
        // It finds the same two favourites; the names are sorted to match `starred`.
        assertEquals(starred, restarted.getFavoriteTeams().map { it.fullName }.sorted())

        val teams = app.teamRepo.getNonTemporaryTeams()
        // Sends the query to the main activity and waits until the adapter's count equals the
        // number of teams whose full name contains the query, ignoring case. It returns null if
        // the counts never match.
        fun shown(query: String): Int? {
            controller.newIntent(Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query))
            return AppRun.waitFor { again.adapter!!.itemCount.takeIf { n -> n == teams.count { it.fullName.contains(query, true) } } }
        }
        // "a" matches more than one team but not every team.
        assertTrue(shown("a")!! in 2 until teams.size)
        assertEquals(1, shown("Eagles"))
        assertEquals(listOf("Philadelphia Eagles"), names(AppRun.waitFor { again.takeIf { it.childCount == 1 } }!!))
        // Every name contains the empty string, so an empty query lists all teams.
        assertEquals(teams.size, shown(""))
    }

    @Test
    fun teamPageTabsShowTheServersScheduleStandingsStatsAndLeaders() {
        // Team 14's page reads its tabs from the server.
        AppRun.reconnect()
        AppRun.startMain()
        val team = Robolectric.buildActivity(TeamActivity::class.java, Intent(app, TeamActivity::class.java).putExtra("tid", 14)).setup().get()
        val pager = team.findViewById<ViewPager>(R.id.viewPager)!!
        // On each try, selects the tab and reads the trimmed, non-empty texts of that tab's
        // fragment. It is found by the "android:switcher:<pager id>:<index>" tag that a fragment
        // pager adapter uses. The texts are accepted once the first one matches `first`.
        fun page(index: Int, first: String) = AppRun.waitFor {
            pager.currentItem = index
            AppRun.texts(team.supportFragmentManager.findFragmentByTag("android:switcher:${pager.id}:$index")?.view)
                .map { it.trim() }.filter { it.isNotEmpty() }.takeIf { it.firstOrNull() == first }
        }!!
        val schedule = page(0, "Regular Season")
        // Texans appear before Patriots in the schedule.
        assertEquals(listOf("Texans", "Patriots"), schedule.filter { it == "Texans" || it == "Patriots" })
        // The schedule has a regulation win and an overtime win with their scores.
        assertTrue(schedule.any { it.startsWith("Win 27-20") } && schedule.any { it.startsWith("OT Win 31-28") })
        // The team's conference (the server's AFC rows, labelled with the app's team names), its team stats, its players only.
        assertEquals(listOf("Chiefs", "Patriots", "Texans", "Steelers"), page(1, "Chiefs").chunked(5).map { it[0] })
        // Each team stat shows its name, then its rank, then its value.
        assertEquals(listOf("Total Offense", "Yards per Game", "1st", "402", "Points per Game", "1st", "29.0"), page(2, "Total Offense"))
        val leaders = page(3, "Passing")
        // The leaders tab includes B. Stone and his figures, but not A. Walker.
        assertTrue(leaders.containsAll(listOf("B. Stone 15", "580", "5")) && "A. Walker 10" !in leaders)
    }
}
