/*
 * Holds the widget's shared game state and its refresh schedule. loadGames reads the current
 * week's games from GameRepo, sorted for display, and also sets weekLabel, which getHeaderTitle
 * reads. It runs at construction, in fetchGames and in every scheduling check. fetchGames tries a
 * live refresh under a short time limit and only then advances lastUpdated, which the refresh text
 * shows. scheduleNextUpdate keeps one RTC alarm whose broadcast is SportsWidgetProvider's UPDATE
 * action, and that provider calls it again after each update, so the interval is re-chosen from
 * the latest games each cycle.
 */
package com.selterex.app.widget

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent

import com.selterex.app.global.InitializationTask
import com.selterex.app.global.LeagueCode
import com.selterex.app.prefs.AppSettings
import com.selterex.app.widget.SportsWidgetProvider.Companion.WIDGET_INTENT_ACTION_UPDATE
import com.selterex.library.base.model.Game
import com.selterex.library.base.model.Team
import com.selterex.library.base.network.ConnectivityState
import com.selterex.library.base.repository.GameRepo
import com.selterex.library.base.repository.TeamRepo
import com.selterex.library.base.util.Logger
import com.sports.schedules.football.nfl.R

import app.util.text.formatTime

import timber.log.Timber

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * appWidgetManager is public because SportsWidgetProvider falls back to it when a callback passes
 * no manager.
 */
class WidgetHelper @Inject constructor(
    val prefs: AppSettings,
    private val alarmManager: AlarmManager,
    val appWidgetManager: AppWidgetManager,
    private val gameRepo: GameRepo,
    private val teamRepo: TeamRepo,
    private val connectivityState: ConnectivityState,
    val logger: Logger,
    val initializationTask: InitializationTask) {

    private var refreshJob: Job? = null
    private var lastFetchTime: DateTime? = null
    /**
     * Set at construction and moved forward only when a live fetch completes within the time
     * limit; getRefreshText shows it.
     */
    var lastUpdated = DateTime.now()!!
    // Declared before games, whose loadGames sets it.
    private var weekLabel = ""
    /**
     * Loaded during construction, so repository queries already run when the helper is injected.
     */
    var games = loadGames()
    private var today = LocalDate.now()

    fun fetchGames() {
        Timber.d("fetchGames")
        // The stored games are reloaded first, so offline, after an error or after a timeout,
        // games still reflects local data.
        games = loadGames()

        if (connectivityState.isInternetAvailable()) {
            lastFetchTime = DateTime.now()
            // blocks the calling thread for at most 3 seconds while the games are refreshed
            runBlocking {
                // On timeout, withTimeoutOrNull returns null and games keeps the local list loaded
                // above.
                withTimeoutOrNull(3000) {
                    try {
                        gameRepo.fetchLiveGames(LeagueCode.id)
                        lastUpdated = DateTime.now()!!
                        games = loadGames()
                        Timber.d("fetchGames, call complete, games=${games.size}")
                    } catch (t: Throwable) {
                        Timber.w(t, "live updates in widget")
                    }
                }
            }
        }
    }

    private fun loadGames(): List<Game> {
        // If the week name resolves but getGamesForWeek throws, weekLabel keeps the new name while
        // the list comes back empty.
        val gamesList = try {
            weekLabel = gameRepo.getWeekNameForDate(LocalDate.now())
            gameRepo.getGamesForWeek(weekLabel)
        } catch (e: Exception) {
            Timber.e(e, "fetchGames")
            emptyList()
        }

        // false sorts before true, so descending keys put true first. Order is favorites, live, delayed,
        // scheduled, then unfinished before complete and cancelled. Ties go to the earliest start,
        // then time-TBD first.
        return gamesList.sortedWith(compareByDescending<Game> { teamRepo.isFavoriteGame(it) }
            .thenByDescending { it.isLive }
            .thenByDescending { it.isDelayed }
            .thenByDescending { it.isScheduled }
            .thenBy { it.isComplete }
            .thenBy { it.isCancelledOrPostponed }
            .thenBy { it.start }
            .thenByDescending { it.isTimeTBD })
    }

    fun isScoreHidden(game: Game): Boolean {
        return gameRepo.shouldHideScores(game, prefs.hideTodayScores)
    }

    fun isTeamFollowed(team: Team): Boolean {
        return teamRepo.isFavoriteTeam(team)
    }

    fun stopUpdates(context: Context?) {
        refreshJob?.cancel()
        cancelAlarm(context)
    }

    fun startUpdates(context: Context?) {
        // stay up and alive while widgets are enabled
        scheduleNextUpdate(context)
    }

    private fun cancelAlarm(context: Context?) {
        if (context == null) return
        alarmManager.cancel(createUpdateIntent(context))
    }

    /**
     * A missing standings rank reads as 0.
     */
    fun getTeamRank(team: Team) = gameRepo.getStandingsRank(team) ?: 0

    // schedule the next update, more often while a game is active
    fun scheduleNextUpdate(context: Context?) {
        context ?: return

        // Example: a game starting at 19:00 makes this true from 18:15 on, and it stays true until
        // that game is complete or cancelled, so updates run every 3 minutes for the whole game.
        val delay = if (hasGameStartingSoon()) {
            3 * 60 * 1000L // 3 minutes if there's an active game
        } else {
            45 * 60 * 1000L // 45 minutes with no active games
        }

        // Cancelling first leaves at most one pending update alarm; an RTC alarm does not wake a
        // sleeping device, so it can fire late.
        cancelAlarm(context)
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + delay, createUpdateIntent(context))
    }

    /**
     * Reloads from the repository instead of reading games, so the check sees the current stored
     * data.
     */
    private fun hasGameStartingSoon() = loadGames().any { game ->
        !game.isCompleteOrCancelled && (game.start.minusMinutes(45).isBeforeNow)
    }

    private fun createUpdateIntent(context: Context): PendingIntent {
        val intent = Intent(context, SportsWidgetProvider::class.java).apply {
            action = WIDGET_INTENT_ACTION_UPDATE
        }
        // The fixed request code, the fixed action and the lack of extras give the same
        // PendingIntent each time, which lets cancelAlarm match the alarm scheduleNextUpdate set;
        // with no widget id, the provider refreshes every widget.
        return PendingIntent.getBroadcast(context, 9107, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    fun findTeam(id: Int?): Team? {
        return teamRepo.getTeamById(id)
    }

    fun getRefreshText(context: Context) = "Refreshed " + lastUpdated.formatTime(context)

    fun getHeaderTitle(context: Context): String {
        // Example: a blank weekLabel gives "This Week's Games • " followed by the app name.
        val title = if (weekLabel.isBlank()) "This Week's Games" else weekLabel
        return "$title \u2022 ${context.getString(R.string.app_name)}"
    }

    companion object

}
