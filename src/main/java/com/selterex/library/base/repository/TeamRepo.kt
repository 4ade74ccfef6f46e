package com.selterex.library.base.repository

import android.content.SharedPreferences
import app.util.text.stringSetPreference
import com.selterex.library.base.model.Game
import com.selterex.library.base.model.League
import com.selterex.library.base.model.Team
import com.selterex.library.base.persistence.sqlite.GameDao
import com.selterex.library.base.persistence.sqlite.TeamDao
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.transform

class TeamRepo(
    private val teamDao: TeamDao,
    private val gameDao: GameDao,
    private val leagueRepo: HierarchyRepo,
    sharedPreferences: SharedPreferences,
) : CoroutineScope {

    /**
     * Every launch in this class runs on the IO dispatcher, so the DAO and preference writes stay
     * off the caller's thread.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    /**
     * Guards the save-and-rebuild pair so teamsById is always rebuilt right after its own save.
     */
    private val lock = Object()

    val teamUpdates = MutableSharedFlow<Team>()

    /**
     * A map from team ID to team
     */
    private var teamsById: Map<Int, Team> = buildTeamMap()

    /**
     * Favorite persistence storage
     */
    private var favoriteIdsStore by sharedPreferences.stringSetPreference("favoriteTeamIds")

    /**
     * Favorite team IDs
     */
    private var favoriteIds = favoriteIdsStore?.mapNotNull { it.toIntOrNull() }?.toSet() ?: emptySet()

    /**
     * Get a team by ID
     */
    fun getTeamById(teamId: Int?) = teamId?.let { teamsById[teamId] }

    /**
     * Get the home team for a specific game
     */
    fun getHomeTeam(game: Game) = teamsById[game.homeId]

    /**
     * Get the away team for a specific game
     */
    fun getAwayTeam(game: Game) = teamsById[game.awayId]

    /**
     * Team and series record updates
     */
    val teamsUpdates = MutableSharedFlow<List<Team>>()

    /**
     * Updates for a specific team ID
     */
    fun teamUpdated(id: Int): Flow<Team> = teamsUpdates.transform {
        // A list without this ID emits nothing.
        it.firstOrNull { team -> team.id == id }?.let { team -> emit(team) }
    }

    /**
     * Get the IDs of the teams with no game in a given week (its bye teams)
     */
    fun getTeamIdsNotInWeek(week: String) = teamDao.getTeamIdsNotInWeek(week)

    /**
     * Update a team as a favorite
     */
    fun updateTeamFavorite(team: Team, isFavorite: Boolean) {

        // Add or remove team
        favoriteIds = favoriteIds.toMutableSet().also { teamIds ->
            if (isFavorite) {
                teamIds.add(team.id)
            } else {
                teamIds.remove(team.id)
            }
        }

        // The in-memory set changes before this runs, so favorite checks see the change at once.
        // The emits and the preference write finish later.
        launch(NonCancellable) {

            teamsUpdates.emit(listOf(team))
            teamUpdates.emit(team)

            // Update shared prefs
            favoriteIdsStore = favoriteIds.map { it.toString() }.toSet()
        }
    }

    /**
     * Replace the stored favorite IDs
     */
    fun replaceFavoriteIds(newIds: Set<String>) {
        favoriteIdsStore = newIds
        favoriteIds = newIds.mapNotNull { it.toIntOrNull() }.toSet()
    }

    fun getNonTemporaryTeams(): Collection<Team> = teams.filter { !it.isTemporary }

    fun getLeague(team: Team?) = leagueRepo.getLeagueById(team?.leagueId)

    fun clearTeams() {
        teamDao.deleteAllTeams()
    }

    /**
     * Get all teams
     */
    private val teams get() = teamsById.values

    /**
     * Save records
     */
    fun saveRecords(records: Map<Int, String>?, seriesRecords: Map<Int, Map<String, String>>?) {

        if (records == null && seriesRecords == null) return

        launch(NonCancellable) {

            // Records are applied two seconds after the call, in the background.
            delay(2000)

            val toSave = mutableMapOf<Int, Team>()

            records?.forEach {
                val team = getTeamById(it.key) ?: return@forEach
                // This changes the Team object held in teamsById.
                team.record = it.value

                toSave[team.id] = team
            }

            seriesRecords?.forEach {

                // A team already changed for its record is reused, so both values go out in one
                // save.
                val team = toSave[it.key] ?: getTeamById(it.key) ?: return@forEach

                team.seriesRecords = it.value

                toSave[team.id] = team
            }

            if (toSave.isNotEmpty()) {
                saveTeams(toSave.values.toList())
            }
        }
    }

    fun countConsecutiveWeeks(team: Team?): Int {

        // Not a team
        if (team == null) return 0

        // Not in the NFL
        if (!League.isNFL(team.leagueId)) return 0

        var week = 0

        // Get games whose week is a numbered week
        for (game in gameDao.getGamesForTeam(team.id).filter { it.week?.startsWith("Week ") == true }) {

            // For "Week 1", "Week 2", "Week 4", the third game makes week 3 and "Week 3" != "Week
            // 4", so this returns 3.
            week++

            // If the weeks break out of order end here
            if ("Week $week" != game.week) {
                return week
            }
        }

        // An unbroken run, or no numbered games, returns 0.
        return 0
    }

    /**
     * Get a map of team id -> team
     */
    private fun buildTeamMap() = teamDao.getTeams(true).associateBy { it.id }

    /**
     * Save team data
     */
    fun saveTeams(teams: List<Team>?) {

        if (teams.isNullOrEmpty()) return

        launch(NonCancellable) {

            // Save the team data
            synchronized(lock) {
                teamDao.saveTeams(teams)
                // The map is reloaded from the DAO, not merged from the list passed in.
                teamsById = buildTeamMap()
            }

            // Emitted outside the lock, after the map has been replaced.
            teamsUpdates.emit(teams)
        }
    }

    /**
     * Checks if a game involves a favorite team
     */
    fun isFavoriteGame(game: Game) = isFavoriteTeam(getHomeTeam(game)) || isFavoriteTeam(getAwayTeam(game))

    /**
     * Checks if a given team is a favorite
     */
    fun isFavoriteTeam(team: Team?) = isFavoriteTeamId(team?.id)

    /**
     * A null ID is never a favorite.
     */
    fun isFavoriteTeamId(id: Int?) = id != null && getFavoriteIds().contains(id)

    /**
     * Get favorite team IDs
     */
    fun getFavoriteIds() = favoriteIds

    /**
     * Get favorite teams
     */
    fun getFavoriteTeams() = favoriteIds.mapNotNull { getTeamById(it) }

    /**
     * Checks if any favorites have been picked yet
     */
    fun hasFavorites() = getFavoriteIds().isNotEmpty()
}
