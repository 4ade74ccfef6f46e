/*
 * Holds count, inning and base occupancy read from short JSON keys, plus runner flags derived from
 * the bases list.
 */
package com.selterex.library.base.model.baseball

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BaseballFieldInfo(
    @Json(name = "c")
    val count: String? = null,
    @Json(name = "i")
    val inning: String? = null,
    @Json(name = "b")
    val bases: List<Int>? = null
) {
    /**
     * A null list yields false; only 1 marks a base occupied.
     */
    val runnerOnFirst: Boolean
        get() = bases?.get(0) == 1
    val runnerOnSecond: Boolean
        get() = bases?.get(1) == 1
    val runnerOnThird: Boolean
        get() = bases?.get(2) == 1
}
