/*
 * Holds the state for one team's screen: the team, its schedule with season and bye-week headers,
 * and favorite and alarm access. The team and the schedule live in MutableStateFlows. Collectors
 * started in init refresh them when the team repo or the game repo emits. Connectivity changes,
 * and construction itself, ask the stats and standings repos to refresh for LeagueCode.id.
 */
package com.selterex.app.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brandongogetap.stickyheaders.exposed.StickyHeader
import com.selterex.app.SportsApp
import com.selterex.app.global.LeagueCode
import com.selterex.library.base.model.Game
import com.selterex.library.base.model.League
import com.selterex.library.base.model.Team
import com.selterex.library.base.network.ConnectivityState
import com.selterex.library.base.repository.AlarmRepo
import com.selterex.library.base.repository.GameRepo
import com.selterex.library.base.repository.StandingsRepo
import com.selterex.library.base.repository.StatsRepo
import com.selterex.library.base.repository.TeamRepo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class TeamViewModel(
  savedStateHandle: SavedStateHandle,
  teamRepo: TeamRepo,
  override val alarmRepo: AlarmRepo,
  private val gameRepo: GameRepo,
  private val app: SportsApp,
  private val standingsRepo: StandingsRepo,
  private val statsRepo: StatsRepo,
  val connectivityState: ConnectivityState,
) : ViewModel(), AlarmProvider, TeamRepoProvider {
  override val teamRepo = teamRepo
  /**
   * Set to -1 when no "tid" was saved.
   */
  val teamId = savedStateHandle.get<Int>("tid") ?: -1
  /**
   * Falls back to an empty Team() when the repo lacks this id; a later matching team update
   * replaces it.
   */
  val team = MutableStateFlow(teamRepo.getTeamById(teamId) ?: Team())

  var expanded = false

  /**
   * Created on first access; each later game update replaces its whole list rather than patching
   * it.
   */
  val schedule by lazy {
    MutableStateFlow(buildSchedule(gameRepo.getGamesForTeam(teamId)))
  }

  private val alarmsFlow = alarmRepo.alarmsFlow

  init {
    viewModelScope.launch {
      // Only a list containing this teamId changes the team; other lists leave the last value in
      // place.
      teamRepo.teamsUpdates.collect { teamsList ->
        teamsList.find { it.id == teamId }?.let { team.emit(it) }
      }
    }
    viewModelScope.launch {
      gameRepo.updates.collect {
        schedule.emit(buildSchedule(gameRepo.getGamesForTeam(teamId)))
      }
    }
    viewModelScope.launch {
      // The emitted value is ignored: every connectivity emission triggers a stats fetch and a
      // standings refresh.
      connectivityState.connectivityState.collect {
        statsRepo.fetchStatsIfNeeded(LeagueCode.id)
        standingsRepo.refreshStandingsAndRanks(LeagueCode.id, true)
      }
    }
    // Also run once directly at construction, apart from the connectivity collector.
    statsRepo.fetchStatsIfNeeded(LeagueCode.id)
    standingsRepo.refreshStandingsAndRanks(LeagueCode.id, true)
  }

  /**
   * Walks the games in list order and adds each season header before the first game of that
   * season. For example, [pre, pre, reg] yields Preseason, game, game, Regular Season, game.
   */
  private fun buildSchedule(list: List<Game>): List<ScheduleItem> {
    if (list.isEmpty()) {
      return emptyList()
    }

    val result = mutableListOf<ScheduleItem>()
    var preseasonPosted = false
    var regularSeasonPosted = false
    var postSeasonPosted = false
    // Read once here because the getter calls countConsecutiveWeeks on every access.
    val byeWeek = byeWeek
    list.forEach {
      if (!preseasonPosted && it.isPreseason) {
        result += ScheduleItem.SectionHeader("Preseason")
        preseasonPosted = true
      } else if (!regularSeasonPosted && it.isRegularSeason) {
        result += ScheduleItem.SectionHeader("Regular Season")
        regularSeasonPosted = true
      } else if (!postSeasonPosted && it.isPostSeason) {
        result += ScheduleItem.SectionHeader("Post Season")
        postSeasonPosted = true
      }
      // Adds a header carrying byeWeek before any game labelled "Week byeWeek+1". With
      // byeWeek 3, header 3 goes before the "Week 4" game; zero or below adds none.
      if (byeWeek > 0 && "Week ${byeWeek + 1}" == it.week) {
        result += ScheduleItem.WeekHeader(byeWeek)
      }
      result += ScheduleItem.GameItem(it)
    }
    return result
  }

  /**
   * Recomputed from the current team value each time it is read.
   */
  private val byeWeek
    get() = teamRepo.countConsecutiveWeeks(team.value)

  fun isFavorite() = teamRepo.isFavoriteTeam(team.value)

  fun toggleFavorite() {
    // Reads the current favorite state and writes its inverse for the current team.
    teamRepo.updateTeamFavorite(team.value, !isFavorite())
  }

  fun getAlarms() = alarmsFlow

  val league: League
    get() = app.getLeague()

  sealed class ScheduleItem {
    class GameItem(val game: Game) : ScheduleItem()
    class WeekHeader(val weekNumber: Int) : ScheduleItem()
    // Only section headers implement StickyHeader.
    class SectionHeader(val left: String, val subtitle: String? = null) : ScheduleItem(), StickyHeader
  }

  /**
   * Queries the repo again, since team can hold a Team() fallback for an unknown id.
   */
  fun hasTeam() = teamRepo.getTeamById(teamId) != null
}
