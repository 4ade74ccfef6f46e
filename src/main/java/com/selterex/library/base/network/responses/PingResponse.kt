package com.selterex.library.base.network.responses

import com.squareup.moshi.g_2
import com.squareup.moshi.i

/**
 * Both properties have defaults, so a payload missing dt or ns still parses.
 */
@i(generateAdapter = true)
data class PingResponse (
        @g_2(name = "dt")
        val serverTime: String = "",

        @g_2(name = "ns")
        val newSeasonAvailable: Boolean = false,
)
