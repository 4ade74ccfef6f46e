/*
 * Runs the app from the splash screen, opens the drawer's Draft board and checks its rows, the
 * on-the-clock header, a pick's detail screen and the team filter. The second test checks a detail
 * screen for an unknown pick. The class's tall-screen qualifier gives room for every board row to
 * be laid out, since the assertions read only laid-out children. The local `waitFor` lets
 * background work finish between checks. The clock is frozen, so the time left on the clock falls
 * in a known range.
 */
package com.selterex.app.ui.draft

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.selterex.app.global.AppRun
import com.selterex.app.global.ServedTest
import com.selterex.app.ui.activities.MainActivity
import com.selterex.app.ui.activities.SplashActivity
import com.selterex.app.viewmodel.DraftFilterViewModel
import com.sports.schedules.football.nfl.R
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Drawer Draft shows the server's board with the clock; the team filter; a pick's detail. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class DraftTest : ServedTest() {
    /**
     * Resets the Joda clock after every test.
     */
    @After
    fun clock() = DateTimeUtils.setCurrentMillisSystem()

    /**
     * Polls up to 100 times, sleeping 50 ms and idling the main looper between tries, which is
     * about five seconds in all.
     */
    private fun <T> waitFor(check: () -> T?): T {
        for (i in 0 until 100) {
            check()?.let { return it }
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
        // One last check after the loop; the `!!` throws if it is still null, which fails the
        // test.
        return check()!!
    }

    /**
     * Reads one view's text from each laid-out row; a row without that view, such as a round
     * header, gives null.
     */
    private fun RecyclerView.texts(id: Int) = (0 until childCount).map { getChildAt(it).findViewById<TextView?>(id)?.text?.toString() }

    /**
     * Returns the CharSequence; callers convert it when they compare it with a String.
     */
    private fun android.app.Activity.text(id: Int) = findViewById<TextView>(id)!!.text

    @Test
    fun boardFilterAndPickDetail() {
        DateTimeUtils.setCurrentMillisFixed(DateTime.parse("2026-12-17T12:00:00Z").millis)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The main screen is built from whatever intent the splash started.
        val main = Robolectric.buildActivity(MainActivity::class.java, waitFor { shadowOf(splash).nextStartedActivity }).setup().get()
        main.onNavigationItemSelected(main.findViewById<NavigationView>(R.id.navigationView)!!.menu.findItem(R.id.drawer_draft))
        // Four rows: the Round 1 header and three picks.
        val list = waitFor { main.findViewById<RecyclerView?>(R.id.list)?.takeIf { it.childCount == 4 } }
        assertEquals("Round 1", (list.getChildAt(0) as TextView).text.lines().first())
        // Only the first pick has a player; the open picks show empty text.
        assertEquals(listOf(null, "Evan Brooks\nQB • State University", "", ""), list.texts(R.id.draftChoice))
        // The clock's info line ends with the pick on the clock, after its last ", ".
        assertEquals("Pick 2", main.text(R.id.clock_info).split(", ").last())
        assertEquals(main.getString(R.string.draft_on_the_clock), main.text(R.id.clock_title))
        // Under the frozen clock, the time left lies between 8:00 and 9:59.
        assertTrue(waitFor { main.text(R.id.clock_time).toString().takeIf { it.isNotEmpty() } }.matches(Regex("[89]:[0-5]\\d")))

        // An open pick opens nothing; a made pick opens its detail.
        list.getChildAt(2).performClick()
        // Nothing is started, so the shadow returns null.
        assertNull(shadowOf(main).nextStartedActivity)
        list.getChildAt(1).performClick()
        val detailIntent = shadowOf(main).nextStartedActivity
        val detail = Robolectric.buildActivity(DraftPickDetailActivity::class.java, detailIntent).setup().get()
        // The detail screen loads its pick in the background; its title becomes the player's name
        // once loaded.
        waitFor { detail.supportActionBar?.title?.takeIf { it == "Evan Brooks" } }
        assertEquals("QB • State University", detail.text(R.id.schoolView).toString())
        // Height and weight on the first line, hometown on the second.
        assertEquals("6-4, 225\nAustin, TX", detail.text(R.id.infoView).toString())
        assertEquals("Round 1, Pick 1", detail.text(R.id.pickView).toString())
        assertEquals("A franchise quarterback pick.", detail.text(R.id.analysisText).toString())

        // The filter icon opens the team filter; picking one team shows only its picks.
        main.findViewById<View>(R.id.filter_icon)!!.performClick()
        // The filter activity is built from the intent that the filter icon started.
        val filter = Robolectric.buildActivity(DraftFilterActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val filterModel = ViewModelProvider(filter.get())[DraftFilterViewModel::class.java]
        // The filter item for team 9.
        val team = filterModel.draftFilterItems.first { it.team.id == 9 }
        // Chosen, cleared and chosen again, the team shows as chosen.
        filterModel.toggleFilter(team)
        filterModel.clearFilters()
        filterModel.toggleFilter(team)
        // After toggle, clear and toggle again, the item ends up selected.
        assertTrue(team.selected)
        // Closing the filter activity applies its choice to the board.
        filter.pause().stop().destroy()
        // Two rows remain: the round header and team 9's one pick.
        waitFor { list.takeIf { it.childCount == 2 } }
        // That pick is still open, so its choice text is empty.
        assertEquals(listOf(null, ""), list.texts(R.id.draftChoice))
    }

    @Test
    fun unknownPickShowsTheServerErrorAndStaysBlank() {
        // Runs the splash so that the app has finished starting before the detail screen opens
        // directly with a pick id the server does not know.
        AppRun.online()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor { shadowOf(splash).nextStartedActivity }
        val detail = Robolectric.buildActivity(DraftPickDetailActivity::class.java, Intent(splash, DraftPickDetailActivity::class.java).putExtra("draft_id", 99)).setup().get()
        // Waits for the snackbar's text view, which exists only once the snackbar is shown.
        val bar = waitFor { detail.findViewById<TextView?>(com.google.android.material.R.id.snackbar_text) }
        assertEquals(detail.getString(R.string.no_server_connection), bar.text.toString())
        // The title stays a single space rather than showing any pick.
        assertEquals(" ", detail.supportActionBar?.title)
    }
}
