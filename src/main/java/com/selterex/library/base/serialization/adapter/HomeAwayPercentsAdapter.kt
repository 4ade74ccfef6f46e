/*
 * Moshi adapter between a JSON array of floats and HomeAwayPercents.
 */
package com.selterex.library.base.serialization.adapter

import com.selterex.library.base.model.HomeAwayPercents
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class HomeAwayPercentsAdapter {

    @FromJson
    fun fromJson(list: List<Float?>?): HomeAwayPercents? {
        list?.let {
            val value1 = if (it.isNotEmpty()) it[0] else null
            val value2 = if (it.size > 1) it[1] else null
            // A list shorter than two or with a null in its first two slots gives null; entries
            // after the second are ignored, so [0.4,0.6,0.1] uses 0.4 and 0.6.
            return if (value2 != null && value1 != null) {
                HomeAwayPercents(value1, value2)
            } else null
        }
        return null
    }

    @ToJson
    fun toJson(event: HomeAwayPercents?): List<Float?>? {
        // Writes away first, then home.
        return event?.let { listOf(it.away, it.home) }
    }
}
