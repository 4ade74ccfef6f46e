/*
 * Moshi adapter between ISO-8601 strings and Joda DateTime values.
 */
package com.selterex.library.base.serialization.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.ISODateTimeFormat

class DateTimeAdapter {
    @FromJson
    fun fromJson(value: String?): DateTime? {
        return if (value.isNullOrBlank()) {
            null
        } else {
            // The parsed instant is expressed in the current Joda default zone, so results depend
            // on what TimeZoneRepo set before parsing.
            DateTime(value, DateTimeZone.getDefault())
        }
    }

    @ToJson
    fun toJson(event: DateTime?): String? {
        return if (event == null) null else ISODateTimeFormat.dateTime().print(event)
    }
}
