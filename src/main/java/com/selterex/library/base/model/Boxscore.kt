/*
 * Holds the four optional box-score lists read from single-letter JSON keys, plus two flags saying
 * whether any team-level or player-level data is present.
 */
package com.selterex.library.base.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Boxscore(
    @Json(name = "l") val linescore: List<LinescoreColumn>? = null,
    @Json(name = "g") val gameStats: List<ComparisonRow>? = null,
    @Json(name = "a") val awayPlayerStats: List<PlayerStatRow>? = null,
    @Json(name = "h") val homePlayerStats: List<PlayerStatRow>? = null,
) {
    /**
     * A null list and an empty list count the same here.
     */
    val hasGameStats: Boolean
        get() = !linescore.isNullOrEmpty() || !gameStats.isNullOrEmpty()

    val hasPlayerStats: Boolean
        get() = !awayPlayerStats.isNullOrEmpty() || !homePlayerStats.isNullOrEmpty()
}
