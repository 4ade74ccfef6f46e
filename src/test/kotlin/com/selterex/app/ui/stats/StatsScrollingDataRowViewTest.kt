/*
 * Inflates a stats data row under a plain Application, with no app start, and checks that when
 * scrolling is off, each value becomes one child that takes an equal share of the row's width.
 */
package com.selterex.app.ui.stats

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.selterex.library.base.model.stats.StatRow
import com.sports.schedules.football.nfl.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StatsScrollingDataRowViewTest {
    @Test
    fun everyCellSharesTheRowWhenItDoesNotScroll() {
        // The AppCompat theme wrapper gives the inflated layout the theme attributes it needs.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light)
        val row = LayoutInflater.from(context).inflate(R.layout.view_stats_scrollable_data_row, null) as StatsScrollingDataRowView

        // Three values with scrolling off.
        row.bindStatRow(StatRow(values = listOf("12", "7", "31")), allowScroll = false)

        // One child for each value, each with layout weight 1, so the three share the width
        // equally.
        assertEquals(3, row.childCount)
        (0 until 3).forEach { assertEquals(1f, (row.getChildAt(it).layoutParams as LinearLayout.LayoutParams).weight) }
    }
}
