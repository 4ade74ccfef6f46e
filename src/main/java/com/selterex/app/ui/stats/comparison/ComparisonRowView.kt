/*
 * Renders one comparison row: a label with the away value on the left and the home value on the
 * right, a triangle marking the side with the advantage, and bars whose lengths follow each side's
 * percent. Each bar is a border view next to a spacer in a weighted LinearLayout, and the label
 * color depends on whether the row is secondary.
 */
package com.selterex.app.ui.stats.comparison

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import com.selterex.app.binding.ComparisonRowBinding
import com.selterex.library.base.model.ComparisonRow
import com.sports.schedules.football.nfl.R

class ComparisonRowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0): FrameLayout(context, attrs, defStyle) {

    private val binding by lazy { ComparisonRowBinding.bind(this) }

    fun bind(row: ComparisonRow) {
        binding.centerTextView.text = row.label ?: ""
        // Missing values show "-" here, unlike the header row, which shows an empty string.
        binding.leftTextView.text = row.values?.away ?: "-"
        binding.rightTextView.text = row.values?.home ?: "-"
        // A null homeAdvantage hides both triangles, false shows only the left (away) one, and
        // true shows only the right (home) one.
        binding.leftTriangleImage.visibility = if (row.homeAdvantage == false) View.VISIBLE else View.GONE
        binding.rightTriangleImage.visibility = if (row.homeAdvantage == true) View.VISIBLE else View.GONE
        row.percents?.also {
            binding.run {
                // The border and spacer weights add up to 1, so an away percent of 0.3 gives the
                // border 30% of their shared width and the spacer 70%.
                borderLeft.updateLayoutParams<LinearLayout.LayoutParams> { weight = it.away }
                spaceLeft.updateLayoutParams<LinearLayout.LayoutParams> { weight = 1f - it.away }
                borderRight.updateLayoutParams<LinearLayout.LayoutParams> { weight = row.percents?.home ?: 0f }
                spaceRight.updateLayoutParams<LinearLayout.LayoutParams> { weight = 1f - (row.percents?.home ?: 0f) }
            }
            binding.borderLayout.visibility = View.VISIBLE
        } ?: run {
            // INVISIBLE rather than GONE keeps the bar area's space in the layout when a row has
            // no percents.
            binding.borderLayout.visibility = View.INVISIBLE
        }
        binding.centerTextView.setTextColor(
            if (row.isSecondaryRow) {
                ContextCompat.getColor(context, R.color.text_table_secondary)
            } else {
                ContextCompat.getColor(context, R.color.text_table_primary)
            }
        )
    }
}
