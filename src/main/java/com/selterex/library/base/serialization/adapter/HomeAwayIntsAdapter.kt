/*
 * Moshi adapter between a JSON array of ints and HomeAwayInts.
 */
package com.selterex.library.base.serialization.adapter

import com.selterex.library.base.model.HomeAwayInts
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class HomeAwayIntsAdapter {

    @FromJson
    fun fromJson(list: List<Int?>?): HomeAwayInts? {
        list?.let {
            val value1 = if (it.isNotEmpty()) it[0] else null
            val value2 = if (it.size > 1) it[1] else null
            // A list shorter than two or with a null in its first two slots gives null; entries
            // after the second are ignored, so [3,5,9] uses 3 and 5.
            return if (value2 != null && value1 != null) {
                HomeAwayInts(value1, value2)
            } else null
        }
        return null
    }

    @ToJson
    fun toJson(event: HomeAwayInts?): List<Int?>? {
        // Writes away first, then home.
        return event?.let { listOf(it.away, it.home) }
    }
}
