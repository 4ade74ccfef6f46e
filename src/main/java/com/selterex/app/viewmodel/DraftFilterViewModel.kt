/*
 * Holds the team-filter selection for a draft list. The selected team ids start from the saved
 * filters, change when filters are cleared or toggled, and are written back to the repository when
 * the view model is cleared. Each change also updates the matching item flags and emits on
 * clearSignal.
 */
package com.selterex.app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selterex.app.SportsApp
import com.selterex.app.binding2.toggleElement
import com.selterex.app.prefs.AppSettings
import com.selterex.library.base.model.Team
import com.selterex.library.base.repository.DraftFilterRepo
import com.selterex.library.base.repository.TeamRepo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class DraftFilterViewModel(
    private val draftFilterRepo: DraftFilterRepo,
    internal val app: SportsApp,
    internal val teamRepo: TeamRepo,
    internal val prefs: AppSettings,
): ViewModel() {

    /**
     * Null saved filters start as an empty list.
     */
    var selectedTeamIds: List<Int> =
        draftFilterRepo.filters.value.orEmpty()
        private set

    val clearSignal = MutableSharedFlow<Unit>()

    val draftFilterItems by lazy {
        teamRepo.getNonTemporaryTeams().map {
            DraftFilterItem(
                team = it,
                selected = selectedTeamIds.contains(it.id)
            )
        }.sortedWith(NameComparator(FilterStateComparator(FavoriteTeamComparator(SelectedLastComparator(), this), this), this))
    }

    override fun onCleared() {
        draftFilterRepo.saveFilters(selectedTeamIds)
        super.onCleared()
    }

    fun clearFilters() {
        selectedTeamIds = emptyList()
        draftFilterItems.forEach { it.selected = false }

        // The flow has no replay, so if nothing is collecting, this emission is lost.
        viewModelScope.launch {
            clearSignal.emit(Unit)
        }
    }

    fun toggleFilter(item: DraftFilterItem) {
        val team = item.team
        item.selected = !item.selected
        selectedTeamIds = selectedTeamIds.toggleElement(team.id)

        viewModelScope.launch {
            clearSignal.emit(Unit)
        }
    }

    class DraftFilterItem(
        val team: Team,
        var selected: Boolean
    )
}
