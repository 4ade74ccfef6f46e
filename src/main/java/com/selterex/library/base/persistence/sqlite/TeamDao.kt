/*
 * Stores teams in the team table as serialized JSON plus columns for conference, division, name,
 * short name and a temporary flag. Reads deserialize the json column through parseTeams, and the
 * flag lets callers leave temporary teams out. getTeamIdsNotInWeek joins against the game table to
 * find teams that have no game in a given week.
 */
package com.selterex.library.base.persistence.sqlite

import android.content.ContentValues
import android.database.Cursor
import com.selterex.library.base.model.Team
import com.selterex.library.base.serialization.JsonSerializer
import timber.log.Timber

class TeamDao(private val sqLite: ScoresDatabaseHelper, private val serializer: JsonSerializer) {
    /**
     * Closes the cursor only when finalizeCursor is true. Rows that deserialize to null are logged
     * and skipped.
     */
    private fun parseTeams(cursor: Cursor, finalizeCursor: Boolean): List<Team> {
        val teams = ArrayList<Team>()

        while (cursor.moveToNext()) {
            val json = cursor.getString(cursor.getColumnIndex("json"))
            val team = serializer.deserialize(json, Team::class.java)
            val success = team?.let { teams.add(it) } != null
            if (!success) Timber.w("deserialization failed\n$json")
        }
        if (finalizeCursor) cursor.close()
        return teams
    }

    /**
     * Returns the non-temporary teams that are neither home nor away in any game of that week. A
     * team whose temporary value is NULL is also left out, because NULL != 1 is not true in SQL.
     */
    fun getTeamIdsNotInWeek(week: String): List<Int> {
        val cursor = sqLite.readableDatabase.rawQuery(
            "SELECT id from team where temporary != 1 AND id not in (SELECT distinct t.id FROM team as t inner join game as g on  g.home_id = t.id or g.away_id = t.id where g.week = ?)",
            arrayOf(week)
        )
        val ids = ArrayList<Int>()
        while (cursor.moveToNext()) {
            ids.add(cursor.getInt(cursor.getColumnIndex("id")))
        }
        cursor.close()
        return ids
    }

    /**
     * Each team replaces any row with the same id. An exception is logged and not rethrown, and
     * the batch is discarded because the transaction is never marked successful.
     */
    fun saveTeams(teams: List<Team>) {
        val db = sqLite.writableDatabase
        db.beginTransaction()
        try {
            for (team in teams) {
                val cv = ContentValues()
                cv.put("id", team.id)
                cv.put("conference_id", team.conferenceId)
                cv.put("division_id", team.divisionId)
                cv.put("name", team.name)
                cv.put("short_name", team.shortName)
                cv.put("temporary", team.temporary)
                cv.put("json", serializer.serialize(team, Team::class.java))
                db.replaceOrThrow("team", null, cv)
            }
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            Timber.e(e, "insertOrReplaceTeams")
        } finally {
            db.endTransaction()
        }
        Timber.d("insertOrReplaceTeams")
    }

    fun deleteAllTeams() {
        sqLite.writableDatabase.delete("team", null, null)
    }

    /**
     * Results are sorted by name. When includeTemporary is false, the same NULL rule as above
     * drops teams with no temporary value.
     */
    fun getTeams(includeTemporary: Boolean): List<Team> {
        var sql = if (includeTemporary) {
            "SELECT json FROM team"
        } else {
            "SELECT json FROM team WHERE temporary != 1"
        }
        sql += " ORDER BY name ASC"
        val cursor = sqLite.readableDatabase.rawQuery(sql, arrayOf())
        return parseTeams(cursor, true)
    }

    companion object
}
