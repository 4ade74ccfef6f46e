/*
 * Stores games in the SQLite game table and reads them back, keeping each game as a serialized
 * JSON blob plus a few columns (teams, week, status, start time) used for filtering and sorting.
 * Every query that returns games selects the json column and hands its cursor to parseGames, which
 * deserializes the rows, skips any that fail and closes the cursor. Start times are kept twice:
 * start_time_ts in epoch millis for range queries and start_time_str as UTC text for calendar
 * grouping. Date bounds are computed at local midnight in the default time zone, so results depend
 * on the device's zone.
 */
package com.selterex.library.base.persistence.sqlite

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import com.selterex.library.base.model.CollegeDivision
import com.selterex.library.base.model.Game
import com.selterex.library.base.model.GameFilter
import com.selterex.library.base.model.Week
import com.selterex.library.base.serialization.JsonSerializer
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import timber.log.Timber

class GameDao(private val sqLite: ScoresDatabaseHelper, private val serializer: JsonSerializer) {

    /**
     * Looks up the row by the text form of the id and returns null when no row matches or its JSON
     * deserializes to null.
     */
    private fun findGame(id: String): Game? {
        val cursor = sqLite.readableDatabase.rawQuery("SELECT json FROM game WHERE id = ?", arrayOf(id))
        return parseGames(cursor).firstOrNull()
    }

    /**
     * Reads the json column from each remaining row and closes the cursor when done, so callers
     * must not reuse it. A row whose JSON deserializes to null is logged and left out, so the list
     * can be shorter than the row count.
     */
    private fun parseGames(cursor: Cursor): List<Game> {
        val games = ArrayList<Game>()

        while (cursor.moveToNext()) {
            val json = cursor.getString(cursor.getColumnIndex("json"))
            val game = serializer.deserialize(json, Game::class.java)
            val success = game?.let { games.add(it) } != null
            if (!success) Timber.e("deserialization failed\n$json")
        }
        cursor.close()
        return games
    }

    fun getGame(id: Int): Game? {
        return findGame(id.toString())
    }

    /**
     * Returns each distinct local calendar day on which a game starts, in ascending order because
     * rows come sorted by timestamp. Each UTC string is converted to the default zone before its
     * date is taken, so 2019-09-08T01:00:00Z falls on 2019-09-07 in a zone five hours behind UTC.
     * Rows with null or empty text are skipped.
     */
    fun getStartDates(): List<LocalDate> {
        val db = sqLite.readableDatabase
        val cursor = db.rawQuery("SELECT start_time_str FROM game ORDER BY start_time_ts asc", arrayOf())
        val dates = ArrayList<LocalDate>()
        while (cursor.moveToNext()) {
            val startDate = cursor.getString(cursor.getColumnIndex("start_time_str"))
            if (!TextUtils.isEmpty(startDate)) {
                val start = DateTime(startDate, DateTimeZone.getDefault())
                val date = LocalDate(start)
                if (!dates.contains(date)) {
                    dates.add(date)
                }
            }
        }
        cursor.close()
        return dates
    }

    /**
     * Builds one Week per distinct week value, holding its first and last game dates. min and max
     * compare text, and this gives time order because saveGames writes every value in the same UTC
     * format.
     */
    fun getWeeks(): List<Week> {
        val db = sqLite.readableDatabase
        val cursor = db.rawQuery(
            "SELECT week, min(start_time_str), max(start_time_str) FROM game GROUP BY week ORDER BY start_time_ts asc",
            arrayOf()
        )
        val weeks = ArrayList<Week>()
        while (cursor.moveToNext()) {
            val week = cursor.getString(0)
            val firstDate = DateTime(cursor.getString(1), DateTimeZone.getDefault()).toLocalDate()
            val lastDate = DateTime(cursor.getString(2), DateTimeZone.getDefault()).toLocalDate()
            weeks.add(Week(week, firstDate, lastDate))
        }
        cursor.close()
        return weeks
    }

    fun getGamesForTeam(teamId: Int): List<Game> {
        val cursor = sqLite.readableDatabase.rawQuery(
            "SELECT json FROM game WHERE home_id = ? OR away_id = ? ORDER BY start_time_ts asc",
            arrayOf(teamId.toString(), teamId.toString())
        )
        return parseGames(cursor)
    }

    /**
     * Matches games where the team plays home or away, from startDate's local midnight up to and
     * including the midnight daysOut days later. For 2019-09-01 and daysOut 7 the upper bound is
     * 2019-09-08 00:00, so games later on the 8th are left out.
     */
    fun getGamesForTeamFrom(teamId: Int, startDate: LocalDate, daysOut: Int): List<Game> {
        val endDate = startDate.plusDays(daysOut)
        val startMillis = startDate.toDateTimeAtStartOfDay().millis
        val endMillis = endDate.toDateTimeAtStartOfDay().millis

        val cursor = sqLite.readableDatabase.rawQuery(
            "SELECT json FROM game WHERE start_time_ts >= ? AND start_time_ts <= ? AND (home_id = ? OR away_id = ?) ORDER BY start_time_ts asc",
            arrayOf(startMillis.toString(), endMillis.toString(), teamId.toString(), teamId.toString())
        )
        return parseGames(cursor)
    }

    /**
     * Both bounds are local midnights and both are inclusive, so a game that starts on endDate
     * after 00:00 is not returned.
     */
    fun getGamesBetween(startDate: LocalDate, endDate: LocalDate): List<Game> {
        val startMillis = startDate.toDateTimeAtStartOfDay().millis
        val endMillis = endDate.toDateTimeAtStartOfDay().millis

        val cursor = sqLite.readableDatabase.rawQuery(
            "SELECT json FROM game WHERE start_time_ts >= ? AND start_time_ts  <= ? ORDER BY start_time_ts asc",
            arrayOf(startMillis.toString(), endMillis.toString())
        )
        return parseGames(cursor)
    }

    /**
     * Builds one query from the filter list: team-related filters become OR'ed clauses on the
     * joined team row, and the week, or else the date, limits the time range. With no team-related
     * clause and no week or date, every game that has a matching team row is returned. DISTINCT
     * keeps each game once, because the join can match both of its teams.
     */
    fun getFilteredGames(
        favoriteTeamIds: Set<Int>,
        rankingTeamIds: List<Int>?,
        filters: List<GameFilter>,
        week: String?,
        date: LocalDate?
    ): List<Game> {
        val teams = filters.filter { it.isTeam() }.map { it.value }.joinToString(",")
        val isFavorites = filters.any { it.isFavorites() }
        val conferences = filters.filter { it.isConference() }.map { it.value }.joinToString(",")
        val divisions = filters.filter { it.isDivision() }.map { it.value }.joinToString(",")
        // it.value is used as an index into CollegeDivision.values(), so it must be a valid
        // ordinal or this throws.
        var collegeDivisions = filters.filter { it.isCollegeDivision() }.map { CollegeDivision.values()[it.value].key }
        val isRankings = filters.any { it.isRankings() }
        // Ranked team ids count only when the rankings filter is on and the caller passed a list.
        val rankings = if (isRankings && rankingTeamIds != null) {
            rankingTeamIds.joinToString(",")
        } else {
            ""
        }

        val hasConferenceQuery = collegeDivisions.isNotEmpty()

        // The conference join is added only when there are college division clauses, which are the
        // only clauses that reference the conference table.
        val baseQuery = if (hasConferenceQuery) {
            "SELECT DISTINCT game.* FROM game JOIN team ON game.home_id = team.id OR game.away_id = team.id JOIN conference ON team.conference_id = conference.id"
        } else {
            "SELECT DISTINCT game.* FROM game JOIN team ON game.home_id = team.id OR game.away_id = team.id"
        }
        val args = ArrayList<String>()
        val orClauses = ArrayList<String>()

        if (teams.isNotEmpty()) orClauses.add("team.id IN ($teams)")

        if (isFavorites && favoriteTeamIds.isNotEmpty()) {
            orClauses.add("team.id IN (${favoriteTeamIds.joinToString(",")})")
        }

        if (conferences.isNotEmpty()) orClauses.add("team.conference_id IN ($conferences)")

        if (divisions.isNotEmpty()) orClauses.add("team.division_id IN ($divisions)")

        if (rankings.isNotEmpty()) orClauses.add("team.id IN ($rankings)")

        collegeDivisions.forEach { collegeDivision ->
            orClauses.add("conference.college_division = '${collegeDivision}'")
        }

        var sql = baseQuery
        // A date covers the half-open local day from midnight up to, but not including, the next
        // midnight, and it applies only when no week is given.
        if (date != null && week == null) {
            val startTime = date.toDateTimeAtStartOfDay()
            val startMillis = startTime.millis
            val endMillis = startTime.plusDays(1).millis
            sql += " WHERE start_time_ts >= ? AND start_time_ts < ?"
            args.add(startMillis.toString())
            args.add(endMillis.toString())
        }
        if (week != null) {
            sql += " WHERE week = ?"
            // the week argument replaces any date arguments
            args.clear()
            args.add(week)
        }

        if (orClauses.isNotEmpty()) {
            // args is non-empty exactly when a WHERE has already been written, so it decides
            // whether to start the WHERE or append with AND. The parentheses keep the OR group
            // from binding to the time condition. Example: week "5" plus a team filter gives WHERE
            // week = ? AND (team.id IN (12)).
            val orQuery = (if (args.isEmpty()) " WHERE (" else " AND (") + "${orClauses.joinToString(" OR ")})"
            sql += orQuery
        }
        sql += " ORDER BY start_time_ts ASC"

        val arr = args.toTypedArray()

        val cursor = sqLite.readableDatabase.rawQuery(sql, arr)
        return parseGames(cursor)
    }

    fun getGamesForWeek(week: String): List<Game> {
        val cursor = sqLite.readableDatabase.rawQuery(
            "SELECT json FROM game WHERE week = ? ORDER BY start_time_ts asc",
            arrayOf(week)
        )
        return parseGames(cursor)
    }

    fun deleteGames(gameIds: List<Int>) {
        sqLite.writableDatabase.delete("game", "id IN (${gameIds.joinToString(",")})", arrayOf())
    }

    fun deleteAllGames() {
        sqLite.writableDatabase.delete("game", null, null)
    }

    /**
     * Returns the start times for one local day, with the next midnight included as the upper
     * bound. The text is parsed without a zone argument, so the DateTimes are in the default zone,
     * and rows with null text are skipped.
     */
    fun getGameStartTimes(startDate: LocalDate): List<DateTime> {
        val startMillis = startDate.toDateTimeAtStartOfDay().millis
        val endMillis = startDate.plusDays(1).toDateTimeAtStartOfDay().millis
        val cursor = sqLite.readableDatabase.rawQuery(
            "SELECT start_time_str FROM game WHERE start_time_ts >= ? AND start_time_ts  <= ? ORDER BY start_time_ts asc",
            arrayOf(startMillis.toString(), endMillis.toString())
        )
        val times = ArrayList<DateTime>()
        while (cursor.moveToNext()) {
            val startTime = cursor.getString(cursor.getColumnIndex("start_time_str")) ?: continue
            val start = DateTime(startTime)
            times.add(start)
        }
        cursor.close()
        return times
    }

    /**
     * Upserts every game in one transaction. Any exception is logged and not rethrown; the
     * transaction then ends without being marked successful, so none of this batch's writes are
     * kept and the caller is not told.
     */
    fun saveGames(games: List<Game>) {
        val db = sqLite.writableDatabase
        db.beginTransaction()
        try {
            for (game in games) {
                val cv = ContentValues()
                cv.put("id", game.id)
                cv.put("league_id", game.leagueId)
                cv.put("home_id", game.homeId)
                cv.put("away_id", game.awayId)
                cv.put("status", game.status.name)
                cv.put("week", game.week)
                cv.put("start_time_ts", game.start.millis)
                // Stored as UTC text so that getWeeks can compare strings in time order and
                // getStartDates can convert them back to the local zone.
                cv.put("start_time_str", game.start.withZone(DateTimeZone.UTC).toString("yyyy-MM-dd'T'HH:mm:ss'Z"))
                cv.put("json", serializer.serialize(game, Game::class.java))
                // With CONFLICT_IGNORE, insert returns -1 instead of throwing when the id already
                // exists, and that result triggers the update below.
                val success = db.insertWithOnConflict(
                    "game",
                    null,
                    cv,
                    SQLiteDatabase.CONFLICT_IGNORE
                ) != -1L
                if (!success) {
                    // the row already exists, update it instead
                    db.update("game", cv, "id=?", arrayOf(game.id.toString()))
                }
            }

            db.setTransactionSuccessful()
        } catch (e: Exception) {
            Timber.e(e, "updateGames")
        } finally {
            db.endTransaction()
        }
    }

    companion object
}
