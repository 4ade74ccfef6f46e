/*
 * Moshi adapter between a JSON array of strings and HomeAwayValues.
 */
package com.selterex.library.base.serialization.adapter

import com.selterex.library.base.model.HomeAwayValues
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class HomeAwayAdapter {

    @FromJson
    fun fromJson(list: List<String?>?): HomeAwayValues? {
        list?.let {
            val value1 = if (it.isNotEmpty()) it[0] else null
            val value2 = if (it.size > 1) it[1] else null
            // A list shorter than two or with a null in its first two slots gives null; entries
            // after the second are ignored, so ["a","b","c"] uses "a" and "b".
            return if (value2 != null && value1 != null) {
                HomeAwayValues(value1, value2)
            } else null
        }
        return null
    }

    @ToJson
    fun toJson(event: HomeAwayValues?): List<String?>? {
        // Writes away first, then home.
        return event?.let { listOf(it.away, it.home) }
    }
}
