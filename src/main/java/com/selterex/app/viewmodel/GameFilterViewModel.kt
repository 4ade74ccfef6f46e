/*
 * Builds the rows of a game filter screen from conferences, divisions and non-temporary teams, and
 * keeps the user's chosen GameFilter values until the view model is cleared. initialize starts one
 * build and then builds again for every search query. Each build runs off the main thread,
 * replaces items and emits a Unit on itemsFlow, so observers then read items. toggleFilter and
 * clearSelection only change selectedFilters and do not build again. onCleared writes the
 * selection back to the repo and reports it to tracking when it differs from the stored filters.
 */
package com.selterex.app.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.selterex.app.SportsApp
import com.selterex.app.binding2.toggleElement
import com.selterex.app.prefs.AppSettings
import com.selterex.app.tracking.FlurryTracker
import com.selterex.app.ui.global.SportsSearchLayout
import com.selterex.library.base.model.CollegeDivision
import com.selterex.library.base.model.Conference
import com.selterex.library.base.model.Division
import com.selterex.library.base.model.GameFilter
import com.selterex.library.base.model.Team
import com.selterex.library.base.repository.AlarmRepo
import com.selterex.library.base.repository.GameFilterRepo
import com.selterex.library.base.repository.HierarchyRepo
import com.selterex.library.base.repository.StandingsRepo
import com.selterex.library.base.repository.TeamRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class GameFilterViewModel(
    private val app: SportsApp,
    private val gameFilterRepo: GameFilterRepo,
    private val leagueRepo: HierarchyRepo,
    private val standingsRepo: StandingsRepo,
    private val teamRepo: TeamRepo,
    private val alarmRepo: AlarmRepo,
    private val prefs: AppSettings,
    private val track: FlurryTracker,
) : ViewModel() {

    /**
     * Carries no data, so a collector must read items after each emission; with no replay set, an
     * emission made before a collector subscribes is not seen by it.
     */
    val itemsFlow = MutableSharedFlow<Unit>()

    /**
     * Starts from the stored filters, or from an empty list when the repo returns null.
     */
    private var selectedFilters = loadGameFilters()

    /**
     * initialize stores it already lowercased; empty means every row passes the search.
     */
    private var searchQuery: String = ""

    /**
     * Replaced as a whole by each build, and assigned from Dispatchers.Default.
     */
    var items = listOf<FilterItem>()
        private set

    private fun loadGameFilters(): List<GameFilter> {
        return gameFilterRepo.filters ?: emptyList()
    }

    /**
     * Team, Conference and Division match on type and id, but CollegeDivision matches on its
     * ordinal, so reordering that enum's constants changes which saved filters apply. Other types
     * match nothing.
     */
    private fun matchesSelection(element: Any) = selectedFilters.any { filter ->
        filter == when (element) {
            is Team -> GameFilter.from(element)
            is Conference -> GameFilter.from(element)
            is Division -> GameFilter.from(element)
            is CollegeDivision -> GameFilter.from(element)
            else -> null
        }
    }

    /**
     * Only the values are lowercased here, so the query must already be lowercase. For example,
     * query "ea" matches the name "Eagles".
     */
    private fun matchesSearch(vararg values: String) = searchQuery.isEmpty() ||
            values.any { it.lowercase().contains(searchQuery) }

    private fun teamLabel(t: Team) = if (prefs.showLongTeamNames) t.fullName else t.name

    // Selected items come first; unselected ones are grouped under headers
    private suspend fun generateFilterItems() {
        // The assignment to items and the emit also run on this dispatcher.
        withContext(Dispatchers.Default) {
            val selected = mutableListOf<FilterItem>()
            val unselectedConferences = mutableListOf<FilterItem>()
            val unselectedDivisions = mutableListOf<FilterItem>()
            val unselectedTeams = mutableListOf<FilterItem>()

            // An empty list lets every conference through
            val conferenceIds = emptyList<Int>()

            // Each conference is followed by its own divisions, both sorted by name. A division is
            // checked against the search even when its conference fails it, so a division can be
            // listed without its conference.
            leagueRepo.getConferences().values.sortedBy { it.name }.filter {
                (conferenceIds.isEmpty() || it.id in conferenceIds)
            }.forEach { conference ->
                val conferenceItem = FilterItem.FilterOption.fromConference(conference, matchesSelection(conference))

                if (matchesSearch(conference.name, conference.shortName)) {
                    when (conferenceItem.selected) {
                        true -> selected += conferenceItem
                        false -> unselectedConferences += conferenceItem
                    }
                }

                leagueRepo.divisionsForConference(conference.id)
                    .sortedBy { it.name }
                    .forEach { division ->
                        val divisionItem = FilterItem.FilterOption.fromDivision(division, matchesSelection(division))
                        if (matchesSearch(division.name, division.shortName)) {
                            when (divisionItem.selected) {
                                true -> selected += divisionItem
                                false -> unselectedDivisions += divisionItem
                            }
                        }
                    }
            }

            // Selected team first, then favorites, then teams with alarms, then by label
            compareByDescending<Team> { it == app.getSelectedTeam() }
                .thenByDescending { teamRepo.isFavoriteTeam(it) }
                .thenByDescending { alarmRepo.hasAlarm(it) }
                .thenBy { teamLabel(it) }
                .let { sorter ->
                    teamRepo.getNonTemporaryTeams().sortedWith(sorter)
                }.forEach { team ->
                    val item = FilterItem.FilterOption.fromTeam(team, teamLabel(team), selected = matchesSelection(team))
                    // The label shown may be fullName, but the search checks only name, shortName
                    // and nickname.
                    if (matchesSearch(team.name, team.shortName, team.nickname)) {
                        when (item.selected) {
                            true -> selected += item
                            false -> unselectedTeams += item
                        }
                    }
                }

            // Headers are added only for non-empty groups, in the order teams, conferences,
            // divisions. For example, one selected team and two unselected conferences give: the
            // team, a "Conferences" header, then both conferences.
            if (unselectedTeams.isNotEmpty()) {
                selected += FilterItem.Header("Teams")
                selected += unselectedTeams
            }
            if (unselectedConferences.isNotEmpty()) {
                selected += FilterItem.Header("Conferences")
                selected += unselectedConferences
            }
            if (unselectedDivisions.isNotEmpty()) {
                selected += FilterItem.Header("Divisions")
                selected += unselectedDivisions
            }

            items = selected
            itemsFlow.emit(Unit)
        }
    }

    /**
     * The first build and the search collector run at the same time in the owner's scope and stop
     * with it. Inside the collector, queries are handled one after another, because onEach waits
     * for each build to finish.
     */
    fun initialize(owner: LifecycleOwner, searchLayout: SportsSearchLayout) {
        owner.lifecycleScope.launch {
            generateFilterItems()
        }
        // Each query (lowercased) builds the items again.
        searchLayout.searchObserver.onEach {
            searchQuery = it.lowercase()
            generateFilterItems()
        }.launchIn(owner.lifecycleScope)
    }

    fun toggleFilter(gameFilter: GameFilter) {
        // The rows are not built again here, so the selected flags in items keep their old values
        // until the next build.
        selectedFilters = selectedFilters.toggleElement(gameFilter)
    }

    override fun onCleared() {
        Timber.d("onCleared")
        // Compared before saving, since saving replaces the stored filters.
        val changed = selectedFilters != loadGameFilters()
        gameFilterRepo.saveFilters(selectedFilters)

        // Tracking happens only when the new selection is non-empty and differs from the stored
        // filters. Clearing all filters saves an empty list but is not tracked.
        if (selectedFilters.isNotEmpty()) {
            if (changed) {
                track.trackGameListFilter(selectedFilters)
            }
        }

        super.onCleared()
    }

    /**
     * Neither builds the rows again nor saves; onCleared saves the empty list later.
     */
    fun clearSelection() {
        selectedFilters = emptyList()
    }
}
