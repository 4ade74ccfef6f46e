package com.selterex.library.base.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One pick of the draft board. A pick is drafted once it names a player.
 */
@JsonClass(generateAdapter = true)
data class DraftPick(
    @Json(name = "r") val round: Int,
    @Json(name = "rd") val roundStr: String? = null,
    @Json(name = "rp") val roundPick: Int,
    @Json(name = "op") val overallPick: Int,
    @Json(name = "t") val teamId: Int,
    @Json(name = "ft") val fromTeamId: Int? = null,
    @Json(name = "fn") val firstName: String? = null,
    @Json(name = "ln") val lastName: String? = null,
    @Json(name = "p") val position: String? = null,
    @Json(name = "s") val school: String? = null,
    @Json(name = "h") val height: String? = null,
    @Json(name = "w") val weight: String? = null,
    @Json(name = "ht") val homeTown: String? = null,
    /** Seconds left on the clock for this pick. */
    @Json(name = "tr") val timeRemaining: Int? = null,
    @Json(name = "pi") val pickIn: Boolean? = null,
    @Json(name = "i") val info: DraftPickInfo? = null,
) {
    /** The player's full name; blank while the pick is not made. */
    val name: String
        get() = listOfNotNull(firstName, lastName).joinToString(" ").trim()

    val drafted: Boolean
        get() = name.isNotEmpty()

    /** The server's round label if given, else the round number. */
    val roundDisplay: String
        get() = roundStr ?: round.toString()
}
