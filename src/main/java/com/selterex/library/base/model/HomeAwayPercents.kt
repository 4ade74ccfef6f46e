/*
 * Holds one Float value per side of a game, away and home.
 */
package com.selterex.library.base.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeAwayPercents(
        val away: Float,
        val home: Float
)
