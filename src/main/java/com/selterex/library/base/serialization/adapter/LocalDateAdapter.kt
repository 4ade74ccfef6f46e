/*
 * Moshi adapter between ISO-8601 date strings and Joda LocalDate values, with no zone involved.
 */
package com.selterex.library.base.serialization.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.joda.time.LocalDate
import org.joda.time.format.ISODateTimeFormat

class LocalDateAdapter {
    @FromJson
    fun fromJson(value: String?): LocalDate? {
        // Blank text reads as null, the same as a missing value.
        return if (value.isNullOrBlank()) {
            null
        } else {
            LocalDate(value)
        }
    }

    @ToJson
    fun toJson(event: LocalDate?): String? {
        // Prints the yyyy-MM-dd form.
        return if (event == null) null else ISODateTimeFormat.date().print(event)
    }
}
