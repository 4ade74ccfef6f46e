/*
 * Fills one row of a multi-stat table from a MultiStatsRowItem. The name cell shows the player
 * name and position, with the position span restyled smaller and in the tertiary color. Each stat
 * value goes into a TextView child after the layout's first two, and the number cell is hidden.
 */
package com.selterex.app.ui.stats

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.selterex.app.binding.MultiStatsRowBinding
import com.sports.schedules.football.nfl.R
import app.util.text.setForegroundColor
import app.util.text.setRelativeSize

class MultiStatsRowView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {
  private val binding by lazy {
    MultiStatsRowBinding.bind(this)
  }

  @SuppressLint("SetTextI18n")
  fun bindItem(item: MultiStatsRowItem) {
    binding.numberCell.visibility = View.GONE

    // A row with no stat item returns here, leaving the name and stat cells unchanged.
    val statItem = item.statItem ?: return

    val nameSpanned = SpannableString(statItem.name + "  " + statItem.position)
    nameSpanned.setRelativeSize(0.8f, statItem.name.length + 1)
    nameSpanned.setForegroundColor(ContextCompat.getColor(context, R.color.text_tertiary), statItem.name.length + 1)

    binding.nameCell.text = nameSpanned

    // Writes min(cells, stats) values. With five children and four stats, min(3, 4) = 3, so the
    // fourth stat is not shown.
    for (index in 0 until kotlin.math.min(binding.layout.childCount - 2, statItem.stats.size)) {
      (binding.layout.getChildAt(index + 2) as? TextView)?.let { cell ->
        cell.text = statItem.stats[index]
      }
    }
  }
}
