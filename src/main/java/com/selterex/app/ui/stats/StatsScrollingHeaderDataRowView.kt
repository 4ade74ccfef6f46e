/*
 * Fills the header row's dataLayout with text cells using the same reuse, width-switching and
 * trimming approach as the data row. It differs by skipping the first offset values. Player rows
 * pass offset 1, and stat rows show each header's short label from index 0. The view is also a
 * SectionHeader.
 */
package com.selterex.app.ui.stats

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.selterex.app.binding.StatsScrollingDataRowBinding
import com.selterex.app.binding2.inflateAndAdd
import com.selterex.app.ui.rows.SectionHeader
import com.selterex.library.base.model.PlayerStatRow
import com.selterex.library.base.model.stats.StatRow
import com.sports.schedules.football.nfl.R
import kotlin.math.roundToInt

class StatsScrollingHeaderDataRowView : FrameLayout, SectionHeader {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Binds this view's own children when first used rather than at construction.
     */
    private val bindingLazy: StatsScrollingDataRowBinding by lazy { StatsScrollingDataRowBinding.bind(this) }
    private var lastAllowScroll = true

    private fun getOrCreateCell(col: Int): TextView {
        // Cells live in dataLayout, not in this FrameLayout, so indices and trimming refer to
        // dataLayout's children.
        var view = bindingLazy.dataLayout.getChildAt(col) as? TextView
        if (view == null) {
            view = LayoutInflater.from(context).inflateAndAdd(R.layout.view_stats_scrollable_header_cell, bindingLazy.dataLayout) as TextView
        }

        return view
    }

    // Values before offset are not shown as cells
    private fun fillCells(values: List<String>, allowScroll: Boolean, offset: Int) {
        values.forEachIndexed { col, str ->
            if (col >= offset) {
                // With offset 1 and values [a, 10, 20], value 10 goes to cell 0 and value 20 to
                // cell 1.
                val cell = getOrCreateCell(col - offset)
                cell.text = str

                // The width check and update happen inside the loop, so only cells at or past the
                // offset get new params.
                if (lastAllowScroll != allowScroll) {
                    cell.layoutParams = if (allowScroll) {
                        LinearLayout.LayoutParams(resources.getDimension(R.dimen.stats_scrolling_col_width).roundToInt(), LinearLayout.LayoutParams.MATCH_PARENT)
                    } else {
                        LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                    }
                }
            }
        }
        lastAllowScroll = allowScroll

        // Clamped so that, for example, empty values with offset 1 give 0 rather than -1, and
        // every cell is removed.
        val shownCount = maxOf(values.size - offset, 0)
        if (bindingLazy.dataLayout.childCount > shownCount) {
            bindingLazy.dataLayout.removeViews(
                shownCount,
                bindingLazy.dataLayout.childCount - shownCount
            )
        }
    }

    fun bindPlayerRow(row: PlayerStatRow, allowScroll: Boolean) {
        // Offset 1 skips the first value, which StatsScrollingHeaderLabelRowView shows as the
        // label.
        fillCells(row.values ?: emptyList(), allowScroll, 1)
    }

    fun bindStatRow(row: StatRow, allowScroll: Boolean) {
        // A missing short label becomes an empty string so later labels keep their columns. Null
        // headers give an empty list and clear every cell.
        val values = row.headers?.map { it.shortLabel ?: "" }
        fillCells(values ?: emptyList(), allowScroll, 0)
    }
}
