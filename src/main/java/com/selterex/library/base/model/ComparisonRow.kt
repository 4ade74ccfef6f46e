/*
 * Describes one row of a home-versus-away comparison read from short JSON keys, with flags that
 * classify the row by its rowType code.
 */
package com.selterex.library.base.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ComparisonRow(
    @Json(name = "l") val label: String? = null,
    @Json(name = "v") val values: HomeAwayValues? = null,
    @Json(name = "ha") val homeAdvantage: Boolean? = null,
    @Json(name = "p") val percents: HomeAwayPercents? = null,
    /** Known values: `"h"` header, `"s"` secondary. */
    @Json(name = "rt") val rowType: String? = null,
    @Json(name = "r") val ranks: HomeAwayInts? = null,
) {
    companion object {
        const val ROW_TYPE_HEADER = "h"
        const val ROW_TYPE_SECONDARY = "s"
    }

    /**
     * A null rowType or any other value makes both flags false, because the match is exact and
     * case-sensitive.
     */
    val isHeaderRow: Boolean
        get() = rowType == ROW_TYPE_HEADER

    val isSecondaryRow: Boolean
        get() = rowType == ROW_TYPE_SECONDARY
}
