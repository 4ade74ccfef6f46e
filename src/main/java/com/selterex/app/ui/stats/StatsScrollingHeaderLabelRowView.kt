/*
 * Sets the header row's label cell from the row and hides its number cell on every bind. Player
 * rows use their first value, which the header data row skips, and stat rows use their category.
 */
package com.selterex.app.ui.stats

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.selterex.app.binding.StatsHeaderLabelRowBinding
import com.selterex.app.ui.rows.SectionHeader
import com.selterex.library.base.model.PlayerStatRow
import com.selterex.library.base.model.stats.StatRow

class StatsScrollingHeaderLabelRowView : FrameLayout, SectionHeader {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private val bindingLazy: StatsHeaderLabelRowBinding by lazy { StatsHeaderLabelRowBinding.bind(this) }

    fun bindPlayerRow(row: PlayerStatRow) {
        // getOrNull gives an empty label for null or empty values instead of throwing.
        bindingLazy.labelCell.text = row.values?.getOrNull(0) ?: ""
        bindingLazy.numberCell.visibility = View.GONE
    }

    fun bindStatRow(row: StatRow) {
        bindingLazy.labelCell.text = row.category
        bindingLazy.numberCell.visibility = View.GONE
    }
}
