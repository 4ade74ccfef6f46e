/*
 * Holds one stats row read from one-letter JSON keys, with every field non-null and defaulted, and
 * stat values kept as strings.
 */
package com.selterex.library.base.model.stats

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatItem(
    @Json(name = "n") var name: String = "",
    @Json(name = "p") var position: String = "",
    @Json(name = "t") var teamId: Int = 0,
    @Json(name = "l") var leader: Int = 1,
    @Json(name = "i") var externalId: String = "",
    @Json(name = "s") var stats: List<String> = emptyList()
)
