/*
 * Inflates the draft clock view inside a real MainActivity and checks how it prints the seconds
 * left on a pick: minutes and seconds while time remains, and "Due Now" at zero.
 */
package com.selterex.app.ui.draft

import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.selterex.app.ui.activities.MainActivity
import com.selterex.library.base.model.DraftPick
import com.sports.schedules.football.nfl.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DraftClockViewTest {
    @Test
    fun showsTheTimeLeftAsMinutesAndSecondsThenDueNow() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // Passing a parent with `attachToRoot` false gives the view layout params without adding
        // it anywhere.
        val clock = LayoutInflater.from(activity).inflate(R.layout.view_draft_clock, FrameLayout(activity), false) as DraftClockView
        val time = clock.requireViewById<TextView>(R.id.clock_time)

        // 125 seconds is 2 × 60 + 5, so the clock reads "2:05".
        clock.setClockState(DraftPick(round = 1, roundPick = 3, overallPick = 3, teamId = 1, timeRemaining = 125), null, null, null, false, activity)
        // The sleep lets the clock's timer fire, and idling the main looper runs the text update
        // it posted.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2:05", time.text.toString())

        // A pick with zero seconds left reads "Due Now" instead of "0:00".
        clock.setClockState(DraftPick(round = 1, roundPick = 4, overallPick = 4, teamId = 2, timeRemaining = 0), null, null, null, false, activity)
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Due Now", time.text.toString())
        controller.destroy() // the clock stops its timer on destroy
    }
}
