/*
 * Mirrors Conference objects in the conference table, storing each as JSON beside its id and
 * college division, and rebuilds them by deserializing that column. Every call runs on the calling
 * thread against the database helper, with no coroutine of its own.
 */
package com.selterex.library.base.persistence.sqlite

import android.content.ContentValues
import android.database.Cursor
import com.selterex.library.base.model.Conference
import com.selterex.library.base.util.Logger
import timber.log.Timber
import com.selterex.library.base.serialization.JsonSerializer

class ConferenceDao(
    private val sqLite: ScoresDatabaseHelper,
    private val serializer: JsonSerializer,
    private val logger: Logger
) {

    /**
     * Consumes and closes the cursor. A row whose JSON the serializer cannot turn into a
     * Conference is logged and left out, so the list can be shorter than the row count.
     */
    private fun parseConferences(cursor: Cursor): List<Conference> {
        val returnList = mutableListOf<Conference>()
        while (cursor.moveToNext()) {
            val json = cursor.getString(cursor.getColumnIndex("json"))
            val item = serializer.fromJson(json, Conference::class.java)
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
        db.delete("conference", null, null)
    }

    fun getConferences(): List<Conference> {
        val db = sqLite.readableDatabase
        val cursor = db.rawQuery("SELECT json FROM conference", arrayOf())
        return parseConferences(cursor)
    }

    /**
     * Writes the whole list in one transaction. If any row throws, setTransactionSuccessful is
     * skipped and endTransaction rolls back every row. The error is logged, not rethrown.
     */
    fun saveConferences(conferences: List<Conference>) {
        val db = sqLite.writableDatabase
        db.beginTransaction()
        try {
            for (conf in conferences) {
                val values = ContentValues()
                values.put("id", conf.id)
                values.put("college_division", conf.collegeDivision)
                values.put("json", serializer.toJson(conf, Conference::class.java))
                db.replaceOrThrow("conference", null, values)
            }
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            Timber.e(e, "insertOrReplaceConferences")
            logger.logThrowable(e)
        } finally {
            db.endTransaction()
        }
        // This debug line runs whether the batch committed or was rolled back.
        Timber.d("insertOrReplaceConferences")
    }

    companion object
}
