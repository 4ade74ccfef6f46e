/*
 * Holds a game preview's weather and the away and home probable pitchers, each optional and null
 * by default.
 */
package com.selterex.library.base.model

import com.selterex.library.base.model.baseball.Pitcher
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListPreview(
		@Json(name = "w") val weather: Weather? = null,
		@Json(name = "ap") val awayProbable: Pitcher? = null,
		@Json(name = "hp") val homeProbable: Pitcher? = null)
