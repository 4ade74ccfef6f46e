/*
 * Holds betting lines as strings under short JSON keys and decides per league which line to show:
 * the spread for basketball and football leagues, the home money line for any other league.
 */
package com.selterex.library.base.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Odds(
    @Json(name = "s") val spread: String? = null,
    @Json(name = "t") val total: String? = null,
    @Json(name = "h") val homeMoneyLine: String? = null,
    @Json(name = "a") val awayMoneyLine: String? = null,
) {
    /**
     * The away money line is never consulted, so an object carrying only awayMoneyLine reports no
     * odds.
     */
    fun hasOdds(leagueId: Int): Boolean {
        return !total.isNullOrBlank() || !spreadOrMoneyline(leagueId).isNullOrBlank()
    }

    fun spreadOrMoneyline(leagueId: Int): String? {
        return if (useSpread(leagueId)) spread else homeMoneyLine
    }

    fun useSpread(leagueId: Int): Boolean {
        return League.isBasketball(leagueId) || League.isFootball(leagueId)
    }
}
