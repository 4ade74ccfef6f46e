/*
 * Keeps leagues in the league table as an id plus serialized JSON, replacing rows by id on save
 * and deserializing them on read. getLeagues passes its cursor to parseLeagues with finalizeCursor
 * set, so the cursor is closed after reading.
 */
package com.selterex.library.base.persistence.sqlite

import android.content.ContentValues
import android.database.Cursor
import com.selterex.library.base.model.League
import com.selterex.library.base.util.Logger
import com.selterex.library.base.serialization.JsonSerializer
import timber.log.Timber

class LeagueDao(
    private val sqLite: ScoresDatabaseHelper,
    private val serializer: JsonSerializer,
    private val logger: Logger
) {
    /**
     * Closes the cursor only when finalizeCursor is true. Rows whose JSON deserializes to null are
     * logged as warnings and left out.
     */
    private fun parseLeagues(cursor: Cursor, finalizeCursor: Boolean): List<League> {
        val leagues = ArrayList<League>()

        while (cursor.moveToNext()) {
            val json = cursor.getString(cursor.getColumnIndex("json"))
            val league = serializer.deserialize(json, League::class.java)
            val success = league?.let { leagues.add(it) } != null
            if (!success) Timber.w("deserialization failed\n$json")
        }
        if (finalizeCursor) cursor.close()
        return leagues
    }

    fun deleteAllLeagues() {
        sqLite.writableDatabase.delete("league", null, null)
    }

    fun hasLeagues(): Boolean {
        val statement = sqLite.readableDatabase.compileStatement("SELECT count(id) FROM league")
        // use closes the compiled statement even if the query throws. count(id) on an empty table
        // gives 0, so the method returns false.
        val count = statement.use { it.simpleQueryForLong() }
        return count > 0
    }

    fun getLeagues(): List<League> {
        val cursor = sqLite.readableDatabase.rawQuery(
            "SELECT json FROM league",
            arrayOf()
        )
        return parseLeagues(cursor, true)
    }

    /**
     * replaceOrThrow overwrites any row with the same id. If any league fails, the exception is
     * logged and sent to logger, and the whole batch is discarded because the transaction is never
     * marked successful. The debug log after the block runs either way.
     */
    fun saveLeagues(leagues: List<League>) {
        val db = sqLite.writableDatabase
        db.beginTransaction()
        try {
            for (league in leagues) {
                val cv = ContentValues()
                cv.put("id", league.id)
                cv.put("json", serializer.serialize(league, League::class.java))
                db.replaceOrThrow("league", null, cv)
            }
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            Timber.e(e, "insertOrReplaceLeagues")
            logger.logThrowable(e)
        } finally {
            db.endTransaction()
        }
        Timber.d("insertOrReplaceLeagues")
    }

    companion object
}
