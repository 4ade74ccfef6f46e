/*
 * Reads display options from the saved navigation arguments and turns the repository's stats
 * stream into the rows for one category and position. getStatRows returns a cold flow, so each
 * collector runs its own collection of statsRepo.stats. Player or team rows are chosen on each
 * emission, and only non-empty lists are emitted, so null or empty results leave the last shown
 * rows in place.
 */
package com.selterex.app.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.selterex.library.base.model.stats.StatRow
import com.selterex.library.base.repository.StatsRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

class StatDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    private val statsRepo: StatsRepo
) : ViewModel() {

    /**
     * Missing arguments fall back to showing players, index 0 and an empty category.
     */
    val showPlayers = savedStateHandle.get<Boolean>("showPlayers") ?: true
    val position = savedStateHandle.get<Int>("index") ?: 0
    val category = savedStateHandle.get<String>("cat") ?: ""

    fun getStatRows(): Flow<List<StatRow>> = flow {
        statsRepo.stats.collect {
            val statRows = when {
                showPlayers -> it?.playerStatsForCategory(category, position)
                else -> it?.teamStatsForCategory(category, position)
            }
            if (statRows != null && statRows.isNotEmpty()) {
                emit(statRows)
            }
        }
    }
}
