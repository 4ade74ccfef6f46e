/*
 * Holds one standings row parsed from short JSON keys, where every field may be null or absent.
 */
package com.selterex.library.base.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StandingsRow(
    @Json(name = "t") val teamId: Int?,
    @Json(name = "c") val conferenceId: Int?,
    @Json(name = "d") val divisionId: Int?,
    @Json(name = "r") val rank: Int?,
    @Json(name = "rt") val rowType: String?,
    @Json(name = "v") val values: List<String>?
) : StandingsTableItem {
    /**
     * Only the exact rowType "h" marks a header row; null or any other value counts as a data row.
     */
    val isHeaderRow: Boolean
        get() = rowType == "h"
}
