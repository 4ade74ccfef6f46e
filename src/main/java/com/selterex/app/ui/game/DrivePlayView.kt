package com.selterex.app.ui.game

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.selterex.app.binding.DrivePlayViewBinding
import com.selterex.library.base.model.League
import com.selterex.library.base.model.football.FootballPlay
import com.selterex.library.base.model.football.downAndDistance

/**
 * One play of a football drive: quarter and clock, down and distance at the yard line, and the
 * description.
 */
class DrivePlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val binding by lazy { DrivePlayViewBinding.bind(this) }

    /**
     * For example "2nd 4:12", "3rd & 7 at NYG 35" and the description; missing parts are left out.
     */
    fun bind(play: FootballPlay, leagueId: Int) {
        binding.leftView.text = listOfNotNull(League.periodOrdinal(play.quarter, leagueId).ifBlank { null }, play.time)
            .joinToString(" ")
        binding.centerView.text = listOfNotNull(play.downAndDistance, play.yardLine?.let { "at $it" }).joinToString(" ")
        binding.descriptionView.text = play.description.orEmpty()
    }
}
