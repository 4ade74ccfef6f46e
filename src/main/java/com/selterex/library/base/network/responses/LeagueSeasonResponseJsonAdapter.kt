/*
 * Reads and writes LeagueSeasonResponse as a JSON object with keys "dt", "league", "conferences",
 * "divisions", "teams" and "games". fromJson accepts the keys in any order, skips unknown ones and
 * rejects explicit nulls. After the loop it requires the league and the four lists, raising a
 * missing-property error for any that is absent. Only serverTime, read from "dt", falls back to a
 * constructor default; bit 0 of a mask tracks whether it was read, which decides between the plain
 * constructor and a cached reflective defaulting one. toJson writes all six keys in a fixed order.
 */
package com.selterex.library.base.network.responses

import com.selterex.library.base.model.Conference
import com.selterex.library.base.model.Division
import com.selterex.library.base.model.Game
import com.selterex.library.base.model.League
import com.selterex.library.base.model.Team
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class LeagueSeasonResponseJsonAdapter(
	moshi: Moshi
) : JsonAdapter<LeagueSeasonResponse>() {
	/**
	 * The position of each name in this list is the index that selectName returns, so it must stay
	 * in step with the when branches in fromJson.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("dt", "league", "conferences", "divisions",
			"teams", "games")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "serverTime")

	private val leagueAdapter: JsonAdapter<League> = moshi.adapter(League::class.java, emptySet(),
            "league")

	private val listOfConferenceAdapter: JsonAdapter<List<Conference>> = moshi.adapter(Types.newParameterizedType(List::class.java, Conference::class.java),
            emptySet(), "conferences")

	private val listOfDivisionAdapter: JsonAdapter<List<Division>> = moshi.adapter(Types.newParameterizedType(List::class.java, Division::class.java),
            emptySet(), "divisions")

	private val listOfTeamAdapter: JsonAdapter<List<Team>> = moshi.adapter(Types.newParameterizedType(List::class.java, Team::class.java),
            emptySet(), "teams")

	private val listOfGameAdapter: JsonAdapter<List<Game>> = moshi.adapter(Types.newParameterizedType(List::class.java, Game::class.java),
            emptySet(), "games")

	@Volatile
	private var constructorRef: Constructor<LeagueSeasonResponse>? = null

	override fun toString(): String = buildString(42) {
		append("GeneratedJsonAdapter(").append("LeagueSeasonResponse").append(')')
	}

	override fun fromJson(reader: JsonReader): LeagueSeasonResponse {
		var serverTime: String? = null
		var league: League? = null
		var conferences: List<Conference>? = null
		var divisions: List<Division>? = null
		var teams: List<Team>? = null
		var games: List<Game>? = null
		// Only bit 0 is ever cleared, and only when "dt" is read. The other properties have no
		// default, so whether they were read is tracked by their staying null.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(this.options)) {
			0 -> {
				serverTime = stringAdapter.fromJson(reader) ?:
						throw Util.unexpectedNull("serverTime", "dt", reader)
				mask0 = mask0 and 1.inv()
			}
			// Unlike "dt", these branches leave the mask alone. A missing key is caught after the
			// loop by the null checks, which throw a missing-property error.
			1 -> league = leagueAdapter.fromJson(reader) ?:
					throw Util.unexpectedNull("league", "league", reader)
			2 -> conferences = listOfConferenceAdapter.fromJson(reader) ?:
					throw Util.unexpectedNull("conferences", "conferences", reader)
			3 -> divisions = listOfDivisionAdapter.fromJson(reader) ?:
					throw Util.unexpectedNull("divisions", "divisions", reader)
			4 -> teams = listOfTeamAdapter.fromJson(reader) ?:
					throw Util.unexpectedNull("teams", "teams", reader)
			5 -> games = listOfGameAdapter.fromJson(reader) ?:
					throw Util.unexpectedNull("games", "games", reader)
			-1 -> {
				// Unknown name, skip it.
				reader.skipName()
				reader.skipValue()
			}
			}
		}
		reader.endObject()
		// -2 is -1 with bit 0 cleared, which means "dt" was read and serverTime is not null here.
		// When "dt" is absent the mask stays -1 and the else branch runs.
		return if (mask0 == -2) {
			LeagueSeasonResponse(
					serverTime = serverTime as String,
					league = league ?: throw Util.missingProperty("league", "league", reader),
					conferences = conferences ?: throw Util.missingProperty("conferences", "conferences", reader),
					divisions = divisions ?: throw Util.missingProperty("divisions", "divisions", reader),
					teams = teams ?: throw Util.missingProperty("teams", "teams", reader),
					games = games ?: throw Util.missingProperty("games", "games", reader)
			)
		} else {
			@Suppress("UNCHECKED_CAST")
			val constructorRef = this.constructorRef ?:
					LeagueSeasonResponse::class.java.getDeclaredConstructor(String::class.java,
					League::class.java, List::class.java, List::class.java, List::class.java,
					List::class.java, Int::class.javaPrimitiveType,
					Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
			// In this branch serverTime is null, and the set bit 0 in mask0 tells the constructor
			// to use its default instead. The other five values are still checked for presence
			// before the call.
			constructorRef.newInstance(
					serverTime,
					league ?: throw Util.missingProperty("league", "league", reader),
					conferences ?: throw Util.missingProperty("conferences", "conferences", reader),
					divisions ?: throw Util.missingProperty("divisions", "divisions", reader),
					teams ?: throw Util.missingProperty("teams", "teams", reader),
					games ?: throw Util.missingProperty("games", "games", reader),
					mask0,
					null
					)
		}
	}

	/**
	 * Writes the server time string under "dt" and each nested value through the adapter obtained
	 * in the constructor. The key order follows the options list.
	 */
	override fun toJson(writer: JsonWriter, value_: LeagueSeasonResponse?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("dt")
		stringAdapter.toJson(writer, value_.serverTime)
		writer.name("league")
		leagueAdapter.toJson(writer, value_.league)
		writer.name("conferences")
		listOfConferenceAdapter.toJson(writer, value_.conferences)
		writer.name("divisions")
		listOfDivisionAdapter.toJson(writer, value_.divisions)
		writer.name("teams")
		listOfTeamAdapter.toJson(writer, value_.teams)
		writer.name("games")
		listOfGameAdapter.toJson(writer, value_.games)
		writer.endObject()
	}
}
