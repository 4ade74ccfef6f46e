/*
 * Moshi adapter that reads a float from a JSON number or numeric string.
 */
package com.selterex.library.base.serialization.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class FloatAdapter {
    @FromJson
    fun fromJson(value: Any?): Float? {
        if (value is Number) return value.toFloat()
        // Unparseable text such as "abc" gives null.
        if (value is String) return value.toFloatOrNull()
        return 0f
    }

    @ToJson
    fun toJson(event: Float?): Float? {
        return event
    }
}
