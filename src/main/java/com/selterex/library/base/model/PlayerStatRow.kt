/*
 * One row of a player stat table, holding an optional player, its cell values, an on-court flag
 * and a row type, where "h" marks a header.
 */
package com.selterex.library.base.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayerStatRow(
    @Json(name = "p") val player: Player? = null,
    @Json(name = "v") val values: List<String>? = null,
    @Json(name = "c") val onCourt: Boolean? = null,
    @Json(name = "rt") val rowType: String? = null,
) : StatRowItem {
    override val isHeader: Boolean
        get() = rowType == "h"
}
