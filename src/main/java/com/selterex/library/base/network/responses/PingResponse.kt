/*
 * Ping result holding server time and a new-season flag; missing keys fall back to an empty string
 * and false.
 */
package com.selterex.library.base.network.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PingResponse (
        @Json(name = "dt")
        val serverTime: String = "",

        @Json(name = "ns")
        val newSeasonAvailable: Boolean = false,
)
