/*
 * Checks JsonSerializer against the bundled league file and against a single game. Reading the
 * season from an okio buffered source gives football, 32 teams, and game 1001 with its status,
 * score and UTC start. A line score's values are read and written as an [away, home] array, and a
 * one-element array gives null values.
 */
package com.selterex.library.base.serialization

import com.selterex.library.base.model.Game
import com.selterex.library.base.model.GameStatus
import com.selterex.library.base.model.HomeAwayValues
import com.selterex.library.base.model.Sport
import com.selterex.library.base.network.responses.LeagueSeasonResponse
import okio.buffer
import okio.source
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

class JsonSerializerTest {
    private val serializer = JsonSerializer()

    @Test
    fun readsTheBundledLeagueSeason() {
        // The path is relative to the directory the test runs in, and use closes the source after
        // parsing.
        val season = File("src/main/res/raw/league.json").source().buffer()
            .use { serializer.fromJson(it, LeagueSeasonResponse::class.java) }!!
        assertEquals(Sport.football, season.league.sport)
        assertEquals(32, season.teams.size)
        val game = season.games.first { it.id == 1001 }
        assertEquals(GameStatus.completed, game.status)
        assertEquals(27, game.homeScore)
        assertEquals(DateTime(2026, 12, 10, 1, 15, DateTimeZone.UTC).millis, game.start.millis)
    }

    @Test
    fun homeAwayPairsAreAwayHomeArrays() {
        val json = """{"id":201,"lid":3,"bx":{"l":[{"l":"1","v":["7","3"]},{"l":"T","v":["28"]}]}}"""
        val game = serializer.fromJson(json, Game::class.java)!!
        val linescore = game.boxscore!!.linescore!!
        assertEquals(HomeAwayValues(away = "7", home = "3"), linescore[0].values)
        assertNull(linescore[1].values)
        // Writing the game back gives the same two-element array, with away first.
        assertTrue(serializer.toJson(game, Game::class.java)!!.contains("\"v\":[\"7\",\"3\"]"))
    }
}
