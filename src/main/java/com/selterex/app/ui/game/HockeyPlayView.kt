/*
 * Renders a hockey play row in two modes. `bindPlay` serves the general play list, highlighting
 * score rows and colouring penalty events. `bindScorePlay` serves score summaries, appending the
 * running score under the time. Both modes share `bindTeam` for the logo-or-name choice and
 * `formatEvent` for the styled event prefix, all through a lazily created view binding.
 */
package com.selterex.app.ui.game

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.util.text.setTypeface
import app.util.text.setForegroundColor
import com.selterex.app.binding.HockeyPlayBinding
import com.selterex.library.base.model.Play
import com.selterex.library.base.model.Team
import com.selterex.library.base.model.isPenalty
import com.selterex.library.base.model.isScore
import com.selterex.library.base.model.timeDisplay
import com.sports.schedules.football.nfl.R

class HockeyPlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding by lazy { HockeyPlayBinding.bind(this) }

    /**
     * Builds "event: description" when the description has non-blank text, otherwise just the
     * event. Styling covers only the range 0 until event.length. Example: event "Goal" with
     * description "Smith" gives "Goal: Smith", with only the first 4 characters in medium weight,
     * and coloured too when isPenalty is true.
     */
    private fun formatEvent(event: String, description: String?, isPenalty: Boolean): CharSequence {
        val text = if (!description.isNullOrBlank()) "$event: $description" else event
        return SpannableString(text).apply {
            setTypeface("sans-serif-medium", 0, event.length)
            if (isPenalty) setForegroundColor(ContextCompat.getColor(context, R.color.text_penalty), 0, event.length)
        }
    }

    /**
     * The short name is written even when it ends up hidden, so the text view never keeps a
     * previous team's name.
     */
    private fun bindTeam(team: Team?, showLogos: Boolean) {
        binding.teamView.text = team?.shortName.orEmpty()
        val showTeamLogo = showLogos && team?.logo(context)?.also {
            binding.logoView.setImageDrawable(it)
        } != null
        binding.logoView.isVisible = showTeamLogo
        binding.teamView.isVisible = !showTeamLogo
    }

    @SuppressLint("SetTextI18n")
    fun bindPlay(play: Play, team: Team?, showLogos: Boolean) {
        bindTeam(team, showLogos)

        binding.timeView.text = play.timeDisplay(team)
        // The event prefix is used only for penalty or score plays that have a non-blank event.
        // The `!!` relies on that check in the same condition. Every other play shows its plain
        // description.
        binding.descriptionView.text = if ((play.isPenalty() || play.isScore()) && !play.event.isNullOrBlank()) {
            formatEvent(play.event!!, play.description, play.isPenalty())
        } else {
            play.description
        }

        // Passing 0 clears the background for non-score plays, so a row rebound from a score play
        // does not keep the highlight.
        setBackgroundColor(if (play.isScore()) ContextCompat.getColor(context, R.color.background_score) else 0)
    }

    @SuppressLint("SetTextI18n")
    fun bindScorePlay(play: Play, team: Team?, showLogos: Boolean) {
        bindTeam(team, showLogos)

        // A score summary formats any non-blank event but always passes false for the penalty
        // flag, so no penalty colour appears here. This mode also never touches the background.
        binding.descriptionView.text = if (!play.event.isNullOrBlank()) {
            formatEvent(play.event!!, play.description, false)
        } else {
            play.description
        }

        // A blank or null score falls back to the raw `play.time`, not `timeDisplay`. Otherwise
        // the formatted time and the score sit on two lines.
        binding.timeView.text = when (play.score.isNullOrBlank()) {
            true -> play.time
            else -> "${play.timeDisplay(team)}\n${play.score}"
        }
    }
}
