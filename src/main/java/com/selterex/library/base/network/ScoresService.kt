/*
 * Retrofit endpoint definitions for league data. Each call is a suspending GET returning a
 * Response wrapper, so HTTP error codes arrive as unsuccessful responses rather than exceptions.
 * Because the paths start with a slash, they resolve against the host of the base URL and replace
 * any path the base URL carries.
 */
package com.selterex.library.base.network

import com.selterex.library.base.model.DraftPick
import com.selterex.library.base.model.Game
import com.selterex.library.base.network.responses.AppUpdateResponse
import com.selterex.library.base.network.responses.DraftResponse
import com.selterex.library.base.network.responses.LeagueSeasonResponse
import com.selterex.library.base.network.responses.LiveUpdateResponse
import com.selterex.library.base.network.responses.NewsResponse
import com.selterex.library.base.network.responses.StandingsResponse
import com.selterex.library.base.network.responses.StatsData
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ScoresService {

    /**
     * Shares the /req/draft path with getDraft; the added d parameter yields a single DraftPick
     * instead of a DraftResponse.
     */
    @GET("/req/draft")
    suspend fun getDraftPick(@Query("l") league: Int, @Query("d") draft: Int): Response<DraftPick>

    @GET("/req/draft")
    suspend fun getDraft(@Query("l") league: Int): Response<DraftResponse>

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null id sends the request
     * without g.
     */
    @GET("/req/game")
    suspend fun getGame(@Query("g") gameId: Int?): Response<Game>

    @GET("/req/live")
    suspend fun getLiveUpdate(@Query("l") league: Int?): Response<LiveUpdateResponse>

    @GET("/req/news")
    suspend fun getNews(@Query("l") league: Int?, @Query("i") teams: String?): Response<NewsResponse>

    @GET("/_season")
    suspend fun getLeagueSeason(@Query("l") league: Int?, @Query("se") season: String?): Response<LeagueSeasonResponse>

    @GET("/req/standings")
    suspend fun getStandings(@Query("l") league: Int?): Response<StandingsResponse>

    @GET("/req/stats")
    suspend fun getStats(@Query("l") league: Int?): Response<StatsData>

    /**
     * When since is null, the s parameter is left out of the request.
     */
    @GET("/req/app")
    suspend fun getAppUpdate(@Query("l") league: Int?, @Query("s") since: String?): Response<AppUpdateResponse>

}
