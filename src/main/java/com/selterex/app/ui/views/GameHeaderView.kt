/*
 * Fills a game header from a Game: team names, logos, records, scores, a status line and football
 * live details such as possession, timeouts and a ticker. updateGame is the entry point and looks
 * up both teams through viewHelper, so viewHelper must be assigned before the first call. It then
 * sets each section in turn and ends with updateLiveStatus, which can replace the status text and
 * hide the records it set. Views come from a lazily bound layout, and the baseball field stub is
 * inflated only when baseballFieldView is first read.
 */
package com.selterex.app.ui.views

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.selterex.app.binding.BaseballFieldViewBinding
import com.selterex.app.binding.FootballTimeoutsBinding
import com.selterex.app.binding.GameHeaderBinding
import com.selterex.app.binding2.dpToPixels
import com.selterex.app.binding2.fadeInText
import com.selterex.app.binding2.isInflated
import com.selterex.app.ui.activities.TeamActivity
import com.selterex.app.viewmodel.TeamGameHelper
import com.selterex.library.base.model.Game
import com.sports.schedules.football.nfl.R
import app.util.text.formatDayAndTime
import app.util.text.formatDayOrDate
import app.util.text.setForegroundColor
import app.util.text.setRelativeSize
import app.util.text.setTypeface

class GameHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : GameHeaderViewBase(context, attrs, defStyle) {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException; updateGame
     * and buildStatusText both read it.
     */
    lateinit var viewHelper: TeamGameHelper

    private val highlightColor by lazy { ContextCompat.getColor(context, R.color.text_highlight) }

    private val binding by lazy { GameHeaderBinding.bind(this) }
    /**
     * The first read inflates the stub and raises the center layout's minimum height to 62dp. In
     * this class it is read only from hideBaseballField, after an isInflated check.
     */
    private val baseballFieldView by lazy {
        binding.centerLayout.minimumHeight = context.dpToPixels(62)
        BaseballFieldViewBinding.bind(binding.baseballFieldStub.inflate()).root
    }

    /**
     * Builds two lines: the status in a medium typeface, then the start day in the tertiary color.
     * The color span starts at status.length + 1 to skip the newline, so a five-character status
     * gives a typeface span over 0..5 and a color span starting at index 6.
     */
    private fun buildStatusText(game: Game): CharSequence {
        val status = game.statusDisplay(context, viewHelper.shouldHideScores(game))
        val date = game.startDay.formatDayOrDate(context)
        return SpannableString("$status\n$date").apply {
            setTypeface("sans-serif-medium", 0, status.length)
            setForegroundColor(ContextCompat.getColor(context, R.color.text_tertiary), status.length + 1)
        }
    }

    /**
     * The isInflated check stops the lazy property from inflating a field only to hide it.
     */
    private fun hideBaseballField() {
        if (binding.baseballFieldStub.isInflated) baseballFieldView.visibility = View.GONE
    }

    // a missing timeout count is shown as all three timeouts remaining
    private fun setTimeouts(layout: FootballTimeoutsBinding, timeouts: String?): Boolean {
        // toIntOrNull also turns non-numeric text into null, so that also shows three timeouts.
        // For "1", only the first circle is full and the other two show as used. Values above 3
        // fill all three circles, and zero or negative values mark all three as used.
        val timeoutsInt = timeouts?.toIntOrNull() ?: 3
        layout.timeout1.setImageDrawable(AppCompatResources.getDrawable(
            context,
            if (timeoutsInt >= 1) R.drawable.timeout_circle else R.drawable.timeout_used_circle
        ))
        layout.timeout2.setImageDrawable(AppCompatResources.getDrawable(
            context,
            if (timeoutsInt >= 2) R.drawable.timeout_circle else R.drawable.timeout_used_circle
        ))
        layout.timeout3.setImageDrawable(AppCompatResources.getDrawable(
            context,
            if (timeoutsInt >= 3) R.drawable.timeout_circle else R.drawable.timeout_used_circle
        ))
        // The result is always true, so the callers' visibility checks always choose VISIBLE.
        return true
    }

    /**
     * Without football live data it hides both timeout rows and returns. The status, possession
     * icons and alert stay as updateGame left them.
     */
    private fun updateLiveStatus(game: Game) {
        game.footballLive.let {
            if (it == null) {
                binding.homeTimeout.timeoutsLayout.visibility = View.GONE
                binding.awayTimeout.timeoutsLayout.visibility = View.GONE
                return
            }
            // This replaces the status text set by updateGame, and a blank status hides the view.
            val status = it.liveStatus(highlightColor, true)
            binding.status.text = status
            binding.status.visibility = if (status.isBlank()) View.GONE else View.VISIBLE

            // A resource id of 0 clears the drawable. The home icon goes on the right of the home
            // score and the away icon on the left of the away score.
            val homePossessionIcon = if (it.isHomePossession(game)) R.drawable.football_possession else 0
            val awayPossessionIcon = if (it.isAwayPossession(game)) R.drawable.football_possession else 0
            binding.homeScore.setCompoundDrawablesWithIntrinsicBounds(0, 0, homePossessionIcon, 0)
            binding.awayScore.setCompoundDrawablesWithIntrinsicBounds(awayPossessionIcon, 0, 0, 0)

            val timeouts = it.timeOuts
            binding.homeTimeout.timeoutsLayout.visibility =
                if (setTimeouts(binding.homeTimeout, timeouts?.home)) View.VISIBLE else View.GONE
            binding.awayTimeout.timeoutsLayout.visibility =
                if (setTimeouts(binding.awayTimeout, timeouts?.away)) View.VISIBLE else View.GONE
            // Hides the team records that updateGame showed, whenever live data is present.
            binding.awayExtra.visibility = View.GONE
            binding.homeExtra.visibility = View.GONE
            // A null or blank ticker hides the alert.
            it.ticker?.let { ticker ->
                if (ticker.isNotBlank()) {
                    binding.gameAlert.text = it.ticker
                    binding.gameAlert.setTextColor(highlightColor)
                    binding.gameAlert.visibility = View.VISIBLE
                } else {
                    binding.gameAlert.visibility = View.GONE
                }
            } ?: run { binding.gameAlert.visibility = View.GONE }
        }
    }

    /**
     * forImage sets live scores directly instead of fading them in.
     */
    fun updateGame(game: Game, forImage: Boolean = false) {
        // Returns without changing any view if either team is not found.
        val homeTeam = viewHelper.findTeam(game.homeId) ?: return
        val awayTeam = viewHelper.findTeam(game.awayId) ?: return
        // Long names put the location on its own line at 90% size. For example, location "BOSTON"
        // gives a size span over characters 0..6 of the first line.
        if (viewHelper.prefs.showLongTeamNames) {
            val awayText = "${awayTeam.location.uppercase()}\n${awayTeam.nameModified.uppercase()}"
            val formattedAwayTeamName = SpannableString(awayText).setRelativeSize(.9f, 0, awayTeam.location.length)

            val homeText = "${homeTeam.location.uppercase()}\n${homeTeam.nameModified.uppercase()}"
            val formattedHomeTeamName = SpannableString(homeText).setRelativeSize(.9f, 0, homeTeam.location.length)

            //allow team names in the score headers to wrap onto two lines
            binding.awayTeam.maxLines = 2
            binding.homeTeam.maxLines = 2
            binding.awayTeam.text = formattedAwayTeamName
            binding.homeTeam.text = formattedHomeTeamName
        } else {
            binding.awayTeam.text = awayTeam.nameModified
            binding.homeTeam.text = homeTeam.nameModified
        }

        if (!homeTeam.isTemporary) binding.homeLayout.setOnClickListener { TeamActivity.start(homeTeam.id, context) }
        if (!awayTeam.isTemporary) binding.awayLayout.setOnClickListener { TeamActivity.start(awayTeam.id, context) }

        if (viewHelper.showLogos()) {
            homeTeam.logo(context, true)?.let { binding.homeLogo.setImageDrawable(it) }
            awayTeam.logo(context, true)?.let { binding.awayLogo.setImageDrawable(it) }
        } else {
            binding.homeLogo.visibility = View.GONE
            binding.awayLogo.visibility = View.GONE
        }

        if (!game.isPreseason) {
            // Text is assigned only when the record differs, which avoids resetting an unchanged
            // view.
            if (binding.homeExtra.text != homeTeam.getRecordForGame(game, true)) {
                binding.homeExtra.text = homeTeam.getRecordForGame(game, true)
            }
            if (binding.awayExtra.text != awayTeam.getRecordForGame(game, false)) {
                binding.awayExtra.text = awayTeam.getRecordForGame(game, false)
            }
            binding.homeExtra.visibility = View.VISIBLE
            binding.awayExtra.visibility = View.VISIBLE
        } else {
            binding.homeExtra.visibility = View.GONE
            binding.awayExtra.visibility = View.GONE
        }

        // Scores show only for live or complete games. Otherwise they are INVISIBLE, so the header
        // keeps its layout space.
        if (game.isLive) {
            if (forImage) {
                binding.homeScore.text = game.homeScore.toString()
                binding.awayScore.text = game.awayScore.toString()
            } else {
                binding.homeScore.fadeInText(game.homeScore.toString())
                binding.awayScore.fadeInText(game.awayScore.toString())
            }
            binding.homeScore.visibility = View.VISIBLE
            binding.awayScore.visibility = View.VISIBLE
        } else if (game.isComplete) {
            binding.homeScore.text = game.homeScore.toString()
            binding.awayScore.text = game.awayScore.toString()
            binding.homeScore.visibility = View.VISIBLE
            binding.awayScore.visibility = View.VISIBLE
        } else {
            binding.homeScore.visibility = View.INVISIBLE
            binding.awayScore.visibility = View.INVISIBLE
        }

        if (game.isScheduled) {
            val startText: String
            val tbdText: String
            game.run {
                // The TBD suffix is left out for isGame2 games, even when the time is TBD.
                tbdText = if (isTimeTBD && !isGame2) "\nTBD" else ""
                startText =
                    if (isTimeTBD) start.formatDayOrDate(context) + tbdText
                    else start.formatDayAndTime(context)
            }
            // When the first newline comes after the first space, every space becomes a newline.
            // For example, "Sun 1/5\nTBD" has its newline at 7 and its space at 3, so it becomes
            // "Sun\n1/5\nTBD". If there is no newline, indexOf returns -1 and the text stays
            // unchanged.
            val finalText =
                if (startText.indexOf("\n") > startText.indexOf(" "))
                    startText.replace(" ", "\n")
                else startText
            // isGame2 games get a "Game N" line above the start text.
            binding.status.text = if (game.isGame2) "Game ${game.gameNumber}\n$finalText" else finalText
            binding.status.visibility = View.VISIBLE
        } else if (game.isComplete) {
            binding.status.text = buildStatusText(game)
            binding.status.visibility = View.VISIBLE
            hideBaseballField()
        } else if (game.isCancelledOrPostponed) {
            binding.status.text = buildStatusText(game)
            binding.status.setTextColor(highlightColor)
            binding.status.visibility = View.VISIBLE
            hideBaseballField()
        } else if (game.isDelayed || game.isSuspended) {
            // A non-blank live ticker takes priority over the status display.
            binding.status.text =
                if (game.liveBase?.ticker?.isNotBlank() == true) game.liveBase?.ticker
                else game.statusDisplay(context, viewHelper.shouldHideScores(game))
            binding.status.setTextColor(highlightColor)
            binding.status.visibility = View.VISIBLE
            hideBaseballField()
        }
        // Runs last, so live data overrides the status and record views set above.
        updateLiveStatus(game)
    }
}
