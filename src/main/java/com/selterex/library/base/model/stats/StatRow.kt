/*
 * Models one stats-table row read from single-letter JSON keys, every field optional and null by
 * default; a set player or teamId marks it as a player or team stat.
 */
package com.selterex.library.base.model.stats

import com.selterex.library.base.model.Player
import com.selterex.library.base.model.StatRowItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatRow(
    @Json(name = "c") val category: String? = null,
    @Json(name = "h") val headers: List<StatHeader>? = null,
    @Json(name = "v") val values: List<String>? = null,
    @Json(name = "p") val player: Player? = null,
    @Json(name = "t") val teamId: Int? = null,
    @Json(name = "s") val leaderResultsToShow: Int? = null,
    @Json(name = "r") val ranks: List<Int>? = null,
) : StatRowItem {
    /**
     * An empty headers list counts as no header, just like null.
     */
    override val isHeader: Boolean
        get() = !headers.isNullOrEmpty()

    val isPlayerStat: Boolean
        get() = player != null

    val isTeamStat: Boolean
        get() = teamId != null
}
