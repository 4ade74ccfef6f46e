package com.selterex.library.base.model

import com.squareup.moshi.g_2
import com.squareup.moshi.i

/**
 * All three lists default to null, so any key may be absent.
 */
@i(generateAdapter = true)
data class Preview(@g_2(name = "m") val matchup: List<ComparisonRow>? = null,
                   @g_2(name = "a") val awayPlayerStats: List<PlayerStatRow>? = null,
                   @g_2(name = "h") val homePlayerStats: List<PlayerStatRow>? = null)
