package com.selterex.app.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.selterex.app.ui.global.SportsSearchLayout
import com.selterex.library.base.model.Team
import com.selterex.library.base.repository.AlarmRepo
import com.selterex.library.base.repository.TeamRepo

class TeamListViewModel(private val teamRepo: TeamRepo,
                        private val alarmRepo: AlarmRepo
) : ViewModel() {

    private var searchQuery = ""

    val teamsFlow = teamRepo.teamsUpdates

    val alarmsFlow = alarmRepo.alarmsFlow

    // Favourites first, then teams with alarms, then by name
    private fun buildSortedTeams(): List<Team> {
        // Temporary teams are left out. compareByDescending puts true first, so favourites lead,
        // then teams with alarms, then full name.
        return teamRepo.getNonTemporaryTeams().sortedWith(
            NameTiebreakComparator(
                AlarmTiebreakComparator(
                compareByDescending<Team>{teamRepo.isFavoriteTeam(it)}, this)))
    }

    fun hasAlarm(team: Team) = alarmRepo.hasAlarm(team)

    fun isFavorite(team: Team) = teamRepo.isFavoriteTeam(team)

    fun toggleFavorite(team: Team) { teamRepo.updateTeamFavorite(team, !isFavorite(team)) }

    /**
     * Built once at construction. toggleFavorite does not re-sort it.
     */
    var sortedTeams = buildSortedTeams()
        private set

    fun bindSearchLayout(lifecycleOwner: LifecycleOwner, searchLayout: SportsSearchLayout) {
    }
}
