/*
 * Exposes the repository's standings stream to a screen and asks the repository to refresh
 * standings and ranks for the app's league. A refresh starts whenever connectivity reports online
 * and on each onResume call. The refresh is launched in app.scope instead of viewModelScope. The
 * read methods use the stream's current value, so they report no standings until the repository
 * has produced a list. The screen records its selected tab with setSelectedIndex, and
 * getSelectedStanding resolves that index against the current list.
 */
package com.selterex.app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selterex.app.SportsApp
import com.selterex.library.base.model.Standings
import com.selterex.library.base.model.Team
import com.selterex.library.base.network.ConnectivityState
import com.selterex.library.base.repository.StandingsRepo
import com.selterex.library.base.repository.TeamRepo
import com.sports.schedules.football.nfl.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class StandingsViewModel(
    private val app: SportsApp,
    private val standingsRepo: StandingsRepo,
    private val teamRepo: TeamRepo,
    private val connectivityState: ConnectivityState
) : ViewModel() {

    private var selectedIndex = 0

    val standings = standingsRepo.getStandingsFlow()

    private val refreshEvents = MutableSharedFlow<Unit>()

    init {
        // Collection runs in viewModelScope, so it ends when the view model is cleared; each true
        // value received starts another fetch, and false values are ignored.
        viewModelScope.launch {
            connectivityState.connectivityState.collect { isOnline ->
                if (isOnline) {
                    fetchStandings()
                }
            }
        }
    }

    private fun fetchStandings() {
        app.scope.launch {
            standingsRepo.refreshStandingsAndRanks(app.getLeagueId(), false)
        }
    }

    fun onResume() {
        fetchStandings()
    }

    fun getEmptyMessage(): String {
        val base = app.getString(R.string.game_empty_standings)
        // When offline, the connectivity hint is appended to the localized empty text after a
        // blank line.
        return if (connectivityState.isOffline) {
            "$base\n\nPlease check your internet connection"
        } else base
    }

    fun hasStandings(): Boolean {
        return !standings.value.isNullOrEmpty()
    }

    fun getStandingsCount(): Int {
        return standings.value?.size ?: 0
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    fun getSelectedStanding(favoriteTeam: Team?): Standings? {
        val value = standings.value ?: return null
        // Example: with selectedIndex -1 and a favourite team, index becomes 0, giving the first
        // standing; with -1 and no favourite team, the range check below returns null.
        val index = if (favoriteTeam != null && selectedIndex == -1) 0 else selectedIndex
        return if (index >= 0 && index < value.size) {
            value[index]
        } else {
            null
        }
    }

    fun getTeamById(teamId: Int): Team? {
        return teamRepo.getTeamById(teamId)
    }

    fun getTitleAt(index: Int): String {
        // A null list or a null title yields an empty string.
        return standings.value?.get(index)?.title ?: ""
    }
}
