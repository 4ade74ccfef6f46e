/*
 * Holds a required pair of away and home strings.
 */
package com.selterex.library.base.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeAwayValues (
  val away: String,
  val home: String
)
