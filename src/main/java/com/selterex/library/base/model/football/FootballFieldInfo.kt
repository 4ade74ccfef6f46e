/*
 * Holds field position data read from short JSON keys, and turns the optional flag string into
 * three booleans by comparing it with the companion constants.
 */
package com.selterex.library.base.model.football

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FootballFieldInfo(
    @Json(name = "ygs") val yardsFromGoalStart: Int? = null,
    @Json(name = "yge") val yardsFromGoalEnd: Int? = null,
    @Json(name = "tg") val yardsToGo: Int? = null,
    @Json(name = "tm") val possessionTeamId: Int? = null,
    @Json(name = "f") val flag: String? = null,
) {
    val hideField: Boolean
        get() = flag == FLAG_HIDE
    val isAndGoal: Boolean
        get() = flag == FLAG_AND_GOAL
    val isTouchdown: Boolean
        get() = flag == FLAG_TD

    /**
     * A null or unlisted flag makes all three booleans false; at most one of them can be true.
     */
    companion object {
        const val FLAG_HIDE = "h"
        const val FLAG_AND_GOAL = "ag"
        const val FLAG_TD = "td"
    }
}
