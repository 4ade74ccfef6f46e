/*
 * Supplies the team list screen. It keeps the non-temporary teams whose full name contains the
 * lowercased search query and sorts them with favourites first, then teams with alarms, then by
 * full name. The list is built once at construction. After that it is rebuilt only when the bound
 * search layout emits a query, so changing a favourite does not reorder `sortedTeams` on its own.
 */
package com.selterex.app.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.selterex.app.ui.global.SportsSearchLayout
import com.selterex.library.base.model.Team
import com.selterex.library.base.repository.AlarmRepo
import com.selterex.library.base.repository.TeamRepo
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TeamListViewModel(private val teamRepo: TeamRepo,
                        private val alarmRepo: AlarmRepo
) : ViewModel() {

    /**
     * This must stay declared above `sortedTeams`, because property initializers run in order and
     * the first build reads it.
     */
    private var searchQuery = ""

    val teamsFlow = teamRepo.teamsUpdates

    val alarmsFlow = alarmRepo.alarmsFlow

    // Favourites first, then teams with alarms, then by name
    private fun buildSortedTeams(): List<Team> {
        // The comparators are nested with favourite descending innermost, alarm as the first
        // tiebreak and name as the last. For example, two favourites where only one has an alarm
        // are ordered with the alarm one first.
        return teamRepo.getNonTemporaryTeams().filter { it.fullName.lowercase().contains(searchQuery) }.sortedWith(
            NameTiebreakComparator(
                AlarmTiebreakComparator(
                compareByDescending<Team>{teamRepo.isFavoriteTeam(it)}, this)))
    }

    fun hasAlarm(team: Team) = alarmRepo.hasAlarm(team)

    fun isFavorite(team: Team) = teamRepo.isFavoriteTeam(team)

    fun toggleFavorite(team: Team) { teamRepo.updateTeamFavorite(team, !isFavorite(team)) }

    var sortedTeams = buildSortedTeams()
        private set

    /** Each query (lowercased) rebuilds the list from the teams whose full name holds it, then calls [onChange]. */
    fun bindSearchLayout(lifecycleOwner: LifecycleOwner, searchLayout: SportsSearchLayout, onChange: () -> Unit) {
        searchLayout.searchObserver.onEach {
            // The query is lowercased to match the lowercased names, so the search ignores case.
            searchQuery = it.lowercase()
            sortedTeams = buildSortedTeams()
            onChange()
        }.launchIn(lifecycleOwner.lifecycleScope)
    }
}
