/*
 * Moshi adapter that reads an int from a JSON number or numeric string.
 */
package com.selterex.library.base.serialization.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class IntegerAdapter {
    @FromJson
    fun fromJson(value: Any?): Int? {
        // toInt truncates, so 7.9 becomes 7.
        if (value is Number) return value.toInt()
        if (value is String) return value.toIntOrNull()
        return 0
    }

    @ToJson
    fun toJson(event: Int?): Int? {
        return event
    }
}
