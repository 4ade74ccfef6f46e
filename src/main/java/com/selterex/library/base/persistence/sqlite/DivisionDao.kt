/*
 * Stores Division objects in the division table as JSON, next to their id and conference id, and
 * reads them back by deserializing the json column. It works like the conference DAO: synchronous
 * calls, one transaction per batch save, and unreadable rows skipped on load.
 */
package com.selterex.library.base.persistence.sqlite

import android.content.ContentValues
import android.database.Cursor
import com.selterex.library.base.model.Division
import com.selterex.library.base.util.Logger
import timber.log.Timber
import com.selterex.library.base.serialization.JsonSerializer

class DivisionDao(
    private val sqLite: ScoresDatabaseHelper,
    private val serializer: JsonSerializer,
    private val logger: Logger
) {

    /**
     * Closes the cursor after the last row. Any entry the serializer returns as null is logged
     * with its raw JSON and not added to the list.
     */
    private fun parseDivisions(cursor: Cursor): List<Division> {
        val returnList = mutableListOf<Division>()
        while (cursor.moveToNext()) {
            val json = cursor.getString(cursor.getColumnIndex("json"))
            val item = serializer.fromJson(json, Division::class.java)
            if (item != null) {
                returnList.add(item)
            } else {
                Timber.w("deserialization failed\n" + json)
            }
        }
        cursor.close()
        return returnList
    }

    fun deleteAll() {
        val db = sqLite.writableDatabase
        db.delete("division", null, null)
    }

    fun getDivisions(): List<Division> {
        val db = sqLite.readableDatabase
        // Every column is selected, but parseDivisions reads only json.
        val cursor = db.rawQuery("SELECT * FROM division", arrayOf())
        return parseDivisions(cursor)
    }

    /**
     * One transaction covers the list. An exception on any division leaves the transaction
     * unmarked, so all rows in this call are rolled back and only the log records the failure.
     */
    fun saveDivisions(divisions: List<Division>) {
        val db = sqLite.writableDatabase
        db.beginTransaction()
        try {
            for (division in divisions) {
                val values = ContentValues()
                values.put("id", division.id)
                values.put("conference_id", division.conferenceId)
                values.put("json", serializer.toJson(division, Division::class.java))
                db.replaceOrThrow("division", null, values)
            }
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            Timber.e(e, "insertOrReplaceDivisions")
            logger.logThrowable(e)
        } finally {
            db.endTransaction()
        }
        Timber.d("insertOrReplaceDivisions")
    }

    companion object
}
