/*
 * Moshi adapter that reads a long from a JSON number or numeric string.
 */
package com.selterex.library.base.serialization.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class LongAdapter {
    @FromJson
    fun fromJson(value: Any?): Long? {
        if (value is Number) return value.toLong()
        // Unparseable text such as "12a" gives null.
        if (value is String) return value.toLongOrNull()
        return 0L
    }

    @ToJson
    fun toJson(event: Long?): Long? {
        return event
    }
}
