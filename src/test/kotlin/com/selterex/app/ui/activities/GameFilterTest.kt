/*
 * Drives MainActivity's game list through GameFilterActivity under Robolectric. The filter icon's
 * click yields an intent, from which the test builds the filter screen. It then reads that
 * screen's GameFilterViewModel items to find rows by label, taps them, and ends the screen through
 * its controller. Only after that does it wait on the list's title, items or GameListViewModel
 * schedule. A selection saved on close is still there the next time the screen opens within the
 * same test, so later steps build on earlier ones.
 */
package com.selterex.app.ui.activities

import android.app.SearchManager
import android.content.Intent
import android.widget.TextView
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.selterex.app.global.AppRun
import com.selterex.app.ui.fragments.GameListFragment
import com.selterex.library.base.model.Game
import com.selterex.app.viewmodel.FilterItem
import com.selterex.app.viewmodel.GameFilterViewModel
import com.selterex.app.viewmodel.GameListViewModel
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The game list's filter icon opens the filter screen; a tap selects, closing saves, a search narrows, Clear empties. */
@RunWith(RobolectricTestRunner::class)
class GameFilterTest {
    @Before
    fun offline() = AppRun.offline()

    /**
     * Puts Joda's clock back on system time, so a fixed time set anywhere in a test does not leak
     * into the next one.
     */
    @After
    fun clock() = DateTimeUtils.setCurrentMillisSystem()

    /**
     * Only headers and options are expected in the list; any other FilterItem kind would fail the
     * cast.
     */
    private fun labels(items: List<FilterItem>) = items.map { (it as? FilterItem.Header)?.label ?: (it as FilterItem.FilterOption).label }

    private fun openFilter(main: MainActivity): Pair<ActivityController<GameFilterActivity>, GameFilterViewModel> {
        main.findViewById<android.view.View>(R.id.filter_icon)!!.performClick()
        val intent: Intent = shadowOf(main).nextStartedActivity
        val screen = Robolectric.buildActivity(GameFilterActivity::class.java, intent).setup()
        val model = ViewModelProvider(screen.get())[GameFilterViewModel::class.java]
        // Items load asynchronously; takeIf yields null while the list is empty, so the wait keeps
        // going until rows exist.
        AppRun.waitFor { model.items.takeIf { it.isNotEmpty() } }
        return screen to model
    }

    /** Opens the filter screen, taps the rows with these labels and closes it. */
    private fun filterBy(main: MainActivity, vararg names: String) {
        val (screen, model) = openFilter(main)
        val list = screen.get().findViewById<RecyclerView>(R.id.list)!!
        for (name in names) {
            // model.items is read again on each pass, so a position reflects whatever the previous
            // tap changed.
            val position = labels(model.items).indexOf(name)
            list.scrollToPosition(position)
            AppRun.waitFor { list.findViewHolderForAdapterPosition(position) }!!.itemView.performClick()
        }
        screen.get().finish()
        // Finishing only marks the activity; driving pause, stop and destroy runs the close path
        // that saves the selection before anything is asserted.
        screen.pause().stop().destroy()
    }

    @Test
    fun aConferenceFiltersTheWeekAndThenOneTeamShowsItsWholeSeason() {
        val main = AppRun.startMain().get()
        val title = main.findViewById<TextView>(R.id.navigation_title)!!
        val games = main.supportFragmentManager.fragments.filterIsInstance<GameListFragment>().single()
        filterBy(main, "American Football Conference")
        // The title gains a second line, the filter's name under the week, once the saved filter
        // reaches the list.
        assertEquals("Week 16\nAFC", AppRun.waitFor { title.text.toString().takeIf { it.contains("\n") } })
        // No AFC team plays in week 16 (the bundled games are NFC games): the row of the AFC's teams alone.
        assertEquals((1..16).toList(), games.currentItems().filterIsInstance<GameListFragment.ByeTeamsItem>().single().byeTeamIds.sorted())
        assertTrue(games.currentItems().none { it is Game })

        // AFC is still selected from the first pass; tapping it again along with Chiefs leaves the
        // title as the team's name alone.
        filterBy(main, "American Football Conference", "Chiefs")
        assertEquals("Chiefs", AppRun.waitFor { title.text.toString().takeIf { it == "Chiefs" } })
        // Keeps header texts and game ids in order and drops every other row, such as bye rows.
        assertEquals(listOf("Regular Season", 1001), games.currentItems().mapNotNull { (it as? GameListFragment.HeaderItem)?.text ?: (it as? Game)?.id })
        // With one team's whole season listed, both week-stepping controls are hidden.
        assertEquals(View.GONE, main.findViewById<View>(R.id.previous_tap)!!.visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.next_icon)!!.visibility)
    }

    @Test
    fun filterScreenPutsTheSelectionFirstSavesItOnCloseAndClearEmptiesIt() {
        val main = AppRun.startMain().get()
        val gameList = ViewModelProvider(main)[GameListViewModel::class.java]
        val (first, model) = openFilter(main)
        assertEquals(listOf("Teams", "Conferences", "Divisions"), model.items.filterIsInstance<FilterItem.Header>().map { it.label })
        val list = first.get().findViewById<RecyclerView>(R.id.list)!!
        val position = labels(model.items).indexOf("NFC East")
        list.scrollToPosition(position)
        val row = AppRun.waitFor { list.findViewHolderForAdapterPosition(position) }!!.itemView
        assertEquals("NFC East", row.findViewById<TextView>(R.id.textView)!!.text.toString())
        row.performClick()
        first.get().finish()
        first.pause().stop().destroy()
        AppRun.waitFor { gameList.scheduleFlow.value.title.takeIf { it.contains("\n") } }
        assertEquals("Week 16\nNFC East", gameList.scheduleFlow.value.title.toString())
        // Of the week's three bundled games (see the last assertion), only 1002 is kept by NFC
        // East.
        assertEquals(listOf(1002), gameList.scheduleFlow.value.games.map { it.id })

        val (second, again) = openFilter(main)
        // On reopening, the saved option is listed first, ahead of the Teams header.
        assertEquals(listOf("NFC East", "Teams"), labels(again.items).take(2))
        assertTrue((again.items[0] as FilterItem.FilterOption).selected)
        second.newIntent(Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Eagles"))
        // The search leaves two items, a header and one option, whose filter value is 19.
        assertEquals(listOf(19), AppRun.waitFor { again.items.takeIf { it.size == 2 } }!!.filterIsInstance<FilterItem.FilterOption>().map { it.gameFilter.value })
        // Clear finishes the screen by itself; destroying it then drops the filter, and all three
        // games return.
        shadowOf(second.get()).clickMenuItem(R.id.menu_clear)
        assertTrue(second.get().isFinishing)
        second.pause().stop().destroy()
        AppRun.waitFor { gameList.scheduleFlow.value.title.takeIf { !it.contains("\n") } }
        assertEquals(3, gameList.scheduleFlow.value.games.size)
    }
}
