package com.selterex.library.base.network.responses

import com.selterex.library.base.model.Game
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The league's live games (`/req/live`) with the teams' current records.
 */
@JsonClass(generateAdapter = true)
data class LiveUpdateResponse(
	val status: String = "",
	@Json(name = "dt") val serverTime: String = "",
	@Json(name = "rs") val records: Map<Int, String>? = null,
	@Json(name = "sr") val seriesRecords: Map<Int, Map<String, String>>? = null,
	val games: List<Game>? = null
)
