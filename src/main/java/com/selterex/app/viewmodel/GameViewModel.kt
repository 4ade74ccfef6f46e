/*
 * Holds the state of one game screen: it loads a game by the id in the saved state, keeps it in a
 * StateFlow, and derives team names, a ticket share intent and a polling interval from it. The
 * game first comes from the repo's cached copy or an empty Game, then from network fetches in
 * refreshGame. Each successful fetch updates the game and rebuilds the share intent. Fetches start
 * on every reported connection and, between onResume and onPause, on a repeating loop whose delay
 * changes near the start time.
 */
package com.selterex.app.viewmodel

import android.content.Intent
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selterex.app.SportsApp
import com.selterex.app.binding2.buildTicketIntent
import com.selterex.app.prefs.AppSettings
import com.selterex.library.base.model.Game
import com.selterex.library.base.model.League
import com.selterex.library.base.model.Team
import com.selterex.library.base.network.ConnectivityState
import com.selterex.library.base.repository.AlarmRepo
import com.selterex.library.base.repository.GameRepo
import com.selterex.library.base.repository.TeamRepo
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import timber.log.Timber

class GameViewModel(
    savedStateHandle: SavedStateHandle,
    override val alarmRepo: AlarmRepo,
    private val gameRepo: GameRepo,
    private val app: SportsApp,
    private val teamRepo: TeamRepo,
    connectivityState: ConnectivityState,
    val prefs: AppSettings
) : ViewModel(), AlarmProvider, LifecycleObserver {

    /**
     * A missing "gid" gives 0, the id that hasGame treats as no game, yet fetches still go out
     * with it.
     */
    val gameId = savedStateHandle.get<Int>("gid") ?: 0

    /**
     * Seeded synchronously from the repo so the screen has data before the first fetch.
     */
    private val mutableGame = MutableStateFlow(gameRepo.getGame(gameId) ?: Game())
    val game = mutableGame.asStateFlow()

    private val mutableMessages = MutableSharedFlow<String>()
    val messages = mutableMessages.asSharedFlow()

    /**
     * With no replay, a collector that subscribes late sees no earlier loading value.
     */
    private val mutableLoading = MutableSharedFlow<Boolean>()
    val loading = mutableLoading.asSharedFlow()

    private var fetching = false

    private val refreshIntervalMs = 5 * 60 * 1000L
    private var resumeJob: Job? = null

    var tabIndex = 0
    var filterIndex = 0

    /**
     * Built from the current game on each read. Completed or cancelled games skip the game's own
     * ticket URL and use only the team and league ones.
     */
    private val shareIntent: Intent?
        get() = if (game.value.isCompleteOrCancelled) {
            buildTicketIntent(homeTeam?.ticketUrl, awayTeam?.ticketUrl, league.ticketUrl)
        } else {
            buildTicketIntent(
                game.value.ticketUrl,
                homeTeam?.ticketUrl,
                awayTeam?.ticketUrl,
                league.ticketUrl
            )
        }

    /**
     * Must stay below mutableGame, because Kotlin runs property initializers in order and the
     * shareIntent getter reads game. After this, only refreshGame updates it.
     */
    private val mutableShareIntent = MutableStateFlow(shareIntent)
    val shareIntentFlow = mutableShareIntent.asSharedFlow()

    init {
        viewModelScope.launch {
            // Each emitted true starts a fetch, so every reconnect refreshes the game, while false
            // values are ignored.
            connectivityState.connectivityState.collect { isConnected ->
                onConnection(isConnected)
            }
        }
    }

    private fun isStartingSoon(): Boolean {
        return if (game.value.isCompleteOrCancelled) {
            false
        } else {
            // True once now is past five minutes before the start, e.g. a 19:00 start counts from
            // 18:55 on, until the game is complete or cancelled. A null shifted start counts as
            // not soon.
            val shiftedStart = game.value.start.minusMinutes(5)
            shiftedStart?.isBeforeNow ?: false
        }
    }

    /**
     * Read on every poll, so the delay follows the game's current state: the league interval when
     * starting soon, otherwise refreshIntervalMs.
     */
    private val refreshInterval: Long
        get() = if (isStartingSoon()) {
            League.gameUpdateInterval(game.value.leagueId)
        } else {
            // 5 * 60 * 1000 = 300000 ms, or five minutes.
            refreshIntervalMs
        }

    private val league: League
        get() = app.getLeague()

    fun hasGame() = game.value.id != 0

    val homeTeam: Team?
        get() = teamRepo.getTeamById(game.value.homeId)

    val homeTeamName: String
        get() = homeTeam?.nameModified ?: ""

    private val awayTeam: Team?
        get() = teamRepo.getTeamById(game.value.awayId)

    val awayTeamName: String
        get() = awayTeam?.nameModified ?: ""

    fun getTeam(teamId: Int?) = teamRepo.getTeamById(teamId)

    fun isFetching() = fetching

    fun setFetching(value: Boolean) {
        fetching = value
    }

    private fun onConnection(isConnected: Boolean) {
        if (isConnected) {
            refreshGame()
        }
    }

    private fun refreshGame() {
        viewModelScope.launch {
            mutableLoading.emit(true)
            gameRepo.fetchGame(gameId)
                .onSuccess { game ->
                    if (game != null) mutableGame.value = game
                    mutableShareIntent.value = shareIntent
                }
                .onFailure {
                    Timber.e(it)
                }
            // Emitted once the fetch returns, whether it succeeded or failed.
            mutableLoading.emit(false)
        }
    }

    fun onPause() {
        Timber.d("STOPPED")
        // Stops the polling loop. A fetch already launched by refreshGame runs in its own
        // viewModelScope coroutine and is not cancelled here.
        resumeJob?.cancel()
        viewModelScope.launch {
            mutableLoading.emit(false)
        }
    }

    fun onResume() {
        Timber.d("RUNNING")
        resumeJob = viewModelScope.launch {
            while (true) {
                // refreshGame returns right after launching its fetch, so the delay counts from
                // the start of each fetch, not its end.
                refreshGame()
                delay(refreshInterval)
            }
        }
    }
}
