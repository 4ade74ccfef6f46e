/*
 * Holds one inning half, top or bottom, as Moshi reads it from short JSON keys, with plays and
 * teamId optional.
 */
package com.selterex.library.base.model.baseball

import app.util.text.withOrdinal
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Inning (
  @Json(name = "i") val number: Int = 0,
  @Json(name = "b") val bottom: Boolean = false,
  @Json(name = "p") val plays: List<BaseballPlay>? = null,
  @Json(name = "t") val teamId: Int? = null
) {
  fun getDisplayLong() : String = if (bottom) "Bottom of the " + number.withOrdinal() else "Top of the " + number.withOrdinal()

  /**
   * For example, number 7 with bottom true gives "Bot 7", and bottom false gives "Top 7".
   */
  fun getDisplayShort() : String = if (bottom) "Bot $number" else "Top $number"
}
