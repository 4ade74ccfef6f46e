/*
 * Holds one drive read from JSON with short keys; every property except numPlays may be null, and
 * a missing numPlays defaults to 0.
 */
package com.selterex.library.base.model.football

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Drive(
    @Json(name = "y") val yardsGained: Int? = null,
    @Json(name = "n") val numPlays: Int = 0,
    @Json(name = "t") val time: String? = null,
    @Json(name = "tm") val possessionTeamId: Int? = null,
    @Json(name = "r") val result: String? = null,
    @Json(name = "p") val plays: List<FootballPlay>? = null,
    @Json(name = "fi") val fieldInfo: FootballFieldInfo? = null,
)
