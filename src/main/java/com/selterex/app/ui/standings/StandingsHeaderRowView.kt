/*
 * Fills a standings header row from a StandingsRow: a blanked rank cell, a label cell and one
 * header cell per remaining value, reusing child cells and dropping extras so a reused row shows
 * only this row's columns.
 */
package com.selterex.app.ui.standings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.selterex.app.binding.StandingsHeaderRowViewBinding
import com.selterex.app.binding2.inflateAndAdd
import com.selterex.library.base.model.StandingsRow
import com.sports.schedules.football.nfl.R

class StandingsHeaderRowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : LinearLayout(context, attrs, defStyle)
{
    private val binding by lazy { StandingsHeaderRowViewBinding.bind(this) }


    /**
     * Reuses the child at index col when it is a TextView; otherwise inflates a header cell
     * through inflateAndAdd on this row.
     */
    private fun cellAt(col: Int): TextView {
        return (getChildAt(col) as? TextView) ?: run {
            LayoutInflater.from(context).inflateAndAdd(R.layout.view_standings_header_cell, this) as TextView
        }
    }


    fun bind(row: StandingsRow, hasRanks: Boolean) {
        val list = row.values ?: listOf()

        binding.rankCell.text = " "

        if (list.isNotEmpty()) {
            binding.labelCell.text = list[0]
        }

        // the rank cell comes first, so each value sits one child further on
        for (col in 1 until list.size) {
            cellAt(col + 1).text = list[col]
        }

        // Keeps max(2, values + 1) children; four values leave five (rank, label, three cells),
        // and no values still keep rank and label.
        if (childCount > maxOf(2, list.size + 1)) {
            removeViews(maxOf(2, list.size + 1), childCount - maxOf(2, list.size + 1))
        }

        binding.rankCell.visibility = if (hasRanks) View.VISIBLE else View.GONE
    }
}
