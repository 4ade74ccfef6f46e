package com.selterex.library.base.model.baseball

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Includes the Pitcher, Batter and OnDeck players
 */
@JsonClass(generateAdapter = true)
data class BaseballPlaysStatus(
    @Json(name = "p") val pitcher: Pitcher? = null,
    @Json(name = "b") val batter: Batter? = null,
    @Json(name = "d") val onDeck: Batter? = null,
)
