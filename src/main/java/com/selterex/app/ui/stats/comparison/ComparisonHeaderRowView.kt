/*
 * Fills a header row with a centered label and away and home values on the left and right, turning
 * any missing text into an empty string. It also sets the top margin: none for the top header,
 * otherwise 14 dp.
 */
package com.selterex.app.ui.stats.comparison

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.selterex.app.binding.ComparisonHeaderRowBinding
import com.selterex.app.binding2.dpToPixels
import com.selterex.library.base.model.ComparisonRow

class ComparisonHeaderRowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0): FrameLayout(context, attrs, defStyle) {

    private val binding by lazy { ComparisonHeaderRowBinding.bind(this) }

    fun bind(row: ComparisonRow, topHeader: Boolean) {
        binding.centerTextView.text = row.label ?: ""
        binding.leftTextView.text = row.values?.away ?: ""
        binding.rightTextView.text = row.values?.home ?: ""
        ((layoutParams) as? ViewGroup.MarginLayoutParams)?.also {
            it.topMargin = if (topHeader) 0 else context.dpToPixels(14)
        }
    }
}
