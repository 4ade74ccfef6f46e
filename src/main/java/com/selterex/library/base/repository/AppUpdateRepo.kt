/*
 * Loads a league's app updates on the IO dispatcher and returns a Result, so failures are captured
 * rather than thrown.
 */
package com.selterex.library.base.repository

import com.selterex.library.base.network.ScoresRepository
import com.selterex.library.base.network.responses.AppUpdateResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppUpdateRepo(
    private val apiClient: ScoresRepository
) {
    /**
     * since may be null and is passed on unchanged.
     */
    suspend fun fetchAppUpdates(leagueId: Int, since: String?) = withContext(Dispatchers.IO) {
        runCatching { apiClient.fetchAppUpdate(leagueId, since).body() }
    }
}
