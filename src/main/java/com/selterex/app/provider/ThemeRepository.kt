/*
 * Holds the selected theme, loads it from the JSON cache when constructed and writes it back on
 * save, and turns it into a colour and a label. A named theme colour takes priority, then the
 * chosen team's colour or name, and blue is the fallback.
 */
package com.selterex.app.provider

import androidx.core.content.ContextCompat
import com.selterex.app.SportsApp
import com.selterex.app.model.ThemeData
import com.selterex.library.base.persistence.sqlite.CacheDao
import com.selterex.library.base.repository.TeamRepo
import com.sports.schedules.football.nfl.R
import com.selterex.library.base.serialization.JsonSerializer

class ThemeRepository(
    private val app: SportsApp,
    private val serializer: JsonSerializer,
    private val cacheDao: CacheDao,
    private val teamRepo: TeamRepo
) {

    private val themeCacheKey = "theme"

    /**
     * Missing JSON, or JSON that deserializes to null, falls back to the default for the selected
     * team.
     */
    private var themeData = when (val json = cacheDao.loadJson(themeCacheKey)) {
        null -> null
        else -> serializer.fromJson(json, ThemeData::class.java)
    } ?: ThemeData.default(app.getSelectedTeam())

    /**
     * Example: with a null themeColor and a teamId that matches a team, this gives that team's
     * colorInt; an unknown or null teamId gives theme_blue.
     */
    val themeColorInt get() = themeData.themeColor?.color?.let { res -> ContextCompat.getColor(app, res) } ?: teamRepo
        .getTeamById(themeData.teamId)?.colorInt ?: ContextCompat.getColor(app, R.color.theme_blue)

    val themeLabel: String get() = themeData.themeColor?.label?.let { res -> app.getString(res) } ?: teamRepo
        .getTeamById(themeData.teamId)?.name ?: app.getString(R.string.blue)

    val teamId get() = themeData.teamId

    val themeColor get() = themeData.themeColor

    /**
     * True only for team id 40; a null teamId gives false.
     */
    val isSpecialTeamTheme get() = teamId?.let { it == 40 } == true


    fun saveTheme(theme: ThemeData) {
        // Memory is updated before the cache write, so reads see the new theme even if the save
        // throws.
        this.themeData = theme

        val json = serializer.toJson(theme, ThemeData::class.java)
        cacheDao.saveJson(themeCacheKey, json)
    }
}
