/*
 * Supplies the rows of a home-screen collection widget, one RemoteViews per game in
 * widgetHelper.games. onCreate refreshes at once, or, when initialization data is stale, starts
 * the initialization task and refreshes after each status it emits. getViewAt binds a row through
 * updateViewForGame and attaches a fill-in intent carrying the game id. updateViewForGame first
 * resets shared views, then fills names, logos, scores, live status and a TV or radio line. The
 * coroutine scope lives until onDestroy cancels it.
 */
package com.selterex.app.widget

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.annotation.Dimension
import androidx.core.content.ContextCompat
import com.selterex.app.SportsApp
import com.selterex.app.global.InitializationTask
import com.selterex.library.base.model.Game
import com.selterex.library.base.model.Team
import com.sports.schedules.football.nfl.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.util.text.formatDayOrShortDate
import app.util.text.formatTime
import timber.log.Timber

class SportsRemoteViewFactory(
    private val app: SportsApp,
    private val widgetHelper: WidgetHelper,
    private val intent: Intent?
) :
    RemoteViewsService.RemoteViewsFactory {

    private val highlightColor = ContextCompat.getColor(app, R.color.text_highlight)
    /**
     * A function rather than a stored list, so count, rows and ids each read whatever list the
     * last fetch left.
     */
    private fun loadGames() = widgetHelper.games

    private val layoutId = R.layout.view_widget_game_row

    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    override fun getCount(): Int = this.loadGames().size

    override fun getViewAt(position: Int): RemoteViews {

        val row = RemoteViews(app.packageName, layoutId)

        // A position past the end yields an empty row instead of throwing. For example, position 5
        // with 5 games gives 5 > 4.
        if (position > loadGames().size - 1) return row
        val game = loadGames()[position]

        updateViewForGame(row, game)
        val extras = Bundle()
        extras.putInt("gid", game.id)
        // The fill-in intent is merged with the collection's pending intent template when the
        // container is tapped, so the click carries the game id under "gid".
        val fillInIntent = Intent()
        fillInIntent.putExtras(extras)
        row.setOnClickFillInIntent(R.id.container, fillInIntent)
        return row
    }

    override fun getLoadingView() = RemoteViews(app.packageName, layoutId)

    override fun getViewTypeCount() = 1

    /**
     * Ids are game ids, matching hasStableIds. An empty list or an out-of-range position falls
     * back to 0.
     */
    override fun getItemId(position: Int) =
        if (loadGames().isNotEmpty() && position < loadGames().size) {
            loadGames()[position].id.toLong()
        } else 0L

    override fun hasStableIds() = true

    override fun onCreate() {

        if (widgetHelper.initializationTask.isDataStale) {
            val taskFlow = widgetHelper.initializationTask.start(false)
            // Every emitted status, failure included, triggers a refresh, so the widget still
            // loads whatever data exists after a failed initialization.
            scope.launch {
                taskFlow.collect {
                    if (it is InitializationTask.Status.Failure) {
                        Timber.e(it.throwable)
                        widgetHelper.logger.logError("Widget Initialization", it.throwable)
                    }
                    onDataSetChanged()
                }
            }
        } else {
            onDataSetChanged()
        }
    }

    /**
     * Runs on the host's request and from onCreate. It only asks widgetHelper to refetch; rows
     * then read the new list through loadGames.
     */
    override fun onDataSetChanged() {
        Timber.d("onDataSetChanged")
        widgetHelper.fetchGames()
    }

    override fun onDestroy() {
        // Stops collection of the initialization flow if it is still running.
        scope.cancel()
    }

    private fun updateViewForGame(row: RemoteViews, game: Game) {

        Timber.d("updateViewForGame")
        val scoreHidden = widgetHelper.isScoreHidden(game)
        val home: Team? = widgetHelper.findTeam(game.homeId)
        val away: Team? = widgetHelper.findTeam(game.awayId)

        // These resets clear values a previous game may have left on a reused row view. Later
        // branches then set only what they need.
        row.setViewVisibility(R.id.baseball_field_layout, View.GONE)
        row.setTextViewText(R.id.status_bottom, "")
        row.setTextViewText(R.id.status_right, "")
        row.setViewVisibility(R.id.home_triangle, View.GONE)
        row.setViewVisibility(R.id.away_triangle, View.GONE)

        // If either team is missing, the row shows dashes and blank scores, and no status or
        // bottom line is bound.
        if (home != null && away != null) {
            bindTeamRow(home, game, row, true)
            bindTeamRow(away, game, row, false)
            bindStatusRight(game, row, app)
            row.setTextViewTextSize(R.id.status_bottom, Dimension.SP, 13f)
            // While the game is live, scores are shown only when scoreHidden is false.
            if (game.isLive) {
                row.setTextViewText(R.id.home_score,
                    if (scoreHidden) "" else game.homeScore.toString())
                row.setTextViewText(R.id.away_score,
                    if (!scoreHidden) game.awayScore.toString() else "")

                // Without football live data the method stops here. status_right then keeps the
                // empty text from bindStatusRight, and updateBottomStatus is skipped.
                val footballLiveStatus = game.footballLive ?: return

                when {
                    // Halftime and warm-up show a fixed label and return before possession icons
                    // and the bottom line are set.
                    footballLiveStatus.isHalftime() || footballLiveStatus.isPregameOrWarmup() -> {
                        row.setTextViewText(
                            R.id.status_right,
                            if (footballLiveStatus.isHalftime()) "Halftime" else "Warm-up"
                        )
                        return
                    }
                }

                row.setTextViewText(R.id.status_right,
                    footballLiveStatus.liveStatus(highlightColor, false))

                // A drawable id of 0 clears the slot, so only the team with the ball shows the
                // possession icon.
                val homePossession =
                    if (footballLiveStatus.isHomePossession(game)) R.drawable.football_possession
                    else 0

                val awayPossession =
                    if (footballLiveStatus.isAwayPossession(game)) R.drawable.football_possession
                    else 0

                row.setTextViewCompoundDrawables(R.id.home_name,
                    0,
                    0,
                    homePossession,
                    0)

                row.setTextViewCompoundDrawables(R.id.away_name,
                    0,
                    0,
                    awayPossession,
                    0)

            } else {
                // A finished game with visible scores marks the winner with a triangle. A tie,
                // e.g. 20–20, shows neither. Unplayed games and hidden scores get blank text.
                if (game.isComplete && !scoreHidden) {
                    val homeScore = game.homeScore
                    val awayScore = game.awayScore
                    row.setTextViewText(R.id.home_score, homeScore.toString())
                    row.setTextViewText(R.id.away_score, awayScore.toString())
                    if (homeScore > awayScore) {
                        row.setViewVisibility(R.id.home_triangle, View.VISIBLE)
                    } else if (homeScore < awayScore) {
                        row.setViewVisibility(R.id.away_triangle, View.VISIBLE)
                    }
                } else {
                    row.setTextViewText(R.id.home_score, "")
                    row.setTextViewText(R.id.away_score, "")
                }
            }
            updateBottomStatus(game, ContextCompat.getColor(app, R.color.text_tertiary), row)

        } else {
            row.setTextViewText(R.id.away_name, "--")
            row.setTextViewText(R.id.home_name, "--")
            row.setTextViewText(R.id.away_score, "")
            row.setTextViewText(R.id.home_score, "")
        }
    }

    /**
     * Completed, postponed or cancelled games hide the line. Radio is tried only when the TV
     * branch did not fill it. With neither, the line ends up hidden.
     */
    private fun updateBottomStatus(game: Game, color: Int, row: RemoteViews) {

        if (game.isComplete || game.isPostponed || game.isCancelled) {
            row.setViewVisibility(R.id.status_bottom, View.GONE)
            return
        }
        // TV listing takes precedence over radio
        var used = false
        if (widgetHelper.prefs.isTvListMode() && !TextUtils.isEmpty(game.tv)) {
            setStatusBottom(game.tv, row, color, R.drawable.icon_tv)
            used = true
            row.setTextViewTextSize(R.id.status_bottom, Dimension.SP, 12f)
        }
        if (!used && widgetHelper.prefs.isRadioListMode() && !TextUtils.isEmpty(game.radio)) {
            setStatusBottom(game.radio, row, color, R.drawable.icon_radio)
            used = true
            row.setTextViewTextSize(R.id.status_bottom, Dimension.SP, 12f)
        }
        row.setViewVisibility(R.id.status_bottom, if (used) View.VISIBLE else View.GONE)
    }

    private fun setStatusBottom(
        text: CharSequence?,
        row: RemoteViews,
        color: Int,
        resource: Int,
    ) {
        // Null or whitespace-only text hides the line. Otherwise the text, color and leading icon
        // are applied together.
        if (text == null || text.isBlank()) {
            row.setViewVisibility(R.id.status_bottom, View.GONE)
        } else {
            row.setViewVisibility(R.id.status_bottom, View.VISIBLE)
            row.setTextViewText(R.id.status_bottom, text)
            row.setTextColor(R.id.status_bottom, color)
            row.setTextViewCompoundDrawables(R.id.status_bottom, resource, 0, 0, 0)
        }
    }

    private fun bindTeamRow(team: Team, game: Game, row: RemoteViews, home: Boolean) {

        // A rank above 0 is appended in parentheses, e.g. rank 3 gives " (3)". A rank of 0 or
        // below adds nothing.
        val r = widgetHelper.getTeamRank(team)
        val rankStr = if (r > 0) " ($r)" else ""

        // Shorten the long name once the game has started
        val name = if (team.nameModified == "Washington" && game.hasStarted)
            "Wash." else team.nameModified

        // The span covers only the appended rank and draws it at 90% size. For "Dallas (3)",
        // length is 10 and the span runs from 6 to 10.
        val teamName = SpannableStringBuilder(name).apply {
            if (!rankStr.isBlank()) {
                append(rankStr)
                setSpan(RelativeSizeSpan(.9f), length - rankStr.length, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }

        val nameViewId = if (home) R.id.home_name else R.id.away_name

        // Followed teams get the favorite marker in the right-hand drawable slot. For live games,
        // updateViewForGame later rewrites that slot with the possession icon or nothing.
        row.setTextViewCompoundDrawables(nameViewId,
            0,
            0,
            if (widgetHelper.isTeamFollowed(team)) R.drawable.favorite_list else 0,
            0)

        row.setTextViewText(nameViewId, teamName)

        val logoViewId = if (home) R.id.home_logo else R.id.away_logo

        // A resource id of 0 or less means no logo, so the view is hidden, as it is when logos are
        // off.
        if (widgetHelper.prefs.showLogos && team.logoResource(app) > 0) {
            row.setImageViewResource(logoViewId, team.logoResource(app))
            row.setViewVisibility(logoViewId, View.VISIBLE)
        } else {
            row.setViewVisibility(logoViewId, View.GONE)
        }
    }

    /**
     * Branch order matters. Live games leave this text to the football branch, and TBD games show
     * TBD over the date. Other upcoming games show the start time. Finished, postponed or
     * cancelled games show their status display, honoring hidden scores, over the date.
     */
    private fun bindStatusRight(game: Game, row: RemoteViews, context: Context) {
        when {
            game.isLive -> {
                row.setTextViewText(R.id.status_right, "")
            }
            game.isTimeTBD -> {
                row.setTextViewText(R.id.status_right,
                    "TBD".plus("\n").plus(game.start.formatDayOrShortDate(context)))
            }
            !game.isComplete && !game.isPostponed && !game.isCancelled -> {
                row.setTextViewText(R.id.status_right, game.start.formatTime(context))
            }
            else -> {
                row.setTextViewText(R.id.status_right,
                    game.statusDisplay(context, widgetHelper.isScoreHidden(game)).plus("\n")
                        .plus(game.start.formatDayOrShortDate(context)))
            }
        }
    }
}
