package com.selterex.library.base.model

const val flagScore = "s"

const val flagPenalty = "p"

fun Play.isPenalty() = flag == flagPenalty

fun Play.isScore() = flag == flagScore

/**
 * Hockey periods above 4 count as the shootout. A null period is treated as 0, so it is never a
 * shootout.
 */
fun Play.isShootout(team: Team?) =
    League.isHockey(team?.leagueId) && (period ?: 0 > 4)

fun Play.periodDisplay(leagueId: Int): String {
    return League.periodFull(period, leagueId)
}

fun Play.timeDisplay(team: Team?): String {
    return if (isShootout(team)) {
        "SO"
    } else {
        // A null or blank clock shows as "0:00".
        time?.takeIf { !it.isBlank() } ?: "0:00"
    }
}
