/*
 * Holds a standings table parsed from JSON under short keys: a required title, an optional ranks
 * flag and optional rows.
 */
package com.selterex.library.base.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Standings(
    @Json(name = "t") val title: String,
    @Json(name = "hr") val hasRanks: Boolean?,
    @Json(name = "r") val rows: List<StandingsRow>?
) {
    fun getAllConferenceIds(): List<Int> {
        // Rows with a null or non-positive conferenceId are dropped and duplicates stay, so
        // conference ids [3, null, 0, 3] give [3, 3], and null rows give an empty list.
        return rows?.filter { (it.conferenceId ?: 0) > 0 }?.map { it.conferenceId ?: 0 } ?: listOf()
    }
}
