/*
 * Holds one play's description, event, outs, score and team id from short JSON keys, as a
 * PlayItem.
 */
package com.selterex.library.base.model.baseball

import com.selterex.library.base.model.PlayItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * isScore alone is non-null, and it defaults to false when "sp" is missing.
 */
@JsonClass(generateAdapter = true)
data class BaseballPlay(
    @Json(name = "d")
    val description: String? = null,
    @Json(name = "e")
    val event: String? = null,
    @Json(name = "o")
    val outs: Int? = null,
    @Json(name = "sp")
    val isScore: Boolean = false,
    @Json(name = "s")
    val score: String? = null,
    @Json(name = "t")
    val teamId: Int? = null
) : PlayItem
