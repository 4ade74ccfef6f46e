package com.selterex.library.base.model

import com.squareup.moshi.g_2
import com.squareup.moshi.i

/**
 * Both fields are required and have no defaults.
 */
@i(generateAdapter = true)
data class Rank(
        @g_2(name = "t") val teamId: Int,
        @g_2(name = "r") val rank: Int)
