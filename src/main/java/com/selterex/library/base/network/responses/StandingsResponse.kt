/*
 * Holds server time from "dt", standings from "st" and polls grouped by key from "pl"; standings
 * and polls default to null.
 */
package com.selterex.library.base.network.responses

import com.selterex.library.base.model.Rank
import com.selterex.library.base.model.Standings
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StandingsResponse(
    @Json(name="dt") val serverTime : String?,
    @Json(name="st") val standings: List<Standings>? = null,
    @Json(name="pl") val polls: Map<String, List<Rank>>? = null)
