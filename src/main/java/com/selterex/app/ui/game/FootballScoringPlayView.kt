/*
 * Binds one football scoring play into this row through a view binding created on first use,
 * filling the score type and description text and showing the team either as a logo or as its
 * short name, never both.
 */
package com.selterex.app.ui.game

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.selterex.app.binding.FootballScoringPlayBinding
import com.selterex.library.base.model.Team
import com.selterex.library.base.model.football.FootballPlay

class FootballScoringPlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val binding by lazy { FootballScoringPlayBinding.bind(this) }

    fun bindPlay(play: FootballPlay, team: Team?, showLogos: Boolean) {
        // True only when logos are enabled and the team supplies a drawable, which is applied
        // through `also` as a side effect. Short-circuiting skips `logo()` entirely when
        // `showLogos` is false. Example: showLogos true, team null gives false, so the name view
        // shows an empty string.
        val showTeamLogo = showLogos && team?.logo(context)?.also {
            binding.logoView.setImageDrawable(it)
        } != null
        binding.teamNameView.text = if (!showTeamLogo) team?.shortName.orEmpty() else ""
        binding.teamNameView.isVisible = !showTeamLogo
        binding.logoView.isVisible = showTeamLogo
        binding.scoreTypeView.text = play.scoreType
        binding.descriptionView.text = play.description
    }
}
