/*
 * Models one play-by-play entry and adds helpers that classify it by its flag and format its
 * period and clock for display. In hockey leagues, periods past the fourth are shown as a
 * shootout.
 */
package com.selterex.library.base.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Play(
    @Json(name = "tm") val teamId: Int? = null,
    @Json(name = "t") val time: String? = null,
    @Json(name = "d") val description: String? = null,
    @Json(name = "e") val event: String? = null,
    @Json(name = "f") val flag: String? = null,
    @Json(name = "p") val period: Int? = 0,
    @Json(name = "s") val score: String? = null,
): PlayItem

const val flagScore = "s"

const val flagPenalty = "p"

fun Play.isPenalty() = flag == flagPenalty

fun Play.isScore() = flag == flagScore

/**
 * A null period counts as 0, so it never yields a shootout.
 */
fun Play.isShootout(team: Team?) =
    League.isHockey(team?.leagueId) && (period ?: 0) > 4

fun Play.periodDisplay(leagueId: Int): String {
    return League.periodFull(period, leagueId)
}

fun Play.timeDisplay(team: Team?): String {
    return if (isShootout(team)) {
        "SO"
    } else {
        // Null or blank clock text is shown as "0:00".
        time?.takeIf { !it.isBlank() } ?: "0:00"
    }
}
