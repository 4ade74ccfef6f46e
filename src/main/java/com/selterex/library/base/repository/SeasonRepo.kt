/*
 * Fetches a league's season data on the IO dispatcher and wraps the call in a Result.
 */
package com.selterex.library.base.repository

import com.selterex.library.base.network.ScoresRepository
import com.selterex.library.base.network.responses.LeagueSeasonResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SeasonRepo(private val apiClient: ScoresRepository) {

  suspend fun fetchSeasonData(
    leagueId: Int,
    season: String
  ): Result<LeagueSeasonResponse?> =
    withContext(Dispatchers.IO) {
      // Thrown exceptions become failures; a null body succeeds with null.
      runCatching {
        apiClient.fetchLeagueSeason(
          leagueId,
          season
        ).body()
      }
    }
}
