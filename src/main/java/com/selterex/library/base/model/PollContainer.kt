package com.selterex.library.base.model

import com.squareup.moshi.JsonClass

/** The polls by key, as cached in the settings table. */
@JsonClass(generateAdapter = true)
data class PollContainer(val polls: Map<String, List<Rank>>)
