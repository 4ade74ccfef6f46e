package com.selterex.library.base.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only period defaults to 0 instead of null, so a payload without "p" yields period 0.
 */
@JsonClass(generateAdapter = true)
data class Play(
    @Json(name = "tm") val teamId: Int? = null,
    @Json(name = "t") val time: String? = null,
    @Json(name = "d") val description: String? = null,
    @Json(name = "e") val event: String? = null,
    @Json(name = "f") val flag: String? = null,
    @Json(name = "p") val period: Int? = 0,
    @Json(name = "s") val score: String? = null,
): PlayItem
