/*
 * Shows a list of strings as a horizontal row of text cells, reusing child TextViews by index,
 * inflating new ones when there are too few and removing any extras at the end. Both bind methods
 * pass the row's values, treating null as an empty list, into fillCells. fillCells also sets each
 * cell's width: a fixed dimension when scrolling, or equal weight shares when not.
 */
package com.selterex.app.ui.stats

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.selterex.app.binding2.inflateAndAdd
import com.selterex.library.base.model.PlayerStatRow
import com.selterex.library.base.model.stats.StatRow
import com.sports.schedules.football.nfl.R
import kotlin.math.roundToInt

class StatsScrollingDataRowView : LinearLayout {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    // Layout params are only replaced when the scroll mode changes
    private var lastAllowScroll = true

    /**
     * Appends a new cell when none is found, so it relies on fillCells asking for columns in
     * ascending order to land each new cell at index col.
     */
    private fun getOrCreateCell(col: Int): TextView {
        var view = getChildAt(col) as? TextView
        if (view == null) {
            view = LayoutInflater.from(context).inflateAndAdd(R.layout.view_stats_scrollable_cell, this) as TextView
        }

        return view
    }

    private fun fillCells(values: List<String>, allowScroll: Boolean) {
        values.forEachIndexed { col, str ->
            val cell = getOrCreateCell(col)
            cell.text = str

            // The mode is updated only after the loop, so on a switch every cell in this bind gets
            // new params.
            if (lastAllowScroll != allowScroll) {
                cell.layoutParams = if (allowScroll) {
                    LayoutParams(resources.getDimension(R.dimen.stats_scrolling_col_width).roundToInt(), LayoutParams.MATCH_PARENT)
                } else {
                    LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                }
            }
        }
        lastAllowScroll = allowScroll

        // With 5 children and 3 values, removeViews(3, 2) drops indices 3 and 4; empty values
        // remove every cell.
        if (childCount > values.size) {
            removeViews(values.size, childCount - values.size)
        }
    }

    fun bindPlayerRow(row: PlayerStatRow, allowScroll: Boolean) {
        fillCells(row.values ?: emptyList(), allowScroll)
    }

    fun bindStatRow(row: StatRow, allowScroll: Boolean) {
        fillCells(row.values ?: emptyList(), allowScroll)
    }
}
