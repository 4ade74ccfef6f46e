package com.selterex.library.base.network.responses

import com.selterex.library.base.model.Conference
import com.selterex.library.base.model.Division
import com.selterex.library.base.model.Game
import com.selterex.library.base.model.League
import com.selterex.library.base.model.Team
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A whole league season (`/_season`, and the bundled raw/league): the league with its hierarchy,
 * teams and games.
 */
@JsonClass(generateAdapter = true)
data class LeagueSeasonResponse(
	@Json(name = "dt") val serverTime: String = "",
	val league: League,
	val conferences: List<Conference>,
	val divisions: List<Division>,
	val teams: List<Team>,
	val games: List<Game>
)
