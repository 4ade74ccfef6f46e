/*
 * Holds one linescore column's label, home/away values and row-type code; the two helpers compare
 * that code with private constants, so a null type matches neither.
 */
package com.selterex.library.base.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LinescoreColumn(
    @Json(name = "l") val label: String? = null,
    @Json(name = "v") val values: HomeAwayValues? = null,
    @Json(name = "rt") val rowType: String? = null,
) {
    fun isBold() = rowType == ROW_TYPE_BOLD

    fun isLabel() = rowType == ROW_TYPE_LABEL

    companion object {
        private const val ROW_TYPE_BOLD = "s"
        private const val ROW_TYPE_LABEL = "l"
    }
}
