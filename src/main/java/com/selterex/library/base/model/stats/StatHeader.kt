/*
 * Describes a stat column header read from JSON under short keys.
 */
package com.selterex.library.base.model.stats

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatHeader(
    @Json(name = "s") val shortLabel: String? = null,
    @Json(name = "l") val longLabel: String? = null,
    @Json(name = "o") val order: Int? = null,
    @Json(name = "ls") val leaderStat: Int? = null
) {
    /**
     * Both flags are true only for exactly 1; null, 0 or any other value gives false.
     */
    val isDescending get() = order != null && order == 1
    val isLeaderStat get() = leaderStat != null && leaderStat == 1
}
