/*
 * Holds one football play read from JSON under short keys, with every field optional and null by
 * default, and builds a down-and-distance label from down and yards to go.
 */
package com.selterex.library.base.model.football

import com.selterex.library.base.model.PlayItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.util.text.withOrdinal

@JsonClass(generateAdapter = true)
data class FootballPlay(
    @Json(name = "t") val time: String? = null,
    @Json(name = "q") val quarter: Int? = null,
    @Json(name = "y") val yardLine: String? = null,
    @Json(name = "dw") val down: Int? = null,
    @Json(name = "tg") val yardsToGo: Int? = null,
    @Json(name = "d") val description: String? = null,
    @Json(name = "sp") val scoringPlay: Boolean? = null,
    @Json(name = "st") val scoreType: String? = null,
    @Json(name = "s") val score: String? = null,
    @Json(name = "tm") val teamId: Int? = null,
) : PlayItem {

    companion object {
        /**
         * Returns null unless both values are present and the down is 1 through 4; for example,
         * down 3 with 7 to go gives withOrdinal of 3 followed by " & 7".
         */
        fun downAndDistance(downNum: Int?, yardsToGo: Int?): String? {
            downNum?.let { down ->
                yardsToGo?.let { yardsToGo ->
                    if (down in 1..4) {
                        return "${down.withOrdinal()} & $yardsToGo"
                    }
                }
            }
            return null
        }
    }
}
