/*
 * Thin suspend facade over ScoresService: each method forwards its arguments unchanged and returns
 * the Retrofit Response as is, so callers must check success and the body themselves. Several Int
 * parameters here are non-null where the service accepts null, and I/O exceptions propagate
 * uncaught.
 */
package com.selterex.library.base.network

class ScoresRepository(private val scoresService: ScoresService) {

    suspend fun fetchDraftPick(leagueId: Int, draftId: Int) = scoresService.getDraftPick(leagueId, draftId)

    suspend fun fetchDraft(leagueId: Int) = scoresService.getDraft(leagueId)

    suspend fun fetchGame(gameId: Int) = scoresService.getGame(gameId)

    suspend fun fetchLiveUpdate(leagueId: Int) = scoresService.getLiveUpdate(leagueId)

    suspend fun fetchNews(leagueId: Int, teams: String?) = scoresService.getNews(leagueId, teams)

    suspend fun fetchLeagueSeason(leagueId: Int, season: String) = scoresService.getLeagueSeason(leagueId, season)

    suspend fun fetchStandings(leagueId: Int) = scoresService.getStandings(leagueId)

    suspend fun fetchStats(leagueId: Int) = scoresService.getStats(leagueId)

    suspend fun fetchAppUpdate(leagueId: Int, since: String?) = scoresService.getAppUpdate(leagueId, since)

}
