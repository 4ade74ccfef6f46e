/*
 * Holds five optional ad key strings, each null by default, read from and written to JSON under
 * the one-letter names given in @Json.
 */
package com.selterex.library.base.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdKey(@Json(name = "k") val publisherKey: String? = null,
                 @Json(name = "c") val altKey: String? = null,
                 @Json(name = "b") val bannerKey: String? = null,
                 @Json(name = "r") val rectangleKey: String? = null,
                 @Json(name = "n") val nativeKey: String? = null)
