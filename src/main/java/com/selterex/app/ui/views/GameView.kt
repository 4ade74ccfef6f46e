/*
 * Renders one game row in a schedule list: team names, scores or betting odds, start time or
 * result, TV and radio channels, an alarm icon and, for live football, a field view with
 * possession markers. A caller passes a Game and an optional favorite Team to setGame, which
 * stores them and runs updateViews; that method calls each update step in a fixed order against
 * the same binding. The injected helpers supply team lookup, preferences, standings, alarms and
 * themed drawables. The field views come from ViewStubs and are inflated only on first access, and
 * the default bottom-status colors are captured once in onFinishInflate so later updates can
 * restore them.
 */
package com.selterex.app.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

import com.selterex.app.binding.BaseballFieldViewBinding
import com.selterex.app.binding.FootballFieldViewBinding
import com.selterex.app.binding.GameBinding2
import com.selterex.app.binding2.dpToPixels
import com.selterex.app.binding2.dpToPixelsF
import com.selterex.app.binding2.screenWidth
import com.selterex.app.binding2.isInflated
import com.selterex.app.binding2.setEndDrawable
import com.selterex.app.binding2.setStartDrawable
import com.selterex.app.provider.ThemeColorResolver
import com.selterex.app.ui.activities.NotificationActivity
import com.selterex.app.ui.game.BaseballFieldView
import com.selterex.app.viewmodel.TeamGameHelper
import com.selterex.library.base.model.Game
import com.selterex.library.base.model.Team
import com.sports.schedules.football.nfl.R

import javax.inject.Inject

import app.util.text.formatDayOrShortDate
import app.util.text.formatTime
import app.util.text.isToday
import app.util.text.setDrawable
import app.util.text.setForegroundColor
import app.util.text.setRelativeSize
import app.util.text.setStyle
import app.util.text.setTypeface

class GameView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : GameViewBase(context, attrs, defStyle) {

    /**
     * Lateinit, so it must be injected before setGame runs; every update step reads it for team
     * lookup, preferences and score hiding.
     */
    @Inject
    lateinit var viewHelper: TeamGameHelper

    /**
     * Read by onFinishInflate for the ripple background, so it must be injected before inflation
     * finishes, or a lateinit access exception is thrown.
     */
    @Inject
    lateinit var resourceProvider: ThemeColorResolver

    /**
     * Bound on first access, which happens in onFinishInflate after the child views exist; every
     * later step reuses this one binding.
     */
    private val binding: GameBinding2 by lazy { GameBinding2.bind(this) }
    /**
     * Inflating the stub replaces it in the hierarchy and can only happen once, so the lazy
     * delegate guarantees one inflate; the layout params must be MarginLayoutParams or the casts
     * throw. The 6dp bottom, left and right margins are set once, at inflation.
     */
    private val footballFieldView: FootballFieldView by lazy {
        val view = FootballFieldViewBinding.bind(binding.footballFieldStub.inflate()).root
        (view.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = context.dpToPixels(6)
        (view.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = context.dpToPixels(6)
        (view.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = context.dpToPixels(6)
        view
    }
    /**
     * Inflated on first access only; hideFieldViews guards on isInflated so hiding never forces
     * this inflation.
     */
    private val baseballFieldView: BaseballFieldView by lazy {
        BaseballFieldViewBinding.bind(binding.baseballFieldStub.inflate()).root
    }
    /**
     * Used for the delayed and suspended bottom-status text.
     */
    val highlightColor: Int by lazy {
        ContextCompat.getColor(context, R.color.text_highlight)
    }
    /**
     * Resolved once at construction; used for odds text and the win-loss record suffix in team
     * names.
     */
    private val tertiaryTextColor: Int = ContextCompat.getColor(context, R.color.text_tertiary)
    private val altPrimaryTextColor: Int = ContextCompat.getColor(context, R.color.text_primary_alt)
    /**
     * Null until onFinishInflate captures the XML colors; updateLiveFootball restores them after
     * an earlier delayed or suspended game set the highlight color on the same view.
     */
    private var bottomStatusDefaultColors: ColorStateList? = null

    private var gameId = 0
    /**
     * Must be set by setGame before any update step runs, since each reads it and an unset
     * lateinit throws.
     */
    private lateinit var game: Game
    /**
     * When null, updateTimeText shows the compact time or status; when set, it shows win, loss or
     * tie from this team's side, and updateTeamName omits the favorite star for this team.
     */
    private var favoriteTeam: Team? = null
    private var sameGame = false

    /**
     * Sets the Game and Team for the view.
     */
    fun setGame(game: Game, team: Team?) {
        // The state is replaced first so that every update step in updateViews reads the new game
        // and team.
        this.game = game
        this.favoriteTeam = team

        sameGame = gameId == game.id
        gameId = game.id

        updateViews()
    }

    private val probablePitchersLine: CharSequence
        get() {
            val awayProbable: CharSequence = game.listPreview?.awayProbable?.probableLine(
                viewHelper.findTeam(game.awayId)
            ) ?: ""
            val homeProbable: CharSequence = game.listPreview?.homeProbable?.probableLine(
                viewHelper.findTeam(game.homeId)
            ) ?: ""

            return if (awayProbable.isNotBlank() && homeProbable.isNotBlank()) {
                SpannableStringBuilder(awayProbable)
                    .append("  •  ")
                    .append(homeProbable)
            } else awayProbable
        }

    /**
     * Uses the live ticker when present, otherwise the delayed or suspended string; a suspended
     * game whose start is still ahead gets a restart suffix, as " • Restart at " plus the time
     * when it is today, or the day or short date, a space and the time otherwise.
     */
    private val suspendedOrDelayedText: String
        get() {
            var status = game.liveBase?.ticker
                ?: context.getString(
                    if (game.isDelayed) R.string.game_status_delayed
                    else R.string.game_status_suspended
                )
            // Only suspended games get the restart note; a delayed game with a future start keeps
            // the plain status.
            if (game.isSuspended && game.start.isAfterNow) {
                status += " • Restart " +
                    if (game.start.isToday()) "at " + game.start.formatTime(context)
                    else game.start.formatDayOrShortDate(context) + ' ' + game.start.formatTime(context)
            }
            return status
        }

    /**
     * Returns the filled icon for the team with the ball and the empty icon otherwise, so both
     * name rows keep the same width.
     */
    private fun possessionDrawable(hasPossession: Boolean): Drawable? {
        val drawable = if (hasPossession) ContextCompat.getDrawable(
            context, R.drawable.football_possession
        ) else ContextCompat.getDrawable(context, R.drawable.football_possession_none)
        // A fixed 17dp by 16dp size is given here because the drawable is placed in text without
        // its own measured size; a null drawable is passed through unchanged.
        drawable?.setBounds(
            0, 0, context.dpToPixels(17), context.dpToPixels(16)
        )
        return drawable
    }

    /**
     * Complete, cancelled and postponed games have nothing to alert on, so the icon is removed
     * from layout.
     */
    private fun updateAlarmIcon() {
        if (game.isComplete || game.isCancelledOrPostponed) {
            binding.alarmImage.visibility = View.GONE
        } else {
            binding.alarmImage.visibility = View.VISIBLE
            val hasAlarm = viewHelper.hasAlarm(game)
            binding.alarmImage.setImageDrawable(
                resourceProvider.getAlarmDrawable(hasAlarm)
            )
            // The listener reads the game field when tapped, so it opens notifications for
            // whichever game this view holds at click time.
            binding.alarmImage.setOnClickListener {
                NotificationActivity.start(game, it.context)
            }
        }
    }

    /**
     * Games without football live data return here, leaving the field view and status texts as
     * they are.
     */
    private fun updateLiveFootball() {
        val liveInfo = game.footballLive ?: return
        footballFieldView.visibility = View.VISIBLE
        footballFieldView.setGame(game, context.dpToPixels(28))

        // Halftime and pregame show only a short label on the right; the bottom status line is
        // removed.
        if (liveInfo.isHalftime() || liveInfo.isPregameOrWarmup()) {
            binding.rightStatusText.text = if (liveInfo.isHalftime()) "Halftime" else "Pregame"
            binding.bottomStatusLayout.visibility = View.GONE

        } else {
            val color = ContextCompat.getColor(context, R.color.text_highlight)
            binding.rightStatusText.text = liveInfo.liveStatus(color, false)
            binding.bottomStatusLayout.visibility = View.VISIBLE
            binding.bottomStatusText.visibility = View.VISIBLE
            // Delayed is checked before suspended, but both show the same text in the highlight
            // color; any other live state shows statusLine1 with the default colors restored.
            when {
                game.isDelayed -> {
                    binding.bottomStatusText.text = suspendedOrDelayedText
                    binding.bottomStatusText.setTextColor(highlightColor)
                }
                game.isSuspended -> {
                    binding.bottomStatusText.text = suspendedOrDelayedText
                    binding.bottomStatusText.setTextColor(highlightColor)
                }
                else -> {
                    binding.bottomStatusText.text = liveInfo.statusLine1
                    bottomStatusDefaultColors?.let { binding.bottomStatusText.setTextColor(it) }
                }
            }

            // Each side is asked separately, so both can show the empty icon when neither has
            // possession.
            val homePoss = possessionDrawable(liveInfo.isHomePossession(game))
            val awayPoss = possessionDrawable(liveInfo.isAwayPossession(game))

            // Possession icons go on the side opposite the team logo. updateTeamName draws the
            // logo at the start only when showLogos() is true. This runs after updateTeamName, so
            // these drawables are applied over the ones it set.
            if (viewHelper.showLogos()) {
                binding.homeNameView.setEndDrawable(homePoss, true)
                binding.awayNameView.setEndDrawable(awayPoss, true)
            } else {
                binding.homeNameView.setStartDrawable(homePoss, true)
                binding.awayNameView.setStartDrawable(awayPoss, true)
            }
        }
    }

    private fun updateScores() {
        // A live game colors its score text_primary and a complete game uses
        // text_score_in_progress. In both cases the score stays hidden while shouldHideScores
        // is true.
        val showScore = game.isLive || game.isComplete
        // Scores are written even when hidden, and the visibility lines decide what is shown.
        if (showScore) {
            val scoreColor = ContextCompat.getColor(
                context,
                if (game.isLive) R.color.text_primary else R.color.text_score_in_progress
            )
            binding.homeScoreView.text = game.homeScore.toString()
            binding.awayScoreView.text = game.awayScore.toString()

            binding.awayScoreView.setTextColor(scoreColor)
            binding.homeScoreView.setTextColor(scoreColor)

            binding.homeScoreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            binding.awayScoreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)

            binding.homeScoreView.visibility = if (!viewHelper.shouldHideScores(game)) View.VISIBLE else View.GONE
            binding.awayScoreView.visibility = if (!viewHelper.shouldHideScores(game)) View.VISIBLE else View.GONE

        } else {
            // Before a game starts, the score slots show odds only when the preference is on and
            // the game has odds and is not cancelled or postponed: home gets the spread or
            // moneyline, away gets the total, in smaller tertiary text.
            if (viewHelper.prefs.showOdds && game.hasOdds && !game.isCancelledOrPostponed) {
                binding.homeScoreView.text = game.odds?.spreadOrMoneyline(game.leagueId)
                binding.awayScoreView.text = game.odds?.total

                binding.homeScoreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                binding.awayScoreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

                binding.awayScoreView.setTextColor(tertiaryTextColor)
                binding.homeScoreView.setTextColor(tertiaryTextColor)

                binding.homeScoreView.visibility = View.VISIBLE
                binding.awayScoreView.visibility = View.VISIBLE
            } else {
                binding.homeScoreView.visibility = View.GONE
                binding.awayScoreView.visibility = View.GONE
            }
        }

        // The triangle marks the winner of a completed game: with home 24 and away 17 only
        // homeTriangle shows, and with equal scores neither shows. Hidden scores suppress both.
        if (game.isComplete && !viewHelper.shouldHideScores(game)) {
            binding.homeTriangle.visibility = if (game.homeScore > game.awayScore) View.VISIBLE else View.GONE
            binding.awayTriangle.visibility = if (game.homeScore < game.awayScore) View.VISIBLE else View.GONE
        } else {
            binding.homeTriangle.visibility = View.GONE
            binding.awayTriangle.visibility = View.GONE
        }
    }

    private fun updateBroadcasts() {
        // Each channel line needs its list mode enabled and a non-blank value; the whole channel
        // block is dropped for complete or cancelled games or when neither line qualifies.
        val showTv: Boolean = viewHelper.prefs.isTvListMode() && !game.tv.isNullOrBlank()
        val showRadio: Boolean = viewHelper.prefs.isRadioListMode() && !game.radio.isNullOrBlank()
        if (!game.isCompleteOrCancelled && (showTv || showRadio)) {
            binding.channelLayout.visibility = View.VISIBLE
            if (showTv) {
                // The channel name is prefixed with "a " before setDrawable adds the TV icon to
                // the span string.
                val tvSpans = SpannableString("a " + game.tv)
                tvSpans.setDrawable(context, R.drawable.icon_tv_in_text)
                binding.tvText.text = tvSpans
                binding.tvText.visibility = View.VISIBLE
            } else {
                binding.tvText.visibility = View.GONE
            }
            if (showRadio) {
                val radioSpans = SpannableString("a " + game.radio)
                radioSpans.setDrawable(context, R.drawable.icon_radio_in_text)
                binding.radioText.text = radioSpans
                binding.radioText.visibility = View.VISIBLE
            } else {
                binding.radioText.visibility = View.GONE
            }
        } else {
            binding.channelLayout.visibility = View.GONE
        }
    }

    /**
     * Builds the name text as an optional rank, the short or long name, and an optional record,
     * then places the logo at the start and the favorite star at the end.
     */
    private fun updateTeamName(team: Team?, view: TextView, isHome: Boolean) {
        val builder = SpannableStringBuilder()
        // A game whose team is not found still renders, with "--" and all compound drawables
        // cleared so none stay from an earlier game.
        if (team == null) {
            timber.log.Timber.w("updateView, team is NULL for game " + game.id)
            view.text = "--"
            view.setCompoundDrawables(null, null, null, null)
        } else {
            // A missing rank becomes 0, and only positive ranks are shown, as a styled, colored
            // prefix followed by a space.
            val rank = viewHelper.getStandingsRank(team) ?: 0
            if (rank > 0) {
                builder.append(rank.toString())
                builder
                    .setStyle(1, 0)
                    .setForegroundColor(altPrimaryTextColor, 0)
                builder.append(" ")
            }
            if (viewHelper.prefs.showLongTeamNames) {
                // The long name is appended only when fullNameBreak holds a newline; the part
                // before the break is shrunk to 70%. With rank "3 " in front and a break at index
                // 4, the span covers 2 to 6.
                val indexOfBreak = team.fullNameBreak.indexOf("\n")
                if (indexOfBreak > -1) {
                    val nameStart = builder.length
                    builder.append(team.fullNameBreak)
                    builder
                        .setRelativeSize(0.7f, nameStart, nameStart + indexOfBreak)
                }
                view.maxLines = 2
            } else {
                builder.append(team.name)
                view.maxLines = 1
            }
            // The record is skipped for preseason games and while scores are hidden.
            if (!game.isPreseason) {
                if (!viewHelper.shouldHideScores(game)) {
                    // The plus one skips the space appended next, so the 65% size, tertiary color
                    // and light typeface cover only the record.
                    val recordStart = builder.length + 1 // for the space, below
                    builder.append(" ")
                        .append(team.getRecordForGame(game, isHome))
                    builder.setRelativeSize(0.65f, recordStart)
                    builder.setForegroundColor(tertiaryTextColor, recordStart)
                    builder.setTypeface("sans-serif-light", recordStart)
                }
            }
            view.text = builder
            val logo: Drawable? =
                if (viewHelper.showLogos()) team.logo(context) else null
            // Long names take two lines, so they get a larger logo: 24dp instead of 18dp.
            val logoSize = if (viewHelper.prefs.showLongTeamNames) context.dpToPixels(24) else context.dpToPixels(18)
            logo?.setBounds(0, 0, logoSize, logoSize)
            view.setStartDrawable(logo, true)

            // The star is shown for any favorite team except the one given as favoriteTeam, so on
            // that team's own schedule it isn't starred.
            val favoriteDrawable: Drawable? =
                if (viewHelper.isFavorite(team) && (favoriteTeam?.id?.let {
                        team.id != it
                    } ?: true)) {
                    AppCompatResources.getDrawable(context, R.drawable.favorite_list)
                } else {
                    null
                }
            favoriteDrawable?.setBounds(0, 0, context.dpToPixels(11), context.dpToPixels(13))
            view.setEndDrawable(favoriteDrawable, true)
        }
    }

    private fun updateTimeText() {
        // Live games carry their status in rightStatusText, so the time column is removed.
        if (game.isLive) {
            binding.timeView.visibility = View.GONE
            return
        }
        val timeViewBuilder = SpannableStringBuilder()
        binding.timeView.visibility = View.VISIBLE
        // Without a favorite team, the column shows the status for finished games, otherwise
        // "Game" plus its number with the time below unless TBD, "TBD", or the start time.
        if (favoriteTeam == null) {
            if (game.isCompleteOrCancelled) {
                timeViewBuilder.append(game.statusDisplay(context, viewHelper.shouldHideScores(game)))
            } else {
                if (game.isGame2) {
                    timeViewBuilder.append("Game " + game.gameNumber)
                    if (!game.isTimeTBD) {
                        timeViewBuilder.append("\n" + game.start.formatTime(context))
                    }
                } else if (game.isTimeTBD) {
                    timeViewBuilder.append("TBD")
                } else {
                    timeViewBuilder.append(game.start.formatTime(context))
                }
            }
            binding.timeView.text = timeViewBuilder
        } else {
            val week = game.weekDisplay
            val isDraw: Boolean
            val isWin: Boolean
            if (game.isComplete) {
                if (!viewHelper.shouldHideScores(game)) {
                    // A null winningTeamId counts as a tie; otherwise the result is a win only
                    // when the winner id equals the favorite's id.
                    isWin = game.winningTeamId != null && game.winningTeamId == favoriteTeam!!.id
                    isDraw = game.winningTeamId == null
                    // The shootout or overtime prefix is appended before the result and the spans
                    // start at 0, so the color, medium typeface and 1.1 size also cover the
                    // prefix, as in "OT Win".
                    if (game.isFinalShootOut) {
                        timeViewBuilder.append("SO ")
                    } else if (game.isFinalOvertime) {
                        timeViewBuilder.append("OT ")
                    }
                    if (isDraw) {
                        timeViewBuilder.append("Tie")
                    } else if (isWin) {
                        timeViewBuilder.append("Win")
                        timeViewBuilder
                            .setForegroundColor(ContextCompat.getColor(context, R.color.text_won), 0)
                    } else {
                        timeViewBuilder.append("Loss")
                        timeViewBuilder
                            .setForegroundColor(ContextCompat.getColor(context, R.color.text_lost), 0)
                    }
                    timeViewBuilder.setTypeface("sans-serif-medium", 0)
                    timeViewBuilder.setRelativeSize(1.1f, 0)
                    timeViewBuilder.append("\n")
                } else {
                    timeViewBuilder.append(game.statusDisplay(context, viewHelper.shouldHideScores(game)))
                }
                // Each finished or cancelled entry ends with an optional week line and the day or
                // short date, under the result or status.
                if (!week.isNullOrBlank()) {
                    timeViewBuilder.append(week).append("\n")
                }
                timeViewBuilder.append(game.start.formatDayOrShortDate(context))
            } else if (game.isCancelledOrPostponed) {
                timeViewBuilder
                    .append(game.statusDisplay(context, viewHelper.shouldHideScores(game)))
                    .append("\n")
                if (!week.isNullOrBlank()) {
                    timeViewBuilder.append(week).append("\n")
                }
                timeViewBuilder.append(game.start.formatDayOrShortDate(context))
            } else {
                // Upcoming games list the game number, week and date in that order, ending in
                // "TBD" or the start time on the last line.
                if (game.isTimeTBD) {
                    if (game.isGame2) {
                        timeViewBuilder.append("Game " + game.gameNumber).append("\n")
                    }
                    if (!week.isNullOrBlank()) {
                        timeViewBuilder.append(week).append("\n")
                    }
                    timeViewBuilder.append(game.start.formatDayOrShortDate(context)).append("\nTBD")
                } else {
                    if (game.isGame2) {
                        timeViewBuilder.append("Game " + game.gameNumber).append("\n")
                    }
                    if (!week.isNullOrBlank()) {
                        timeViewBuilder.append(week).append("\n")
                    }
                    timeViewBuilder.append(game.start.formatDayOrShortDate(context)).append("\n")
                        .append(game.start.formatTime(context))
                }
            }
            binding.timeView.text = timeViewBuilder
        }
    }

    /**
     * updateTeamName must run before updateLiveFootball, because the possession icons replace
     * drawables set while drawing the team names.
     */
    private fun updateViews() {
        updateScores()
        updateAlarmIcon()
        updateBroadcasts()
        updateTimeText()
        val homeTeam: Team? = viewHelper.findTeam(game.homeId)
        updateTeamName(homeTeam, binding.homeNameView, true)
        val awayTeam: Team? = viewHelper.findTeam(game.awayId)
        updateTeamName(awayTeam, binding.awayNameView, false)
        if (game.isLive) {
            binding.rightStatusText.visibility = View.VISIBLE
            updateLiveFootball()
        } else {
            binding.rightStatusText.visibility = View.GONE
            hideFieldViews()
            binding.bottomStatusLayout.visibility = View.GONE
        }
    }

    private fun hideFieldViews() {
        if (binding.footballFieldStub.isInflated) footballFieldView.visibility = View.GONE
        if (binding.baseballFieldStub.isInflated) baseballFieldView.visibility = View.GONE
    }

    /**
     * The default bottom-status colors are captured here, before any update can set the highlight
     * color. The bottom status is shifted up 4dp, and when screenWidth is 800 or less the channel,
     * status and time texts drop to 13sp.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.container.background = resourceProvider.createGameItemRipple()
        binding.bottomStatusText.translationY = context.dpToPixelsF(-4)
        bottomStatusDefaultColors = binding.bottomStatusText.textColors
        if (context.screenWidth <= 800) {
            binding.tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            binding.radioText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            binding.bottomStatusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            binding.rightStatusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            binding.timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        }
    }
}
