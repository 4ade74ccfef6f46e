/*
 * Performs one-time conversions of older stored data into the current preference, theme, team and
 * time-zone stores. Each migration first checks its own SharedPreferences flag and records
 * completion there, so calls after completion return at once. migrateSettings applies the old map
 * store before the old Settings object. For first-load and version code, Settings values take
 * precedence over map values. The dark-mode and team-alarm migrations suspend, while
 * migrateSettings runs on the caller's thread.
 */
package com.selterex.app.global

import android.content.SharedPreferences

import androidx.appcompat.app.AppCompatDelegate

import com.selterex.app.SportsApp
import com.selterex.app.model.Settings
import com.selterex.app.model.ThemeColor
import com.selterex.app.model.ThemeData
import com.selterex.app.prefs.AppSettings
import com.selterex.app.provider.ThemeRepository
import com.selterex.library.base.model.PushNotification
import com.selterex.library.base.model.TeamPushTopic
import com.selterex.library.base.persistence.sqlite.CacheDao
import com.selterex.library.base.repository.AlarmRepo
import com.selterex.library.base.repository.TeamRepo
import com.selterex.library.base.repository.TimeZoneRepo

import com.selterex.library.base.serialization.JsonSerializer

import timber.log.Timber

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MigrationTask(
    private val cacheDao: CacheDao,
    private val teamRepo: TeamRepo,
    private val timeZoneRepo: TimeZoneRepo,
    private val serializer: JsonSerializer,
    private val alarmRepo: AlarmRepo,
    private val prefs: AppSettings,
    private val app: SportsApp,
    private val theme: ThemeRepository,
    private val sharedPrefs: SharedPreferences
) {

    suspend fun migrateDarkMode() {

        // A missing flag defaults to true, so the migration runs on the first call.
        if (!sharedPrefs.getBoolean("needToMigrateDarkMode", true)) { return }

        withContext(Dispatchers.Main) {
            try {
                // An absent key maps to "auto", which follows the system. A stored false maps to
                // "day".
                if (sharedPrefs.contains("darkTheme")) {
                    val useDarkTheme = sharedPrefs.getBoolean("darkTheme", false)
                    if (useDarkTheme) {
                        prefs.mode = "night"
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    } else {
                        prefs.mode = "day"
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    }
                } else {
                    prefs.mode = "auto"
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                }
            } catch (t: Throwable) {
                Timber.e(t)
            }
        }

        sharedPrefs.edit().putBoolean("needToMigrateDarkMode", false).remove("darkTheme").apply()
    }

    fun migrateSettings() {
        if (!sharedPrefs.getBoolean("needToMigrateSettings_2020", true)) { return }

        // The flag is cleared before any work. An early return or a later exception therefore
        // still leaves the migration marked done.
        sharedPrefs.edit().putBoolean("needToMigrateSettings_2020", false).apply()


        val settingsJson = cacheDao.loadJson("Settings")
        val oldMapStore = cacheDao.loadJson("map_store")
        // Parses the old store as string keys to string values. A missing store gives a null map.
        val map = oldMapStore?.let { serializer.mapFromJson(oldMapStore, String::class.java, String::class.java) }

        // With neither old source present, nothing else is touched, including the "Polls" and
        // "team_ids" entries.
        if (settingsJson == null && map == null) { return }

        cacheDao.removeByKey("Polls")

        val favoriteTeamStr = cacheDao.loadJson("team_ids")
        if (favoriteTeamStr != null) {
            if (favoriteTeamStr.isNotBlank()) {
                // Comma-separated ids become a set, so "12,7,12" yields {"12", "7"}. A blank
                // string is not applied, but the key is still removed.
                val favoriteTeamIds = favoriteTeamStr.split(",").toSet()
                teamRepo.replaceFavoriteIds(favoriteTeamIds)
            }
            cacheDao.removeByKey("team_ids")
        }

        // old team notification banner flag
        if (sharedPrefs.getBoolean("ShowTeamNotificationBanner", false) == true) {
            prefs.showTeamNotification = true
            sharedPrefs.edit().remove("ShowTeamNotificationBanner").apply()
        }

        //---------- MapStore ----------

        val showTeamNotification = map?.get("showTeamNotification")?.let { it.toBoolean() }
        // toBoolean gives true only for "true" in any letter case. This runs after the banner flag
        // and overrides it.
        if (showTeamNotification != null) {
            prefs.showTeamNotification = showTeamNotification
        }

        map?.get("defaultMenu")?.let { prefs.defaultMenu = it }
        map?.get("appReset")?.let { prefs.appReset = it }
        map?.get("appUpdateSince")?.let { prefs.appUpdateSince = it }

        // Runs after the team_ids step, so when both exist this set replaces the earlier one.
        map?.get("favoriteTeamIds")?.let { favoriteIds ->
            val favoriteTeamIds = favoriteIds.split(",").toSet()
            teamRepo.replaceFavoriteIds(favoriteTeamIds)
        }

        //---------- Settings ----------

        val settings = settingsJson?.let { serializer.fromJson(it, Settings::class.java) } ?: run {
            if (map != null) {
                cacheDao.removeByKey("map_store")
            }
            return
        }

        // null when the old theme had no team id, then the theme color is used instead
        val themeMigrated = settings.appTheme?.let { oldTheme ->

            oldTheme.appColor?.let {
                // An unknown color name makes valueOf throw. The exception is ignored, and no
                // theme is saved from the color.
                try {
                    val color = ThemeColor.valueOf(it)
                    theme.saveTheme(ThemeData(color))
                } catch (t: Throwable) { }
            }

            // Saved after the color, so a team id replaces a theme saved from appColor. This
            // call's result is what themeMigrated holds.
            oldTheme.teamId?.let {
                theme.saveTheme(ThemeData(it))
            }
        }

        if (themeMigrated == null && settings.themeColor != null) {
            // Exact, case-sensitive match on enum constant names.
            val foundColor = ThemeColor.values().find { it.name == settings.themeColor }

            if (foundColor != null) {
                theme.saveTheme(ThemeData(foundColor))
            } else {
                val team = app.getSelectedTeam()

                // The text "default" with a selected team gives that team's theme. Any other
                // unmatched name falls back to ThemeData.default for the selected team, which may
                // be null.
                if (settings.themeColor == "default" && team != null) {
                    theme.saveTheme(ThemeData(team))
                } else {
                    theme.saveTheme(ThemeData.default(app.getSelectedTeam()))
                }
            }
        }

        // These values overwrite the current preferences unconditionally.
        prefs.showLongTeamNames = settings.showLongTeamNames
        prefs.showTV = settings.showTV
        prefs.showRadio = settings.showRadio
        prefs.hideTodayScores = settings.hideTodayScores
        prefs.showLogos = settings.showLogos
        prefs.keepScreenOn = settings.keepScreenOn
        prefs.showOdds = settings.showOdds
        prefs.alarmTime = settings.alarmTime
        prefs.showHiddenFeatures = settings.showHiddenFeatures

        // The map's "firstLoad" is used only when Settings has none, and it is parsed with
        // toBoolean.
        val firstLoad = settings.isFirstLoad
        if (firstLoad != null) {
            prefs.isFirstLoad = firstLoad
        } else if (map?.get("firstLoad") != null) {
            prefs.isFirstLoad = map?.get("firstLoad")?.toBoolean() ?: false
        }

        if (settings.versionCode != null) {
            prefs.versionCode = settings.versionCode ?: 0
        } else if (map?.get("versionCode") != null) {
            val versionInt = map?.get("versionCode")?.let { it.toIntOrNull() }
            if (versionInt != null) prefs.versionCode = versionInt
        }

        settings.timeZone?.let { timeZone ->
            if (timeZone.isNotBlank()) {
                // "auto" is saved as null. A blank zone is not saved at all.
                val newTimeZone = if (timeZone == "auto") { null } else { timeZone }
                timeZoneRepo.saveTimeZone(newTimeZone)
            }
        }

        // Old cache entries are removed last, after their values were copied.
        cacheDao.removeByClass(Settings::class.java)
        if (map != null) {
            cacheDao.removeByKey("map_store")
        }
    }

    suspend fun migrateTeamAlarms() {

        // Any stored value for this key, even false, skips the migration. The key is written only
        // after both loops finish, so an exception inside them makes the migration run again on
        // the next call.
        if (sharedPrefs.contains("teamAlarmsUpdated")) { return }

        Timber.w("checking team alarms...")

        for (alarm in alarmRepo.getAlarms()) {
            // Alarms whose team cannot be found are skipped.
            val team = teamRepo.getTeamById(alarm.teamId) ?: continue

            PushNotification.updateForAlarm(alarm, team)
            Timber.w("Added alarms for ${team.name}")
        }

        for (teamId in teamRepo.getFavoriteIds()) {
            val team = teamRepo.getTeamById(teamId) ?: continue

            // Each favorite team that is found has its Favorite push topic updated with true.
            PushNotification.update(TeamPushTopic.Favorite, team, true)
        }

        sharedPrefs.edit().putBoolean("teamAlarmsUpdated", true).apply()
    }
}
