/*
 * Keeps standings and poll rankings in state flows that start from a JSON cache, and refreshes
 * both from the network. refreshStandingsAndRanks launches a fetch on the app scope when forced,
 * when no standings are held, or when isOlderThan reports the last fetch as stale. A successful
 * fetch records the time and hands the results to save, which updates the flows and writes the
 * JSON back to the cache. Rank lookups and the poll label prefer the CFP poll and fall back to AP.
 */
package com.selterex.library.base.repository

import com.selterex.library.base.extensions.isOlderThan
import com.selterex.library.base.model.Poll
import com.selterex.library.base.model.PollContainer
import com.selterex.library.base.model.Rank
import com.selterex.library.base.model.Standings
import com.selterex.library.base.model.Team
import com.selterex.library.base.network.ScoresRepository
import com.selterex.library.base.persistence.sqlite.CacheDao
import com.selterex.library.base.serialization.JsonSerializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.joda.time.DateTime
import timber.log.Timber

class StandingsRepo(
  private val appScope: CoroutineScope,
  private val serializer: JsonSerializer,
  private val cacheDao: CacheDao,
  private val apiClient: ScoresRepository,
) {
  /**
   * Set only after a successful fetch and never persisted, so each new instance starts with null.
   */
  private var lastFetched: DateTime? = null

  private val standingsKey  = "standings"
  private val pollsKey      = "polls2"
  private val staleAfterMinutes = 5

  /**
   * Lazy, so the cache read and parse happen on first access to the standings flow rather than at
   * construction.
   */
  private val standingsCache: Lazy<MutableStateFlow<List<Standings>?>> = lazy {
    val stored = cacheDao.loadJson(standingsKey)
      ?.let { serializer.fromJsonList(it, Standings::class.java) }
    MutableStateFlow(stored)
  }

  private val standingsFlowLazy = lazy { getStandingsCache() }

  /**
   * Unlike standings, polls are read from the cache eagerly, during construction, on the thread
   * that creates the repo.
   */
  private val pollsState = MutableStateFlow(
    cacheDao.loadJson(pollsKey)
      ?.let { serializer.fromJson(it, PollContainer::class.java) }
      ?.polls
  )
  private val pollsFlow: StateFlow<Map<String, List<Rank>>?> = pollsState.asStateFlow()

  fun getPollLabel(): String = if (hasCfpRanks()) Poll.CFP.label else Poll.AP.label

  private fun hasCfpRanks(): Boolean =
    pollsFlow.value?.get(Poll.CFP.key) != null

  /**
   * A CFP entry wins over AP even when it is an empty list; the result is null when neither key is
   * present or no polls are held.
   */
  private fun getActivePollRanks(): List<Rank>? =
    pollsFlow.value?.get(Poll.CFP.key) ?: pollsFlow.value?.get(Poll.AP.key)

  fun getRankedTeamIds(): List<Int>? = getActivePollRanks()?.map { it.teamId }

  fun getStandingsFlow(): StateFlow<List<Standings>?> = standingsFlowLazy.value

  private fun needsRefresh(): Boolean =
    getStandingsFlow().value == null ||
      lastFetched.isOlderThan(staleAfterMinutes)

  private fun getStandingsCache(): MutableStateFlow<List<Standings>?> = standingsCache.value

  fun getTeamRank(team: Team): Int? =
    getActivePollRanks()?.firstOrNull { it.teamId == team.id }?.rank

  private suspend fun fetchStandingsAndRanks(leagueId: Int) {
    withContext(Dispatchers.IO) {
      val result = runCatching {
        apiClient.fetchStandings(leagueId).body()
      }
      // On failure or a null body nothing is saved and lastFetched keeps its old value.
      result.getOrNull()?.let { standingsRanksResponse ->
        lastFetched = DateTime.now()
        save(
          standingsRanksResponse.standings,
          standingsRanksResponse.polls
        )
      }
      // Failures are only logged, so callers never see an error.
      result.exceptionOrNull()?.let { Timber.e(it) }
    }
  }

  fun refreshStandingsAndRanks(
    leagueId: Int,
    force: Boolean
  ) {
    // Returns at once; each call that passes the check launches its own fetch on appScope.
    if (force || needsRefresh()) appScope.launch { fetchStandingsAndRanks(leagueId) }
  }

  /**
   * Runs asynchronously on appScope; a null argument leaves that flow and its cached entry
   * untouched, and each flow is updated before its JSON is written.
   */
  fun save(standings: List<Standings>?, polls: Map<String, List<Rank>>?) {
    appScope.launch {
      if (polls != null) {
        pollsState.value = polls
        cacheDao.saveJson(
          pollsKey,
          serializer.toJson(
            PollContainer(polls),
            PollContainer::class.java
          )
        )
      }

      if (standings != null) {
        // Going through getStandingsCache loads the lazy cache first if it has not been read yet.
        getStandingsCache().value = standings
        cacheDao.saveJson(
          standingsKey,
          serializer.toJsonList(
            standings,
            Standings::class.java
          )
        )
      }
    }
  }
}
