/*
 * Holds optional weather text under one-letter JSON keys, each defaulting to null.
 */
package com.selterex.library.base.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Weather(
    @Json(name = "c")
    var conditions: String? = null,
    @Json(name = "w")
    var winds: String? = null,
    @Json(name = "i")
    var indoors: String? = null
) {
    /**
     * indoors wins when set. Otherwise conditions "Rain" with winds "Calm" gives "Rain, Calm",
     * null winds gives "Rain", and null conditions gives null.
     */
    val blurb: String?
        get() = indoors
            ?: conditions?.let { conditions ->
                winds?.let { winds ->
                    "$conditions, $winds"
                } ?: conditions
            }
}
