/*
 * Heads a single-stat section with a stat's long label, taken either from a StatRow's headers at a
 * given index or from a TopStat's row and stat index. bindClickable also shows a "View More..."
 * cell. On a debounced click it starts StatDetailActivity for that category and stat index.
 */
package com.selterex.app.ui.stats

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.selterex.app.binding.ViewSingleStatHeaderRowBinding
import com.selterex.app.binding2.setOnDebouncedClickListener
import com.selterex.app.ui.activities.StatDetailActivity
import com.selterex.app.ui.rows.SectionHeader
import com.selterex.library.base.model.stats.StatRow
import com.selterex.library.base.model.stats.TopStat

class SingleStatHeaderRow @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0)
  : FrameLayout(context, attrs, defStyle), SectionHeader {

  private val binding by lazy {
    ViewSingleStatHeaderRowBinding.bind(this)
  }

  fun bindHeaderLabel(row: StatRow, index: Int) {
    // A null header list or a null label gives an empty label.
    binding.labelCell.text = row.headers?.get(index)?.longLabel ?: ""
  }

  fun bindTopStat(row: TopStat) {
    binding.labelCell.text = row.row.headers?.get(row.statIndex)?.longLabel ?: ""
    binding.moreCell.text = "View More..."
  }

  fun setLabel(label: String) {
    binding.labelCell.text = label
  }

  fun bindClickable(isPlayerStats: Boolean, row: TopStat, category: String) {
    bindTopStat(row)
    // The lambda captures row and category, so the click opens the detail for the values passed to
    // this call.
    setOnDebouncedClickListener({ openDetail(isPlayerStats, category, row, this, it) })
  }

  private fun openDetail(isPlayerStats: Boolean, category: String, row: TopStat, headerRow: SingleStatHeaderRow, view: View) {
    StatDetailActivity.start(isPlayerStats, category, row.statIndex, headerRow.context)
  }
}
