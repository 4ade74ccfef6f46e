/*
 * Checks that a database from ScoresDatabaseHelper has a settings table that takes a class and
 * json row and returns that json when queried by class.
 */
package com.selterex.library.base.persistence.sqlite

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ScoresDatabaseHelperTest {
    @Test
    fun createsTheSchemaAndKeepsARow() {
        val db = ScoresDatabaseHelper(RuntimeEnvironment.getApplication()).writableDatabase
        db.execSQL("insert into settings (class, json) values (?, ?)", arrayOf("AppSettings", "{}"))
        db.rawQuery("select json from settings where class = ?", arrayOf("AppSettings")).use {
            // The cursor holds only the inserted row, and column 0 is json, the only column
            // selected.
            it.moveToFirst()
            assertEquals("{}", it.getString(0))
        }
    }
}
