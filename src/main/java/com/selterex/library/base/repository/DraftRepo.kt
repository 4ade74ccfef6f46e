/*
 * Fetches a league's draft or a single draft pick on the IO dispatcher, and returns a Result that
 * captures any thrown exception.
 */
package com.selterex.library.base.repository

import com.selterex.library.base.model.DraftPick
import com.selterex.library.base.network.ScoresRepository
import com.selterex.library.base.network.responses.DraftResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DraftRepo(
    private val apiClient: ScoresRepository
) {

    suspend fun fetchDraft(leagueId: Int) = withContext(Dispatchers.IO) {
        runCatching { apiClient.fetchDraft(leagueId).body() }
    }

    /**
     * This follows the same pattern as fetchDraft, with draftPickId as an extra key.
     */
    suspend fun fetchDraftPick(leagueId: Int, draftPickId: Int) = withContext(Dispatchers.IO) {
        runCatching { apiClient.fetchDraftPick(leagueId, draftPickId).body() }
    }
}
