package com.selterex.library.base.model

import com.squareup.moshi.JsonClass
import org.joda.time.LocalDate

/**
 * A named week of the season ("Week 1", "Preseason 2") with the days of its first and last games.
 */
@JsonClass(generateAdapter = true)
data class Week(val name: String, val start: LocalDate, val end: LocalDate)
