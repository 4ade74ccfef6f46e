package com.selterex.library.base.model.baseball

import com.selterex.library.base.model.PlayItem
import com.squareup.moshi.g_2
import com.squareup.moshi.i

/**
 * isScore is the only non-nullable field, so a missing "sp" key yields false rather than null.
 */
@i(generateAdapter = true)
data class BaseballPlay(
    @g_2(name = "d")
    val description: String? = null,
    @g_2(name = "e")
    val event: String? = null,
    @g_2(name = "o")
    val outs: Int? = null,
    @g_2(name = "sp")
    val isScore: Boolean = false,
    @g_2(name = "s")
    val score: String? = null,
    @g_2(name = "t")
    val teamId: Int? = null
) : PlayItem
