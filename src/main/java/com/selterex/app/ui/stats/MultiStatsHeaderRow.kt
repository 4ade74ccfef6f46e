/*
 * Fills a multi-stat table's header row from a MultiStatsHeaderItem: the number cell is hidden,
 * the first category labels the name cell ("All" shows as "Leaders") and later categories go into
 * the layout's stat cells.
 */
package com.selterex.app.ui.stats

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.selterex.app.binding.MultiStatsHeaderRowBinding
import kotlin.math.min

class MultiStatsHeaderRow
  @JvmOverloads
  constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
  ) : FrameLayout(context, attrs, defStyle) {
    private val binding by lazy {
      MultiStatsHeaderRowBinding.bind(this)
    }

    @SuppressLint("SetTextI18n")
    fun bindItem(item: MultiStatsHeaderItem) {
      binding.numberCell.visibility = View.GONE

      // Null or empty categories leave the earlier cell text in place.
      if (item.categories.isNullOrEmpty()) {
        return
      }

      val headers = item.categories
      // With categories ["All", "PTS"] and four layout children, min(2, 1) = 1, so only child 2
      // gets "PTS".
      binding.nameCell.text = if (headers[0] == "All") "Leaders" else headers[0]

      // The first header labels the name cell; the rest go to the stat cells after the first two children.
      for (index in 0 until min(binding.layout.childCount - 2, headers.size - 1)) {
        (binding.layout.getChildAt(index + 2) as? TextView)?.let { cell ->
          cell.text = headers[index + 1]
        }
      }
    }
  }
