/*
 * Moshi adapter that reads a double from a JSON number or numeric string.
 */
package com.selterex.library.base.serialization.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class DoubleAdapter {
    @FromJson
    fun fromJson(value: Any?): Double? {
        if (value is Number) return value.toDouble()
        // Unparseable text such as "abc" gives null.
        if (value is String) return value.toDoubleOrNull()
        return 0.0
    }

    @ToJson
    fun toJson(event: Double?): Double? {
        return event
    }
}
