/*
 * Shows either the team logo or the team short name, never both, next to the play's description
 * and score.
 */
package com.selterex.app.ui.game

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.selterex.app.binding.BaseballScoringPlayViewBinding
import com.selterex.library.base.model.Team
import com.selterex.library.base.model.baseball.BaseballPlay

/**
 * One baseball scoring play: the team's logo (or short name) and the description with the score,
 * as FootballScoringPlayView shows a football one.
 */
class BaseballScoringPlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val binding by lazy { BaseballScoringPlayViewBinding.bind(this) }

    fun bind(play: BaseballPlay, team: Team?, showLogos: Boolean) {
        // Because of the short circuit, logo(context) runs only when showLogos is true. A null
        // team or a null drawable makes this false.
        val showTeamLogo = showLogos && team?.logo(context)?.also {
            binding.logoView.setImageDrawable(it)
        } != null
        // When the logo is shown, the hidden text is set to "" rather than left holding a short
        // name from an earlier bind.
        binding.teamView.text = if (!showTeamLogo) team?.shortName.orEmpty() else ""
        binding.teamView.isVisible = !showTeamLogo
        binding.logoView.isVisible = showTeamLogo
        // For example, the description "Smith homers" and the score "3-2" become two lines. A null
        // part is dropped, and if both are null the text is "".
        binding.descriptionView.text = listOfNotNull(play.description, play.score).joinToString("\n")
    }
}
