/*
 * Opens the app's SQLite database, named after the package, and defines its schema: seven tables
 * for leagues, divisions, conferences, games, teams, settings and alarms. onCreate builds them all
 * on a new install. onUpgrade applies cumulative steps keyed on the old version, so an install
 * several versions behind runs every step it missed, in order. An upgrade from before 23 throws
 * away and recreates the game, team and lookup tables; settings and alarm survive, and favorite
 * team ids are carried over into settings.
 */
package com.selterex.library.base.persistence.sqlite

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class ScoresDatabaseHelper(context: Context) : SQLiteOpenHelper(context, context.packageName + ".db", null, DATABASE_VERSION) {
    override fun onCreate(sqLiteDatabase: SQLiteDatabase) {
        sqLiteDatabase.execSQL("create table league ( id integer not null primary key,json text );")
        sqLiteDatabase.execSQL("create table division ( id integer not null primary key,conference_id integer,json text );")
        sqLiteDatabase.execSQL("create table conference ( id integer not null primary key,college_division text,json text );")
        sqLiteDatabase.execSQL("create table game ( id integer not null primary key,league_id integer,home_id integer,away_id integer,status text,start_time_ts integer,start_time_str text,week text,json text );")
        sqLiteDatabase.execSQL("create table team ( id integer not null primary key,conference_id integer,division_id integer,name text,short_name text,temporary integer,json text );")
        sqLiteDatabase.execSQL("create table settings ( class text not null unique,json text );")
        sqLiteDatabase.execSQL("create table alarm ( compound_id text unique,game_start integer,score integer,game_end integer,period_end integer,close_game integer,overtime integer,lead_change integer,red_zone integer );")
    }

    /**
     * The steps run in ascending order and are not exclusive: upgrading from 13 creates settings,
     * then alarm, then rebuilds the rest. The settings step must come first because
     * loadFavoriteTeamIds writes into that table.
     */
    override fun onUpgrade(sqLiteDatabase: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        if (oldVersion < 14) {
            sqLiteDatabase.execSQL("create table settings ( class text not null unique,json text );")
        }

        if (oldVersion < 18) {
            sqLiteDatabase.execSQL("create table alarm ( compound_id text unique,game_start integer,score integer,game_end integer,period_end integer,close_game integer,overtime integer,lead_change integer,red_zone integer );")
        }

        // Because DATABASE_VERSION is 23, every upgrade from an older version takes this branch.
        if (oldVersion < 23) {
            // read favorite team ids before dropping the tables
            loadFavoriteTeamIds(sqLiteDatabase)

            // drop all the tables and recreate
            sqLiteDatabase.execSQL("DROP TABLE team")
            sqLiteDatabase.execSQL("DROP TABLE game")
            sqLiteDatabase.execSQL("DROP TABLE conference")
            sqLiteDatabase.execSQL("DROP TABLE division")
            sqLiteDatabase.execSQL("DROP TABLE league")
            sqLiteDatabase.execSQL("create table game ( id integer not null primary key,league_id integer,home_id integer,away_id integer,status text,start_time_ts integer,start_time_str text,week text,json text );")
            sqLiteDatabase.execSQL("create table team ( id integer not null primary key,conference_id integer,division_id integer,name text,short_name text,temporary integer,json text );")
            sqLiteDatabase.execSQL("create table league ( id integer not null primary key,json text );")
            sqLiteDatabase.execSQL("create table division ( id integer not null primary key,conference_id integer,json text );")
            sqLiteDatabase.execSQL("create table conference ( id integer not null primary key,college_division text,json text );")
        }
    }

    override fun onOpen(sqLiteDatabase: SQLiteDatabase) {
    }

    /**
     * Reads the favorite column of the old team table, which the recreated schema does not have.
     * The ids are stored as one comma-separated string in the json column, and an empty string is
     * stored when there are no favorites. INSERT OR REPLACE relies on class being unique, so a
     * repeated run overwrites the earlier value.
     */
    private fun loadFavoriteTeamIds(sqLiteDatabase: SQLiteDatabase) {
        val cursor = sqLiteDatabase.rawQuery(
            "SELECT id FROM team WHERE favorite = 1",
            arrayOf()
        )
        val teamIds = ArrayList<Int>()
        while (cursor.moveToNext()) {
            teamIds.add(cursor.getInt(cursor.getColumnIndex("id")))
        }
        cursor.close()
        // Kept in settings under "team_ids", where MigrationTask reads them back
        sqLiteDatabase.execSQL("INSERT OR REPLACE INTO settings (class, json) VALUES (?, ?)", arrayOf("team_ids", teamIds.joinToString(",")))
    }

    companion object {
        /**
         * SQLiteOpenHelper compares this with the version stored in the database file and calls
         * onUpgrade when this is higher.
         */
        private const val DATABASE_VERSION = 23
    }
}
