/*
 * Pairs a StatRow with a value index and rank; it is a header exactly when its row is.
 */
package com.selterex.library.base.model.stats

import com.selterex.library.base.model.StatRowItem
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopStat(val row: StatRow, val statIndex: Int, val rank: Int) : StatRowItem {
    override val isHeader: Boolean
        get() = row.isHeader
}
