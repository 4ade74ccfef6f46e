package com.selterex.app.ui.stats

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.selterex.app.binding.StatsLabelRowBinding
import com.selterex.app.global.LeagueCode
import com.selterex.library.base.model.PlayerStatRow
import com.selterex.library.base.model.labelForTable
import com.selterex.library.base.model.stats.StatRow
import com.sports.schedules.football.nfl.R

class StatsScrollingLabelRowView : LinearLayout {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private val bindingLazy: StatsLabelRowBinding by lazy { StatsLabelRowBinding.bind(this) }
    /**
     * Resolved once when the view is built, then passed to labelForTable on every bind.
     */
    private val textColor = ContextCompat.getColor(context, R.color.text_table_secondary)

    fun bindPlayerRow(row: PlayerStatRow) {
        // LeagueCode.id is read at bind time. A row without a player gets an empty label,
        // replacing any earlier text, and the number column is hidden on every bind.
        bindingLazy.labelCell.text = row.player?.labelForTable(LeagueCode.id, textColor) ?: ""
        bindingLazy.numberCell.visibility = View.GONE
    }

    fun bindStatRow(row: StatRow) {
        bindingLazy.labelCell.text = row.player?.labelForTable(LeagueCode.id, textColor) ?: ""
        bindingLazy.numberCell.visibility = View.GONE
    }
}
