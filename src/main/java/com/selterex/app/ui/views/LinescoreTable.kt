/*
 * Lays out a linescore as a header row, an away row and a home row, with one cell per column.
 * setColumns fills each row through cellAt, which reuses an existing cell or inflates a new one.
 * It then trims surplus cells so that a shorter list leaves no stale ones.
 */
package com.selterex.app.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TableLayout
import com.selterex.app.binding.LinescoreBinding
import com.selterex.app.binding2.inflateAndAdd
import com.selterex.library.base.model.LinescoreColumn
import com.sports.schedules.football.nfl.R

class LinescoreTable(context: Context, attrs: AttributeSet) : TableLayout(context, attrs) {

    private val binding by lazy { LinescoreBinding.bind(this) }

    private fun cellAt(row: ViewGroup, col: Int): LinescoreCell {
        var cell = row.getChildAt(col) as? LinescoreCell
        if (cell == null) {
            cell = LayoutInflater.from(context).inflateAndAdd(R.layout.view_linescore_cell, row)
        }

        return cell
    }

    fun setColumns(columns: List<LinescoreColumn>) {
        columns.forEachIndexed { col, column ->
            cellAt(binding.headerRow, col).bindColumn(column.label, column)
            cellAt(binding.awayRow, col).bindColumn(column.values?.away, column)
            cellAt(binding.homeRow, col).bindColumn(column.values?.home, column)
        }
        listOf(binding.headerRow, binding.awayRow, binding.homeRow).forEach { row ->
            if (row.childCount > columns.size) row.removeViews(columns.size, row.childCount - columns.size)
        }
        isStretchAllColumns = true
    }
}
