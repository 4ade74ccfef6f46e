/*
 * Keeps league stats in a StateFlow seeded from the local cache, and refreshes them from the
 * network in the app scope when no data is held or the last fetch is older than the freshness
 * window. A successful response is post-processed, published to the flow and then written back to
 * the cache.
 */
package com.selterex.library.base.repository

import com.selterex.library.base.extensions.isOlderThan
import com.selterex.library.base.network.ScoresRepository
import com.selterex.library.base.network.responses.StatsData
import com.selterex.library.base.persistence.sqlite.CacheDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

class StatsRepo(
  private val appScope: CoroutineScope,
  private val cacheDao: CacheDao,
  private val apiClient: ScoresRepository,
) {
  private var lastFetched: DateTime? = null
  private val maxAgeMinutes = 75

  // Seeded from the cache on first access
  private val cachedFlow by lazy {
    MutableStateFlow(cacheDao.load(StatsData::class.java))
  }

  val stats: StateFlow<StatsData?> by lazy { cachedFlow }

  private val isStale get() = stats.value == null
      || lastFetched.isOlderThan(maxAgeMinutes)

  fun fetchStatsIfNeeded(leagueId: Int) {
    if (isStale) appScope.launch {
      fetchStats(leagueId)
    }
  }

  private suspend fun fetchStats(leagueId: Int) {
    withContext(Dispatchers.IO) {
      // A thrown call and a null body both end with getOrNull yielding null, so nothing is
      // updated.
      val apiResp = runCatching { apiClient.fetchStats(leagueId).body() }

      apiResp.getOrNull()?.let {
        lastFetched = DateTime.now()
        // Observers get the new value before the cache write runs.
        val newData = it.postProcess().also {
          cachedFlow.value = it
        }
        cacheDao.saveObject(newData, StatsData::class.java)
      }
    }
  }
}
