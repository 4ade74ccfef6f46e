/*
 * Keeps JSON strings in the settings table, one row per key held in the class column, and converts
 * objects to and from them through the serializer. Writes and deletes are launched on appScope and
 * return before the database changes, while loadJson and load query on the calling thread.
 * saveObject and load both key by the class's simple name, so an object saved by class is read
 * back by that class.
 */
package com.selterex.library.base.persistence.sqlite

import android.content.ContentValues
import com.selterex.library.base.util.Logger
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.selterex.library.base.serialization.JsonSerializer

class CacheDao(
    private val appScope: CoroutineScope,
    private val sqLite: ScoresDatabaseHelper,
    private val serializer: JsonSerializer,
    private val logger: Logger
) {
    /**
     * Runs on the IO dispatcher in one transaction. replaceOrThrow overwrites a row that conflicts
     * with the new one. A failure is logged rather than rethrown, and endTransaction then rolls
     * the write back.
     */
    private suspend fun saveJsonSuspend(key: String, json: String?) {
        withContext(Dispatchers.IO) {
            if (json == null) return@withContext
            val db = sqLite.writableDatabase
            db.beginTransaction()
            try {
                val values = ContentValues()
                values.put("json", json)
                values.put("class", key)
                db.replaceOrThrow("settings", null, values)
                db.setTransactionSuccessful()
            } catch (e: Throwable) {
                Timber.e(e, "saveJson: $key")
                logger.logThrowable(e)
            } finally {
                db.endTransaction()
            }
        }
    }

    fun <T> load(cls: Class<T>): T? {
        val key = cls.simpleName

        loadJson(key)?.let {
            return serializer.fromJson(it, cls)
        }

        return null
    }

    fun loadJson(key: String): String? {
        var json: String? = null
        val db = sqLite.readableDatabase
        val c = db.rawQuery("SELECT * FROM settings WHERE class = ?", arrayOf(key))
        // If several rows match, the loop keeps the JSON of the last one.
        while (c.moveToNext()) {
            json = c.getString(c.getColumnIndex("json"))
        }
        c.close()
        // A blank stored value is treated like a missing row.
        return if (json.isNullOrBlank()) null else json
    }

    /**
     * The lock covers only launching the coroutine; the delete itself runs later on appScope.
     */
    @Synchronized
    fun removeByClass(cls: Class<*>) {
        appScope.launch {
            val db = sqLite.writableDatabase
            db.delete("settings", "class=?", arrayOf(cls.simpleName))
        }
    }

    @Synchronized
    fun removeByKey(key: String) {
        appScope.launch {
            val db = sqLite.writableDatabase
            db.delete("settings", "class=?", arrayOf(key))
        }
    }

    fun <T> saveObject(o: T, cls: Class<T>, removeIfEmpty: Boolean = true) {
        saveObjectByKey(cls.simpleName, o, cls, removeIfEmpty)
    }

    fun <T> saveObjectByKey(key: String, o: T, cls: Class<T>, removeIfEmpty: Boolean) {
        saveJson(key, serializer.toJson(o, cls), removeIfEmpty)
    }

    /**
     * Returns at once, so a load made right after may still see the old value.
     */
    fun saveJson(key: String, json: String?, removeIfEmpty: Boolean = true) {
        appScope.launch {
            // A missing json removes the stored entry when removeIfEmpty is set
            if (json == null) {
                if (removeIfEmpty) {
                    removeByKey(key)
                }
            } else {
                saveJsonSuspend(key, json)
            }
        }
    }

    companion object
}
