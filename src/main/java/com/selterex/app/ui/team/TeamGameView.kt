/*
 * Renders one row of a team's schedule, either a game against an opponent or a bye week. bind
 * works out which side the schedule team is on and looks up the opponent through viewHelper. It
 * then fills the broadcast row, the opponent name line and the result or date block, each built in
 * its own SpannableStringBuilder. showByeWeek hides the game-only views and shows a week label in
 * their place. viewHelper must be assigned before bind, and resourceProvider must already be set
 * when onFinishInflate runs, or lateinit access throws.
 */
package com.selterex.app.ui.team

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.selterex.app.binding.TeamGameBinding
import com.selterex.app.binding2.dpToPixels
import com.selterex.app.binding2.setEndDrawable
import com.selterex.app.binding2.setStartDrawable
import com.selterex.app.provider.ThemeColorResolver
import com.selterex.app.ui.views.AlarmIconView
import com.selterex.app.viewmodel.TeamGameHelper
import com.selterex.library.base.model.Game
import com.selterex.library.base.model.Team
import com.sports.schedules.football.nfl.R
import app.util.text.formatMonthDayDowShort
import app.util.text.formatTime
import app.util.text.setDrawable
import app.util.text.setForegroundColor
import app.util.text.setRelativeSize
import app.util.text.setStyle
import app.util.text.setTypeface

class TeamGameView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TeamGameViewBase(context, attrs, defStyle) {

    // Child lookups happen on first use, which is onFinishInflate or a bind call, when the
    // inflated children already exist.
    private val binding: TeamGameBinding by lazy {
        TeamGameBinding.bind(this)
    }

    val alarmIcon: AlarmIconView by lazy {
        binding.alarmIconView
    }

    // Supplies prefs, team lookup, standings rank, favourite state and the score-hiding rule used
    // by every bind step.
    lateinit var viewHelper: TeamGameHelper

    lateinit var resourceProvider: ThemeColorResolver

    // Builds the opponent line as optional rank, name, then the record outside preseason, and
    // attaches the logo and favourite icon around it.
    private fun bindTeamName(game: Game, team: Team, home: Boolean, teamRank: Int?, favoriteTeam: Boolean) {
        val teamNameSpanBuilder = SpannableStringBuilder()

        // A null rank, or one of zero or below, adds no prefix at all.
        teamRank?.also {
            if (teamRank > 0) {
                teamNameSpanBuilder.append("$teamRank")
                // Called while the builder holds only the rank digits, with styling starting at
                // index 0.
                teamNameSpanBuilder.setStyle(1, 0)
                    .setForegroundColor(ContextCompat.getColor(context, R.color.text_primary_alt), 0)
                teamNameSpanBuilder.append(" ")
            }
        }

        // Long names may hold a line break, so the view allows two lines; short names are kept to
        // one.
        if (viewHelper.prefs.showLongTeamNames) {
            val fullName = team.fullNameBreak
            val index = fullName.indexOf("\n")
            // The rank prefix may already be in the builder, so the break index, which is relative
            // to fullName, is offset by startIndex; e.g. prefix "12 " (length 3) and break at 7
            // shrinks the range 3 to 10.
            val startIndex = teamNameSpanBuilder.length
            teamNameSpanBuilder.append(fullName)
            if (index > -1) {
                // shrink the first line of the two-line name
                teamNameSpanBuilder.setRelativeSize(0.7f, startIndex, startIndex + index)
            }
            binding.teamNameView.maxLines = 2
        } else {
            teamNameSpanBuilder.append(team.name)
            binding.teamNameView.maxLines = 1
        }

        if (!game.isPreseason) {
            // The +1 skips the separating space so only the record is shrunk, recoloured and made
            // light; e.g. builder length 10 gives a record starting at 11.
            val startIndex = teamNameSpanBuilder.length + 1
            teamNameSpanBuilder.append(" ").append(team.getRecordForGame(game, home))
            teamNameSpanBuilder.setRelativeSize(0.7f, startIndex)
            teamNameSpanBuilder.setForegroundColor(ContextCompat.getColor(context, R.color.text_tertiary), startIndex)
            teamNameSpanBuilder.setTypeface("sans-serif-light", startIndex)
        }

        binding.teamNameView.text = teamNameSpanBuilder

        val teamLogo: Drawable? = when (viewHelper.showLogos()) {
            true -> team.logo(context)
            false -> null
        }

        binding.teamNameView.setStartDrawable(teamLogo, true)

        val favoriteIcon: Drawable? = if (favoriteTeam) {
            AppCompatResources.getDrawable(context, R.drawable.favorite_list)
        } else {
            null
        }

        // Sized to 11 by 13 dp before being attached; when the team is not a favourite the safe
        // call skips this and null is passed on.
        favoriteIcon?.setBounds(0, 0, context.dpToPixels(11), context.dpToPixels(13))
        binding.teamNameView.setEndDrawable(favoriteIcon, true)
    }

    // Called with the schedule team, so Win or Loss and the score order describe that team, not
    // the opponent shown in the name line.
    private fun bindGameDetails(game: Game, team: Team, isHome: Boolean) {
        val spanBuilder = SpannableStringBuilder()

        val weekDisplay = game.weekDisplay

        if (game.isComplete) {
            // True means scores are hidden, so the whole result line is skipped and only the week
            // and date remain.
            val showStartDate = viewHelper.shouldHideScores(game)
            if (showStartDate.not()) {
                // The team's own score comes first; e.g. homeScore 24 and awayScore 17 give
                // "24-17" at home and "17-24" away.
                val scoreStatusString = if (isHome) {
                    "${game.homeScore}-${game.awayScore}"
                } else {
                    "${game.awayScore}-${game.homeScore}"
                }

                val winningTeamId = game.winningTeamId
                val teamId = team.id
                val isWin = winningTeamId == teamId
                // A null winner is treated as a tie and checked before isWin, so a tie is never
                // coloured as a win or loss.
                val isTie = game.winningTeamId == null

                // The shootout or overtime prefix comes before the result word, e.g. "OT Win
                // 24-17".
                when {
                    game.isFinalShootOut -> spanBuilder.append("SO ")
                    game.isFinalOvertime -> spanBuilder.append("OT ")
                }

                if (isTie) {
                    spanBuilder.append("Tie ")
                } else if (isWin) {
                    spanBuilder.append("Win ")
                    spanBuilder.setForegroundColor(ContextCompat.getColor(context, R.color.text_won), 0)
                } else {
                    spanBuilder.append("Loss ")
                    spanBuilder.setForegroundColor(ContextCompat.getColor(context, R.color.text_lost), 0)
                }
                spanBuilder.append(scoreStatusString)

                // Typeface and 1.1 size start at index 0 and are set before the newline, while the
                // builder holds only the result line.
                spanBuilder.setTypeface("sans-serif-medium", 0)
                spanBuilder.setRelativeSize(1.1f, 0)
                spanBuilder.append("\n")
            }
            if (weekDisplay.isNotBlank()) {
                spanBuilder.append(weekDisplay).append("\n")
            }
            spanBuilder.append(game.start.formatMonthDayDowShort(context))
        } else if (game.isCancelledOrPostponed || game.isDelayed) {
            spanBuilder.append(game.statusDisplay(context, viewHelper.shouldHideScores(game))).append("\n")
            if (weekDisplay.isNotBlank()) {
                spanBuilder.append(weekDisplay).append("\n")
            }
            spanBuilder.append(game.start.formatMonthDayDowShort(context))
        } else if (game.isTimeTBD) {
            if (weekDisplay.isNotBlank()) {
                spanBuilder.append(weekDisplay).append("\n")
            } else if (game.isGame2) {
                spanBuilder.append("Game ${game.gameNumber}\n")
            }
            spanBuilder.append(game.start.formatMonthDayDowShort(context))
        } else {
            if (weekDisplay.isNotBlank()) {
                spanBuilder.append(weekDisplay).append("\n")
            } else if (game.isGame2) {
                spanBuilder.append("Game ${game.gameNumber}\n")
            }
            spanBuilder.append(game.start.formatMonthDayDowShort(context)).append("\n")
                .append(game.start.formatTime(context))
        }
        binding.statusView.text = spanBuilder
    }

    // Each channel needs its list-mode pref on and non-blank text; the whole row is hidden for
    // complete or cancelled games or when neither channel qualifies.
    private fun bindBroadcast(game: Game) {
        val tv = game.tv
        val showTv = viewHelper.prefs.isTvListMode() && tv != null && tv.isNotBlank()
        val radio = game.radio
        val showRadio = viewHelper.prefs.isRadioListMode() && radio != null && radio.isNotBlank()
        if (game.isCompleteOrCancelled || showTv.not() && showRadio.not()) {
            binding.channelLayout.visibility = View.GONE
        } else {
            binding.channelLayout.visibility = View.VISIBLE

            // TV and radio lines are shown or hidden independently, so a visible row may hold only
            // one of them.
            if (showTv) {
                val spannableString = SpannableString("a " + game.tv)
                spannableString.setDrawable(context, R.drawable.icon_tv_in_text)
                binding.tvTextView.text = spannableString
                binding.tvTextView.visibility = View.VISIBLE
            } else {
                binding.tvTextView.visibility = View.GONE
            }

            if (showRadio) {
                val spannableString = SpannableString("a " + game.radio)
                spannableString.setDrawable(context, R.drawable.icon_radio_in_text)
                binding.radioTextView.text = spannableString
                binding.radioTextView.visibility = View.VISIBLE
            } else {
                binding.radioTextView.visibility = View.GONE
            }
        }
    }

    // home is true when the schedule team hosts; the opponent is found by the other id, and if the
    // lookup fails the method returns before touching any view.
    fun bind(game: Game, scheduleTeam: Team) {
        val home = game.homeId == scheduleTeam.id
        val team = viewHelper.findTeam(if (home) game.awayId else game.homeId) ?: return

        bindBroadcast(game)

        // The opponent plays the opposite side, so its record is requested with home inverted.
        bindTeamName(
            game = game,
            team = team,
            home = home.not(),
            teamRank = viewHelper.getStandingsRank(team),
            favoriteTeam = viewHelper.isFavorite(team)
        )

        bindGameDetails(
            game = game,
            team = scheduleTeam,
            isHome = home
        )

        // Made visible again because showByeWeek hides it.
        binding.atVsView.visibility = View.VISIBLE
        binding.atVsView.text = when (home) {
            true -> "vs"
            false -> "@"
        }
    }

    // Hides the at/vs, alarm and channel views and shows the week string followed by the number,
    // e.g. week 9 gives the week label then "9".
    fun showByeWeek(week: Int) {
        binding.atVsView.visibility = View.GONE
        binding.alarmIconView.visibility = View.GONE
        binding.channelLayout.visibility = View.GONE
        binding.statusView.text = "${resources.getString(R.string.week)} $week"
        binding.teamNameView.text = resources.getString(R.string.bye_week)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Reads resourceProvider, so it must be injected before inflation finishes.
        binding.container.background = resourceProvider.createGameItemRipple()
    }
}
