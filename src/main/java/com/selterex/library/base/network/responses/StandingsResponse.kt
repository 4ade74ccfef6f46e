package com.selterex.library.base.network.responses

import com.selterex.library.base.model.Rank
import com.selterex.library.base.model.Standings
import com.squareup.moshi.g_2
import com.squareup.moshi.i

/**
 * serverTime has no default, so every construction must pass it, even as null.
 */
@i(generateAdapter = true)
data class StandingsResponse(
    @g_2(name="dt") val serverTime : String?,
    @g_2(name="st") val standings: List<Standings>? = null,
    @g_2(name="pl") val polls: Map<String, List<Rank>>? = null)
