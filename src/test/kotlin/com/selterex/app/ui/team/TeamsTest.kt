package com.selterex.app.ui.team

import android.app.SearchManager
import android.content.Intent
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.selterex.app.ui.views.GameListHeaderView
import org.robolectric.Robolectric
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.selterex.app.SportsApp
import com.selterex.app.global.AppRun
import com.selterex.app.ui.activities.TeamActivity
import com.selterex.app.ui.views.TeamRowView
import com.sports.schedules.football.nfl.R
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J7 and J8: the drawer's team list, favourites, search, and a team's page. */
@RunWith(RobolectricTestRunner::class)
class TeamsTest {
    private val app = RuntimeEnvironment.getApplication() as SportsApp

    @Before
    fun offline() = AppRun.offline()

    @After
    fun clock() = DateTimeUtils.setCurrentMillisSystem()

    private fun names(list: RecyclerView) = AppRun.waitFor { list.takeIf { it.childCount > 0 } }!!.let { l ->
        (0 until l.childCount).map { (l.getChildAt(it) as TeamRowView).findViewById<TextView>(R.id.textView)!!.text.toString() }
    }

    @Test
    fun teamListPutsFavouritesFirstTogglesTheStarSearchesAndOpensATeam() {
        val controller = AppRun.startMain()
        val main = controller.get()
        app.teamRepo.updateTeamFavorite(app.teamRepo.getTeamById(31)!!, true)
        val nav = main.findViewById<NavigationView>(R.id.navigationView)!!
        main.onNavigationItemSelected(nav.menu.findItem(R.id.drawer_teams))
        val list = AppRun.waitFor { main.findViewById<RecyclerView>(R.id.list) }!!
        val first = names(list)
        assertEquals(app.teamRepo.getTeamById(31)!!.fullName, first[0])
        assertEquals(first.drop(1), first.drop(1).sorted())

        (list.getChildAt(1) as TeamRowView).findViewById<android.view.View>(R.id.favoriteIconView)!!.performClick()
        assertTrue(app.teamRepo.isFavoriteTeamId(app.teamRepo.getNonTemporaryTeams().first { it.fullName == first[1] }.id))

        controller.newIntent(Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "new york"))
        AppRun.waitFor { list.takeIf { it.childCount < 5 } }
        assertTrue(names(list).all { it.startsWith("New York") })

        list.getChildAt(0).performClick()
        assertEquals(TeamActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun teamPageShowsTheTeamItsFourTabsAndItsScheduleWhoseRowOpensTheGame() {
        AppRun.startMain()
        val team = Robolectric.buildActivity(TeamActivity::class.java, Intent(app, TeamActivity::class.java).putExtra("tid", 19)).setup().get()
        assertTrue(team.findViewById<TextView>(R.id.teamInfo)!!.text.startsWith("Philadelphia\nEagles"))
        val tabs = team.findViewById<TabLayout>(R.id.tabLayout)!!
        assertEquals(listOf("Schedule", "Standings", "Stats", "Team Leaders"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        val list = AppRun.waitFor { team.findViewById<RecyclerView>(R.id.list)?.takeIf { it.childCount == 2 } }!!
        assertEquals("Regular Season", (list.getChildAt(0) as GameListHeaderView).findViewById<TextView>(R.id.leftTextView)?.text.toString())
        list.getChildAt(1).performClick()
        assertEquals(1002, shadowOf(team).nextStartedActivity.getIntExtra("gid", 0))
    }
}
