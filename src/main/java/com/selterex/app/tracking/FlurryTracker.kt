/*
 * Sends app analytics events to Flurry and mirrors selected settings to the crash logger.
 * Construction configures the Flurry agent and its session properties. Each public track method
 * then builds a parameter map with the map extension helpers, using TeamRepo to resolve teams and
 * leagues. It passes that map to logEvent, which converts every value to a string. Ad load,
 * request and failure events are randomly sampled, while ad taps are always sent.
 */
package com.selterex.app.tracking

import timber.log.Timber
import android.content.Context
import com.flurry.android.FlurryAgent
import com.flurry.android.FlurryPerformance
import com.selterex.app.ads.AdItem
import com.selterex.app.global.LeagueCode
import com.selterex.app.prefs.AppSettings
import com.selterex.library.base.model.Alarmable
import com.selterex.library.base.model.Game
import com.selterex.library.base.model.GameFilter
import com.selterex.library.base.model.Team
import com.selterex.library.base.repository.AlarmRepo
import com.selterex.library.base.repository.TeamRepo
import com.selterex.library.base.util.Logger
import com.sports.schedules.football.nfl.R
import app.util.text.getLocale
import org.joda.time.DateTimeZone

class FlurryTracker(
    context: Context,
    private val crashLog: Logger,
    private val teamRepo: TeamRepo,
    private val prefs: AppSettings,
    private val alarmRepo: AlarmRepo
) {

    init {
        initFlurry(context)
    }

    /**
     * The whole setup sits inside try, so a failure only logs a warning and construction still
     * succeeds. The user ID and session properties are set after the agent is built.
     */
    private fun initFlurry(context: Context) = try {
        FlurryAgent.setVersionName("9.4.1-470")

        FlurryAgent.Builder()
            .withCaptureUncaughtExceptions(true)
            .withIncludeBackgroundSessionsInMetrics(true)
            .withPerformanceMetrics(FlurryPerformance.ALL)
            .build(context, context.getString(R.string.key_flurry_api))

        FlurryAgent.setUserId(prefs.getOrCreateDebugId())
        FlurryAgent.addSessionProperty("type", LeagueCode.code.lowercase())
        FlurryAgent.addSessionProperty("store", "google".lowercase())
        FlurryAgent.addSessionProperty("league", "nfl".lowercase())
        FlurryAgent.addSessionProperty("locale", context.getLocale().country)
        FlurryAgent.addSessionProperty("timezone", DateTimeZone.getDefault().id)
    } catch (t: Throwable) {
        Timber.w(t, "initializeFlurry")
    }

    /**
     * Values go through toString, so a null value arrives as the string "null" and a Boolean
     * arrives as "true" or "false". When params is null, the let block is skipped and the event is
     * sent with no parameters.
     */
    private fun logEvent(name: String, params: Map<String, Any?>?) {
        val result = params?.let { map ->
            FlurryAgent.logEvent(name, map.map { (key, value) -> key to value.toString() }.toMap())
        }
        if (result == null) {
            FlurryAgent.logEvent(name)
        }
    }

    private fun recordCrashKey(key: String, value: String) {
        crashLog.logMessage(key, value)
    }

    private fun recordCrashFlag(key: String, value: Boolean) {
        crashLog.logWithFlag(key, value)
    }

    fun trackAdTapped(ad: AdItem) {
        Timber.i("CLICK")
        val map = mutableMapOf<String, Any?>()
        map.putAdParams(ad)

        logEvent("ad_tapped", map)
    }

    fun trackAdFailed(ad: AdItem) {
        // Sampled: only roughly one in eleven events is logged
        if ((0..10).random() == 7) {
            val map = mutableMapOf<String, Any?>()
            map.putAdParams(ad)

            logEvent("ad_failed", map)
        }
    }

    fun trackAdLoaded(ad: AdItem) {
        // Sampled: only roughly one in eleven events is logged
        if ((0..10).random() == 7) {
            val map = mutableMapOf<String, Any?>()
            map.putAdParams(ad)

            logEvent("ad_loaded", map)
        }
    }

    fun trackAdRequested(ad: AdItem) {
        // Sampled: only roughly one in eleven events is logged
        if ((0..10).random() == 7) {
            val map = mutableMapOf<String, Any?>()
            map.putAdParams(ad)

            logEvent("ad_requested", map)
        }
    }

    fun trackGameListFilter(filters: List<GameFilter>) {
        val map = mutableMapOf<String, Any?>()
        // Each filter adds one key, so two filters of the same type collapse into a single entry.
        // An empty list still logs the event, with an empty parameter map.
        filters.forEach { filter ->
            map.putGameFilterParams(filter)
        }

        logEvent("game_list_filter", map)
    }

    fun trackGameDetails(game: Game) {
        val map = mutableMapOf<String, Any?>()
        map.putGameParams(teamRepo, game)

        logEvent("game_details", map)
    }

    fun trackSettingLink(link: String) {
        logEvent("setting_link", mapOf("link" to link.lowercase()))
    }

    fun trackAlarmNotification(alarmable: Alarmable) {
        // No event is sent when the repository has no alarm for this item.
        val alarm = alarmRepo.findAlarm(alarmable) ?: return

        val game = alarmable as? Game
        val team = alarmable as? Team
        // An item that is neither a Game nor a Team passes league 0 to the alarm helper. It then
        // matches neither branch below, so nothing is logged.
        val leagueId = game?.leagueId ?: team?.leagueId

        val map = mutableMapOf<String, Any?>()
        map.putAlarmParams(alarm, leagueId ?: 0)
        // Team is checked first. Team alarms get the team entry and the notification_team name,
        // while game alarms get status plus both team entries.
        when {
            team != null -> {
                map.putTeamParams(teamRepo, team)
                logEvent("notification_team", map)
            }
            game != null -> {
                map.putGameParams(teamRepo, game)
                logEvent("notification_game", map)
            }
        }
    }

    fun trackSetting(setting: String, value: String, isCrashlyticsOwned: Boolean) {
        // Only the value is lowercased here. The key goes through formatKey for both the event and
        // the crash log, so "Dark Mode" becomes dark_mode in each.
        logEvent("setting", mapOf(formatKey(setting) to value.lowercase()))
        if (isCrashlyticsOwned) {
            recordCrashKey(formatKey(setting), value.lowercase())
        }
    }

    fun trackSettingToggle(setting: String, value: Boolean, isCrashlyticsOwned: Boolean) {
        logEvent("setting", mapOf(formatKey(setting) to value))
        if (isCrashlyticsOwned) {
            recordCrashFlag(formatKey(setting), value)
        }
    }

    fun trackShareGame(game: Game) {
        val map = mutableMapOf<String, Any?>()
        map.putGameParams(teamRepo, game)

        logEvent("share_game", map)
    }

    fun trackTeamFavorite(team: Team) {
        // The event name reflects the favorite state at call time. It is team_favorite_added if
        // the repository already holds the team as a favorite, and team_favorite_removed
        // otherwise.
        val name = "team_favorite_${if (teamRepo.isFavoriteTeam(team)) "added" else "removed"}"

        val map = mutableMapOf<String, Any?>()
        map.putTeamParams(teamRepo, team)
        logEvent(name, map)
    }

    fun trackTeamFavoriteBanner(isTapped: Boolean) {
        // A false value is reported as "dismiss" rather than "no".
        logEvent("team_favorite_banner", mapOf("tapped" to if (isTapped) "yes" else "dismiss"))
    }

    fun trackTeamDetails(team: Team) {
        val map = mutableMapOf<String, Any?>()
        map.putTeamParams(teamRepo, team)

        logEvent("team_details", map)
    }

    companion object {
        /**
         * For example, "Game Alerts" becomes "game_alerts". Only spaces are replaced, and other
         * characters pass through unchanged.
         */
        fun formatKey(str: String): String = str
            .replace(" ", "_")
            .lowercase()
    }
}
