/*
 * Describes one app update payload that Moshi decodes from JSON, mapping short wire keys such as
 * "dt" or "rg" onto readable property names. Every property has a default, so a key missing from
 * the JSON leaves an empty string, false, null or, for waterfalls, an empty map; code reading the
 * nullable lists and maps must handle null.
 */
package com.selterex.library.base.network.responses

import com.selterex.library.base.model.AdKey
import com.selterex.library.base.model.AlertInfo
import com.selterex.library.base.model.Conference
import com.selterex.library.base.model.Division
import com.selterex.library.base.model.Game
import com.selterex.library.base.model.League
import com.selterex.library.base.model.Rank
import com.selterex.library.base.model.Standings
import com.selterex.library.base.model.Team
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppUpdateResponse(
	val status: String = "",
	@Json(name = "dt") val serverTime: String = "",
	@Json(name = "rs") val records: Map<Int, String>? = null,
	@Json(name = "sr") val seriesRecords: Map<Int, Map<String, String>>? = null,
	@Json(name = "h") val showHiddenFeatures: Boolean = false,
	@Json(name = "p") val showPlayerPics: Boolean = false,
	@Json(name = "s") val season: String = "",
	@Json(name = "t") val defaultTab: String? = null,
	val leagues: List<League>? = null,
	@Json(name = "cf") val conferences: List<Conference>? = null,
	@Json(name = "dv") val divisions: List<Division>? = null,
	val teams: List<Team>? = null,
	val games: List<Game>? = null,
	@Json(name = "wf") val waterfalls: Map<Int, List<String>> = emptyMap(),
	@Json(name = "rg") val gameIdsToRemove: List<Int>? = null,
	@Json(name = "st") val standings: List<Standings>? = null,
	@Json(name = "pl") val polls: Map<String, List<Rank>>? = null,
	@Json(name = "su") val showUpgrade: Boolean = false,
	@Json(name = "ns") val newSeasonAvailable: Boolean = false,
	@Json(name = "ak") val adKeys: Map<String, AdKey>? = null,
	@Json(name = "al") val alertInfo: AlertInfo? = null,
	@Json(name = "hl") val hideLogs: Int? = null,
	@Json(name = "glr") val gameListRectanglePosition: Int? = null,
	@Json(name = "is") val showInterstitial: Boolean = false,
	@Json(name = "mi") val moPubInterstitial: Boolean = false
)
