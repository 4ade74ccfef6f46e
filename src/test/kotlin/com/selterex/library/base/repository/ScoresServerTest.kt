/*
 * Runs the app's repositories against a StubScoresServer started with port 0 and a SQLite database
 * from ScoresDatabaseHelper, under Robolectric. The api helper writes the stub's address into a
 * system property before ApiFactory builds the ScoresRepository, so every request in these tests
 * goes through it. One test fetches a season, saves its games through GameRepo, and checks how
 * live updates and game details change the stored scores. Another checks that a 404 reaches the
 * failure hook and that a stopped server gives an IOException. The third filters stored games by
 * team, week and date through GameDao alone.
 */
package com.selterex.library.base.repository

import android.content.Context
import api.ApiFactory
import com.selterex.app.global.AppRun
import com.selterex.library.base.model.GameFilter
import com.selterex.library.base.model.GameFilterType
import com.selterex.library.base.network.RequestConfig
import com.selterex.library.base.network.ScoresRepository
import com.selterex.library.base.persistence.sqlite.CacheDao
import com.selterex.library.base.persistence.sqlite.ConferenceDao
import com.selterex.library.base.persistence.sqlite.DivisionDao
import com.selterex.library.base.persistence.sqlite.GameDao
import com.selterex.library.base.persistence.sqlite.LeagueDao
import com.selterex.library.base.persistence.sqlite.ScoresDatabaseHelper
import com.selterex.library.base.persistence.sqlite.TeamDao
import com.selterex.library.base.serialization.JsonSerializer
import com.selterex.library.base.util.Logger
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.Response
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.StubScoresServer

/** The app's network code against the stand-in scores server, and the season stored in SQLite. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ScoresServerTest {
    private val server = StubScoresServer.start(0)
    private val context = RuntimeEnvironment.getApplication()
    private val db = ScoresDatabaseHelper(context)
    private val serializer = JsonSerializer()
    private val gameDao = GameDao(db, serializer)

    /**
     * Runs after every test, even a failing one, so the server started for that test instance is
     * handed back before the next test starts its own.
     */
    @After
    fun stop() {
        AppRun.unserve(server)
    }

    /** The app's network code pointed at the stand-in server; the delegate hears of each non-2xx answer. */
    private fun api(onFailure: (Response) -> Unit = {}): ScoresRepository {
        // The property carries the stub's address and must be set before ApiFactory.create; the
        // config's baseUrl below is a fixed example host.
        System.setProperty(StubScoresServer.URL_PROPERTY, server.baseUrl())
        return ApiFactory.create(serializer, object : RequestConfig {
            override val baseUrl = "https://api.service.example"
            override fun onFailedResponse(response: Response) = onFailure(response)
            override fun requiresAuth() = false
            override fun getToken() = "token"
            override val headers = mapOf("st" to "google", "t" to "basic", "v" to "470")
        })
    }

    @Test
    fun fetchesTheSeasonAndStoresItsGames() = runBlocking {
        val api = api()
        // League 3 and season "2026"; getOrThrow throws if the Result failed, and !! fails the
        // test on a null body, which a 404 gives.
        val season = SeasonRepo(api).fetchSeasonData(3, "2026").getOrThrow()!!
        assertEquals(8, season.teams.size)

        val logger = object : Logger {
            override fun logThrowable(throwable: Throwable) {}
            override fun logMessage(typeName: String, message: String) {}
            override fun logError(typeName: String, error: Throwable) {}
            override fun logWithFlag(typeName: String, flag: Boolean) {}
        }
        // StandingsRepo, CacheDao and GameRepo all share this scope, and the test never cancels
        // it.
        val scope = CoroutineScope(Dispatchers.IO)
        val hierarchy = HierarchyRepo(LeagueDao(db, serializer, logger), ConferenceDao(db, serializer, logger), DivisionDao(db, serializer, logger))
        val teamRepo = TeamRepo(TeamDao(db, serializer), gameDao, hierarchy, context.getSharedPreferences("test", Context.MODE_PRIVATE))
        val standings = StandingsRepo(scope, serializer, CacheDao(scope, db, serializer, logger), api)
        val gameRepo = GameRepo(scope, gameDao, teamRepo, standings, api)
        // The week and game reads below look up these saved rows, so the games must be stored
        // under the season's league id first.
        gameRepo.saveGames(season.league.id, season.games)

        val week2 = gameRepo.getGamesForWeek("Week 2")
        // In the stub season, Week 2 holds games 201 to 204 in this order, and game 202 is the
        // live one.
        assertEquals(listOf(201, 202, 203, 204), week2.map { it.id })
        assertTrue(week2.first { it.id == 202 }.isLive)

        // The live update replaces the live game's score; a game's detail carries its box score.
        gameRepo.fetchLiveGames(3).getOrThrow()
        assertEquals(17, gameRepo.getGame(202)!!.homeScore)
        // The live game's detail is its latest state, and storing it keeps that score.
        assertEquals(17, gameRepo.fetchGame(202).getOrThrow()!!.homeScore)
        assertEquals(17, gameRepo.getGame(202)!!.homeScore)
        // Game 201's box score has six line-score entries in the stub data.
        assertEquals(6, gameRepo.fetchGame(201).getOrThrow()!!.boxscore!!.linescore!!.size)
    }

    @Test
    fun aServerAnsweringNon2xxOrDownTakesTheErrorPath() = runBlocking {
        val failures = mutableListOf<Int>()
        // Each non-2xx answer adds its status code, so the list shows how many times the hook ran
        // and with which codes.
        val api = api { failures.add(it.code) }
        // A 404 goes to the delegate's failure hook (the app's server error dialog); the repos get no body.
        assertEquals(null, DraftRepo(api).fetchDraftPick(3, 999).getOrThrow())
        assertEquals(null, SeasonRepo(api).fetchSeasonData(3, "1999").getOrThrow())
        // Two 404s, one for draft pick 999 and one for season 1999: each failing call reaches the
        // hook exactly once.
        assertEquals(listOf(404, 404), failures)

        // With the server down the call fails: a failed Result, or the exception where the repo has no Result.
        server.stop()
        // exceptionOrNull gives the IOException held by the failed Result without throwing it.
        assertTrue(SeasonRepo(api).fetchSeasonData(3, "2026").exceptionOrNull() is IOException)
        assertTrue(runCatching { NewsRepo(api).fetchNews(3, null) }.exceptionOrNull() is IOException)
        // The list is unchanged because a refused connection produces no Response, and
        // onFailedResponse only sees answers that the server actually sent.
        assertEquals(listOf(404, 404), failures)
    }

    @Test
    fun filtersGamesWithNoWeekOrDateAndWithBoth() {
        // Reads the stub server's season file straight from disk, relative to the working
        // directory, so this test needs no server and exercises GameDao alone.
        val season = serializer.fromJson(java.io.File("stubs/server/data/season.json").readText(),
            com.selterex.library.base.network.responses.LeagueSeasonResponse::class.java)!!
        gameDao.saveGames(season.games)
        TeamDao(db, serializer).saveTeams(season.teams)
        val byTeam = listOf(GameFilter(GameFilterType.team, 3))

        // With week and date both null, only the team filter applies, and team 3 has games 101 and
        // 201 in this data.
        assertEquals(listOf(101, 201), gameDao.getFilteredGames(emptySet(), null, byTeam, null, null).map { it.id })
        // The week wins over the date
        assertEquals(listOf(201), gameDao.getFilteredGames(emptySet(), null, byTeam, "Week 2", LocalDate(2026, 9, 13)).map { it.id })
    }
}
