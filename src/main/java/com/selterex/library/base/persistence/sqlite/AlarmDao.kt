/*
 * Reads, writes and deletes Alarm rows in the "alarm" SQLite table through the helper's readable
 * and writable databases. Saving flattens each Alarm into ContentValues, storing booleans as 1 or
 * 0 and a missing gameStart as -1. readAlarms reverses that mapping row by row, so both sides must
 * agree on column names and encodings.
 */
package com.selterex.library.base.persistence.sqlite

import android.content.ContentValues
import android.database.Cursor
import com.selterex.library.base.model.Alarm

class AlarmDao(private val sqLite: ScoresDatabaseHelper) {

    fun getAlarms(): List<Alarm> {
        val db = sqLite.readableDatabase
        val query = "SELECT * FROM alarm"
        // The cursor is closed inside readAlarms once every row has been read.
        val cursor = db.rawQuery(query, emptyArray())
        return cursor.readAlarms()
    }

    fun deleteAlarm(compoundId: String) {
        sqLite.writableDatabase.delete(TABLE_ALARM, "compound_id=?", arrayOf(compoundId))
    }

    fun deleteAlarms(compoundIds: List<String>) {
        // One placeholder is generated per id, so ids a and b produce compound_id IN (?,?), and
        // the ids stay bound as arguments rather than spliced into the SQL.
        sqLite.writableDatabase.delete(TABLE_ALARM,
                "compound_id IN (${compoundIds.joinToString(",") { "?" }})",
                compoundIds.toTypedArray())
    }

    fun deleteAll() {
        sqLite.writableDatabase.delete(TABLE_ALARM, "compound_id!=?", arrayOf(""))
    }

    fun saveAlarm(alarm: Alarm) = saveAlarms(listOf(alarm))

    private fun saveAlarms(alarms: List<Alarm>) {
        sqLite.writableDatabase.apply {
            // All rows go in one transaction, so a failure on any alarm rolls back the whole
            // batch.
            beginTransaction()
            try {
                alarms.forEach { notification ->
                    val values = ContentValues().apply {
                        put("compound_id", notification.id)
                        put("game_start", notification.gameStart ?: -1)
                        put("score", if (notification.score) 1 else 0)
                        put("game_end", if (notification.gameEnd) 1 else 0)
                        put("period_end", if (notification.periodEnd) 1 else 0)
                        put("close_game", if (notification.closeGame) 1 else 0)
                        put("overtime", if (notification.overtime) 1 else 0)
                        put("lead_change", if (notification.leadChange) 1 else 0)
                        put("red_zone", if (notification.redZone) 1 else 0)
                    }
                    // replaceOrThrow runs INSERT OR REPLACE, so a row that conflicts on a unique
                    // key is replaced, and it throws on error instead of returning -1.
                    replaceOrThrow("alarm", null, values)
                }
                setTransactionSuccessful()
            } catch (e: Exception) {
                timber.log.Timber.e(e, "insertOrReplaceAlarms")
            } finally {
                endTransaction()
            }
        }
    }

    private fun Cursor.readAlarms(): List<Alarm> {
        val alarms = mutableListOf<Alarm>()
        while (this.moveToNext()) {
            alarms += Alarm(id = this.getString(this.getColumnIndex("compound_id"))).apply {
                // A stored -1 marks a null gameStart, so it maps back to null here.
                gameStart = this@readAlarms.getInt(this@readAlarms.getColumnIndex("game_start")).takeIf { it != -1 }
                // Each flag is true only for a stored 1, matching the 1 or 0 that saveAlarms
                // writes.
                score = this@readAlarms.getInt(this@readAlarms.getColumnIndex("score")) == 1
                gameEnd = this@readAlarms.getInt(this@readAlarms.getColumnIndex("game_end")) == 1
                periodEnd = this@readAlarms.getInt(this@readAlarms.getColumnIndex("period_end")) == 1
                closeGame = this@readAlarms.getInt(this@readAlarms.getColumnIndex("close_game")) == 1
                overtime = this@readAlarms.getInt(this@readAlarms.getColumnIndex("overtime")) == 1
                leadChange = this@readAlarms.getInt(this@readAlarms.getColumnIndex("lead_change")) == 1
                redZone = this@readAlarms.getInt(this@readAlarms.getColumnIndex("red_zone")) == 1

            }
        }
        close()
        return alarms
    }

    companion object {
        private const val TABLE_ALARM = "alarm"
    }
}
