/*
 * Moshi adapter that reads booleans sent as numbers or strings and writes them back unchanged.
 */
package com.selterex.library.base.serialization.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class BooleanAdapter {
    // Accepts numeric (1) and string ("1", "true", "t") encodings
    @FromJson
    fun fromJson(value: Any?): Boolean? {
        // Numbers are truncated first, so 1.7 counts as true; string matching is exact, so "TRUE"
        // gives false.
        return when (value) {
            is Number -> value.toInt() == 1
            is String -> when (value) {
                "1", "true", "t" -> true
                else -> false
            }
            else -> null
        }
    }

    @ToJson
    fun toJson(event: Boolean?): Boolean? {
        return event
    }
}
