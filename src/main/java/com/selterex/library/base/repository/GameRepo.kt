/*
 * Keeps game data moving between the remote scores client, the local game DAO and the team and
 * standings repos. Fetched games are written through the DAO, and a count is then emitted on the
 * updates flow so observers can reload. Week start dates and the week list are held in memory by
 * loadWeeks, which must run before nextGameDate and the week-name lookups give real results.
 * saveGames reloads them after each write. saveGame and the team-record save run as
 * fire-and-forget jobs on appScope, so the fetch methods can return before those writes finish.
 */
package com.selterex.library.base.repository

import com.selterex.library.base.model.Game
import com.selterex.library.base.model.GameFilter
import com.selterex.library.base.model.League
import com.selterex.library.base.model.Team
import com.selterex.library.base.model.Week
import com.selterex.library.base.network.ScoresRepository
import com.selterex.library.base.persistence.sqlite.GameDao
import app.util.text.isToday
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.LocalDate

class GameRepo(
    private val appScope: CoroutineScope,
    private val gameDao: GameDao,
    private val teamRepo: TeamRepo,
    private val standingsRepo: StandingsRepo,
    private val apiClient: ScoresRepository
) {

    /**
     * Carries how many games were written: 1 from saveGame, 0 when a live update has no games, and
     * the league-filtered count from saveGames. With no replay, a value emitted while nobody is
     * collecting is dropped.
     */
    private val updateFlow = MutableSharedFlow<Int>()
    val updates: SharedFlow<Int> = updateFlow

    private var weekDates: List<LocalDate>  = emptyList()
    private var weeks : List<Week> = emptyList()

    /**
     * Uses the last entry in the DAO's start-date list, or today when none are loaded, as the
     * upper bound for nextGameDate.
     */
    private val currentDate
        get() = weekDates.lastOrNull() ?: LocalDate.now()

    fun loadWeeks(leagueId: Int) {
        weekDates = gameDao.getStartDates()
        // The week list is only replaced for football leagues, so for other leagues it keeps
        // whatever an earlier call loaded.
        if (League.isFootball(leagueId)) {
            weeks = gameDao.getWeeks()
        }
    }

    /**
     * A date after the bound is clamped to it. Otherwise the date moves forward a day at a time
     * until it hits a loaded start date or the bound. With start dates [Sep 5, Sep 12] and Sep 7,
     * the result is Sep 12; a date that is itself a start date is returned unchanged.
     */
    fun nextGameDate(date: LocalDate): LocalDate {
        return if (date.isAfter(currentDate)) {
            currentDate
        } else {
            var nextDate = date
            while (currentDate.isAfter(nextDate) && !weekDates.contains(nextDate)) {
                nextDate = nextDate.plusDays(1)
            }
            nextDate
        }
    }

    suspend fun fetchGame(gameId: Int): Result<Game?> {
        return withContext(Dispatchers.IO) {
            // A missing body gives a success holding null, and a thrown error becomes a failure.
            // The save is launched, not awaited.
            runCatching {
                val game = apiClient.fetchGame(gameId).body()
                if (game != null) {
                    saveGame(game)
                }
                game
            }
        }
    }

    suspend fun fetchLiveGames(leagueId: Int): Result<List<Game>?> {
        return withContext(Dispatchers.IO) {
            runCatching {
                val liveResponse = apiClient.fetchLiveUpdate(leagueId).body()
                // The game save is awaited here, while the record save below is only launched.
                updateAndSaveLiveGames(leagueId, liveResponse?.games)
                updateAndSaveTeamRecords(liveResponse?.records, liveResponse?.seriesRecords)
                liveResponse?.games
            }
        }
    }

    /**
     * Moves are clamped at both ends: with [W1, W2, W3], asking for the week after W3 returns W3.
     * An unknown name gives the first week, or "Week 1" when none are loaded.
     */
    fun getAdjacentWeekName(next: Boolean, currentWeekName: String): String {
        val index = weeks.indexOfFirst { it.name == currentWeekName }
        if (index == -1) {
            return weeks.firstOrNull()?.name ?: "Week 1"
        }
        val resultIndex = if (next) index + 1 else index - 1
        return when {
            resultIndex < 0 -> weeks.first().name
            resultIndex >= weeks.size -> weeks.last().name
            else -> weeks[resultIndex].name
        }
    }

    fun getWeekNameForDate(date: LocalDate): String {
        if (weeks.isEmpty()) {
            return "Week 1"
        }

        if (weeks.last().end.isBefore(date)) {
            return weeks.last().name
        }
        if (weeks.first().start.isAfter(date)) {
            return weeks.first().name
        }

        val hour = DateTime.now().hourOfDay
        // A week still counts until early in the morning after its last day
        weeks.dropLast(1).forEach {
            val endDate = it.end.plusDays(1)
            // && binds tighter than ||, so the hour check applies only to the isEqual branch, never
            // to the isBefore branch.
            if (date.isBefore(endDate) || date.isEqual(endDate) && 5 > hour) {
                return it.name
            }
        }
        return weeks.last().name
    }

    fun getGame(gameId: Int): Game? = gameDao.getGame(gameId)

    fun getGamesBetween(start: LocalDate, end: LocalDate): List<Game> = gameDao.getGamesBetween(start, end)

    fun getGamesByFilters(
        filters: List<GameFilter>,
        weekName: String? = null,
        date: LocalDate? = null
    ): List<Game> =
        gameDao.getFilteredGames(
            favoriteTeamIds = teamRepo.getFavoriteIds(),
            rankingTeamIds = standingsRepo.getRankedTeamIds(),
            filters,
            weekName,
            date
        )

    fun getGamesForTeam(teamId: Int, startDate: LocalDate? = null, daysForward: Int? = null): List<Game> {
        if (startDate != null && daysForward != null) {
            return gameDao.getGamesForTeamFrom(teamId, startDate, daysForward)
        }
        return gameDao.getGamesForTeam(teamId)
    }

    fun getGamesForWeek(week: String): List<Game> = gameDao.getGamesForWeek(week)

    val availableDates: List<DateTime>
        get() {
            // Today's date is passed to the DAO on every read, with no caching.
            return gameDao.getGameStartTimes(LocalDate.now())
        }

    fun shouldHideScores(game: Game, hideTodayScores: Boolean): Boolean {
        return hideTodayScores && game.startDay.isToday()
    }

    fun getStandingsRank(team: Team): Int? {
        return standingsRepo.getTeamRank(team)
    }

    suspend fun clearGames(): Unit = withContext(Dispatchers.IO) {
        gameDao.deleteAllGames()
    }

    fun saveGame(game: Game) {
        // Runs on appScope, so the caller returns before the row is stored or the update is
        // emitted.
        appScope.launch {
            gameDao.saveGames(listOf(game))
            updateFlow.emit(1)
        }
    }

    private fun updateAndSaveTeamRecords(
        records: Map<Int, String>?,
        seriesRecords: Map<Int, Map<String, String>>?
    ) {
        appScope.launch {
            teamRepo.saveRecords(records, seriesRecords)
        }
    }

    private suspend fun updateAndSaveLiveGames(leagueId: Int, games: List<Game>?) = withContext(Dispatchers.IO) {
        if (games == null) {
            updateFlow.emit(0)
            return@withContext
        }
        // Keep the stored details, the live update doesn't carry them
        for (game in games) {
            // Games not yet stored are saved without plays, boxscore or preview. The passed-in
            // objects are changed in place.
            val mobileGame = getGame(game.id) ?: continue
            game.plays = mobileGame.plays
            game.boxscore = mobileGame.boxscore
            game.preview = mobileGame.preview
        }
        saveGames(leagueId, games)
    }

    suspend fun saveGames(
        leagueId: Int,
        games: List<Game>?,
        gamesIdsToRemove: List<Int>? = null
    ) = withContext(Dispatchers.IO) {
        // Games from other leagues are dropped. Removal ids are still applied. If there is nothing
        // to save or remove, the method returns early, so the weeks are not reloaded and no update
        // is emitted.
        val filteredGames = games?.filter { it.leagueId == leagueId }
        if (filteredGames.isNullOrEmpty() && gamesIdsToRemove.isNullOrEmpty()) {
            return@withContext
        }
        if (!filteredGames.isNullOrEmpty()) {
            gameDao.saveGames(filteredGames)
        }
        if (!gamesIdsToRemove.isNullOrEmpty()) {
            gameDao.deleteGames(gamesIdsToRemove)
        }

        loadWeeks(leagueId)
        // An update that only removes games emits 0.
        val updateCount = filteredGames?.size ?: 0
        updateFlow.emit(updateCount)
    }
}
