/*
 * Keeps the state for the stats screen: the repository's stats flow and a flag that picks player
 * or team statistics. It fetches stats for the app's league when the view model is created and
 * connectivity reports connected, when connectivity comes back, and on `onResume`. The getters
 * read the flow's current value and use the flag to choose between the player fields and the team
 * fields. While no stats have loaded, they return null or an empty list.
 */
package com.selterex.app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selterex.app.SportsApp
import com.selterex.library.base.model.stats.StatRow
import com.selterex.library.base.model.stats.TopStat
import com.selterex.library.base.network.ConnectivityState
import com.selterex.library.base.repository.StatsRepo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class StatsViewModel(private val app: SportsApp,
                     private val statsRepo: StatsRepo,
                     connectivityState: ConnectivityState,
) : ViewModel() {

    /**
     * True selects player statistics and false selects team statistics; `toggleStatsType` flips
     * it.
     */
    val playerStatsFlag = MutableStateFlow(true)

    /**
     * Collection runs for the life of `viewModelScope`, and each connected emission asks the
     * repository to fetch if needed.
     */
    init { viewModelScope.launch { connectivityState.connectivityState.collect { connected -> onConnected(connected) } } }

    val statsFlow = statsRepo.stats

    private fun refreshStats() { statsRepo.fetchStatsIfNeeded(app.getLeagueId()) }

    private fun onConnected(connected: Boolean) { if (connected) refreshStats() }

    //Players - teams
    fun getTopStats(category: Int): Pair<String, List<TopStat>>? {
        val categories = if (isPlayerStats) statsFlow.value?.playerCategories else statsFlow.value?.teamCategories
        if (categories == null) return null

        val titleStats = if (isPlayerStats) statsFlow.value?.playerTopStats else statsFlow.value?.teamTopStats
        // An index past the end gives a blank title instead of throwing. For example, with 3
        // categories, index 5 gives a blank title.
        val category = if (categories.size > category) categories[category] else ""

        // A missing top-stats map or an unknown category name gives an empty list.
        val stats = titleStats?.get(category) ?: listOf()

        return Pair(category, stats)
    }

    fun onResume() { refreshStats() }

    fun hasStatsData() = statsRepo.stats.value != null

    val isPlayerStats: Boolean get() = playerStatsFlag.value

    /**
     * Null stats give an empty list instead of null.
     */
    fun getCategories(): List<String> = (if (playerStatsFlag.value) statsRepo.stats.value?.playerCategories else statsRepo.stats.value?.teamCategories) ?: listOf()

    fun getPlayerStatRows(index: Int): List<StatRow>? = statsFlow.value?.playerStatsForTeam(index)

    fun getTeamStatRows(index: Int): List<StatRow>? = statsFlow.value?.teamStatsForTeam(index)

    fun toggleStatsType() {
        // The new value is worked out from the flag at call time, before the coroutine runs.
        val playerStats = !isPlayerStats
        viewModelScope.launch{ playerStatsFlag.emit(playerStats) }
    }
}
