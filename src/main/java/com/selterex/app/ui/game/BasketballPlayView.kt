/*
 * Binds one play to a row in which the logo and the short name take turns: exactly one of them is
 * visible.
 */
package com.selterex.app.ui.game

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.selterex.app.binding.BasketballPlayBinding
import com.selterex.library.base.model.Play
import com.selterex.library.base.model.Team
import com.selterex.library.base.model.timeDisplay

/**
 * One basketball play: the team's logo (or short name), the clock and the description, as
 * HockeyPlayView shows a hockey play.
 */
class BasketballPlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding by lazy { BasketballPlayBinding.bind(this) }

    fun bind(play: Play, team: Team?, showLogos: Boolean) {
        // Unlike the baseball scoring row, this sets the short name even when the logo will hide
        // it.
        binding.teamView.text = team?.shortName.orEmpty()
        // logo(context) is asked for only when showLogos is true. If there is no team or no
        // drawable, the short name is shown instead.
        val showTeamLogo = showLogos && team?.logo(context)?.also {
            binding.logoView.setImageDrawable(it)
        } != null
        binding.logoView.isVisible = showTeamLogo
        binding.teamView.isVisible = !showTeamLogo
        binding.timeView.text = play.timeDisplay(team)
        binding.descriptionView.text = play.description
    }
}
