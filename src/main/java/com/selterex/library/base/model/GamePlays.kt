/*
 * Holds one game's play-by-play payload, decoded from short JSON keys, so generic, football and
 * baseball groups can sit side by side.
 */
package com.selterex.library.base.model

import com.selterex.library.base.model.baseball.BaseballPlaysStatus
import com.selterex.library.base.model.baseball.Inning
import com.selterex.library.base.model.football.Drive
import com.selterex.library.base.model.football.FootballPlay
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so an empty JSON object decodes to an instance with all eight
 * fields null.
 */
@JsonClass(generateAdapter = true)
data class GamePlays(
        @Json(name = "p") val plays: List<Play>? = null,
        @Json(name = "s") val scores: List<Play>? = null,
        @Json(name = "pe") val penaltyPlays: List<Play>? = null,
        @Json(name = "fp") val drives: List<Drive>? = null,
        @Json(name = "fs") val footballScores: List<FootballPlay>? = null,
        @Json(name = "bp") val innings: List<Inning>? = null,
        @Json(name = "bs") val baseballScores: List<Inning>? = null,
        @Json(name = "bst") val baseballPlaysStatus: BaseballPlaysStatus? = null
)
