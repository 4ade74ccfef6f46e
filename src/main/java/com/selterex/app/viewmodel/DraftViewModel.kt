/*
 * Builds the state for a draft pick list screen by fetching a draft response and turning its picks
 * into round headers and pick rows, exposed through a StateFlow with a separate loading flow. A
 * fetch runs when connectivity reports true, and on a polling loop that onResume starts and
 * onPause cancels. Each filter change re-parses the last stored response without fetching. The
 * parse also finds the pick on the clock, the pick after it, the pick before it in the same round
 * and the row to scroll to, and it sets isLive, which picks the polling interval.
 */
package com.selterex.app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brandongogetap.stickyheaders.exposed.StickyHeader
import com.selterex.app.global.LeagueCode
import com.selterex.library.base.model.DraftPick
import com.selterex.library.base.network.ConnectivityState
import com.selterex.library.base.network.responses.DraftResponse
import com.selterex.library.base.repository.DraftFilterRepo
import com.selterex.library.base.repository.DraftRepo
import com.selterex.library.base.repository.TeamRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import app.util.text.isToday
import timber.log.Timber

class DraftViewModel(
    private val draftRepo: DraftRepo,
    private val teamRepo: TeamRepo,
    private val draftFilterRepo: DraftFilterRepo,
    connectivityState: ConnectivityState
) : ViewModel() {

  /**
   * Snapshot the screen renders; the defaults describe an empty draft until a response is parsed.
   */
  data class DraftData(
    val items: List<DraftListItem> = emptyList(),
    val lastPick: DraftPick? = null,
    val nextPick: DraftPick? = null,
    val clockPick: DraftPick? = null,
    val scrollIdx: Int = 0,
    val picking: Boolean = false
  )

  sealed interface DraftListItem
  class RoundHeader(val round: String, val date: DateTime?) : StickyHeader, DraftListItem

  /**
   * Equality and hash depend only on the pick, so two rows holding equal picks count as the same
   * item.
   */
  data class DraftItem(val pick: DraftPick) : DraftListItem {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false
      other as DraftItem
      return pick == other.pick
    }

    override fun hashCode() = pick.hashCode()
  }

  /**
   * Holds the polling loop so onPause can cancel it.
   */
  private var resumeJob: Job? = null
  /**
   * Last successful response, kept so filter changes can rebuild the list without a network call.
   */
  private var draftResponse: DraftResponse? = null

  /**
   * 600000 ms is ten minutes; the fast interval of 20000 ms is twenty seconds.
   */
  private val slowRefreshMs = 600000L
  private val fastRefreshMs = 20000L

  private val leagueId = LeagueCode.id

  private val _draftData = MutableStateFlow(DraftData())
  val draftData = _draftData.asStateFlow()

  private val _errors = MutableSharedFlow<String>()
  val errors = _errors.asSharedFlow()

  private val _loading = MutableSharedFlow<Boolean>()
  val loading = _loading.asSharedFlow()

  private var isLive = true

  init {
    viewModelScope.launch {
      draftFilterRepo.filters.collect { filters ->
        _draftData.value = parseDraftData()
      }
    }
    viewModelScope.launch {
      connectivityState.connectivityState.collect { newState ->
        if (newState) {
          // A fetch runs on each true emission, separate from the polling loop.
          refreshDraft()
        }
      }
    }
  }

  // Poll faster while a round is live.
  private fun refreshInterval() = if (isLive) fastRefreshMs else slowRefreshMs

  private fun refreshDraft() {
    // Each fetch runs in its own coroutine, so the poll loop's delay starts without waiting for
    // it; loading is cleared on both success and failure, and failures are only logged.
    viewModelScope.launch {
      _loading.emit(true)
      val response = draftRepo.fetchDraft(leagueId)
      response.getOrNull()?.let { d ->
        draftResponse = d
        _draftData.value = parseDraftData()
      }
      response.exceptionOrNull()?.let { e -> Timber.e(e) }
      _loading.emit(false)
    }
  }

  private suspend fun parseDraftData(): DraftData =
    withContext(Dispatchers.Default) {
      val response = draftResponse ?: return@withContext DraftData()

      // Live means some round time is already past and falls today.
      val hasLiveDraft =
        response.rounds.find { it.isBeforeNow && it.isToday() } != null
      isLive = hasLiveDraft

      val lastRound = response.lastRoundAvailable
      val firstRoundStartIdx = response.firstRoundAvailable
      val picks = response.picks

      var roundIdx = 0
      var prevPick: DraftPick? = null
      var lastPick: DraftPick? = null
      var scrollIdx = 0
      var nextPick: DraftPick? = null
      var clockPick: DraftPick? = null
      var picking = false
      val list = mutableListOf<DraftListItem>()
      picks.forEach { pick ->
        if (pick.round != roundIdx) {
          roundIdx = pick.round
          list.add(
            RoundHeader(
              pick.roundDisplay,
              response.rounds[roundIdx - 1]
            )
          )
          if (roundIdx == firstRoundStartIdx) {
            // Points at the header just added, the one for the first available round.
            scrollIdx = list.size - 1
          }
        }
        list.add(DraftItem(pick))

        // The pick right after the one on the clock.
        if (nextPick == null && clockPick != null && lastRound >= pick.round)
          nextPick = pick

        // This check runs after the nextPick check, so the clock pick is never also the next pick.
        // The clock pick is the first undrafted pick in a round up to lastRoundAvailable. lastPick
        // is set only when the previous pick is in the same round, so it stays null for a round's
        // first pick.
        if (
          clockPick == null &&
            !pick.drafted &&
            lastRound >= pick.round
        ) {
          if (prevPick?.round == pick.round) lastPick = prevPick
          clockPick = pick
          picking = true
        }

        prevPick = pick
      }

      // Only the rows and scroll index are rebuilt from the chosen teams' picks; the clock, next
      // and last picks still come from the full draft.
      if (draftFilterRepo.hasFilters()) {
        val teams = draftFilterRepo.filters.value ?: emptyList()

        roundIdx = 0
        scrollIdx = 0
        list.clear()

        picks
          .filter { pick -> teams.contains(pick.teamId) }
          .forEach { pick ->
            if (pick.round != roundIdx) {
              roundIdx = pick.round
              list.add(
                RoundHeader(
                  pick.roundDisplay,
                  response.rounds[roundIdx - 1]
                )
              )
              if (roundIdx == firstRoundStartIdx) {
                scrollIdx = list.size - 1
              }
            }
            list.add(DraftItem(pick))
          }
      }

      DraftData(
        items = list,
        scrollIdx = scrollIdx,
        lastPick = lastPick,
        nextPick = nextPick,
        clockPick = clockPick,
        picking = picking,
      )
    }

  fun getTeam(id: Int) = teamRepo.getTeamById(id)

  fun onPause() {
    // Cancels the polling loop; a fetch already launched by refreshDraft is a separate coroutine,
    // so it can still finish.
    resumeJob?.cancel()
    viewModelScope.launch { _loading.emit(false) }
  }

  fun onResume() {
    resumeJob =
      viewModelScope.launch {
        // The interval is read right after a refresh is launched, so it reflects isLive from an
        // earlier parse.
        while (true) {
          refreshDraft()
          delay(refreshInterval())
        }
      }
  }
}
