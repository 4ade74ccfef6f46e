/*
 * Exposes app settings as typed properties backed by SharedPreferences keys through delegate
 * helpers, alongside a few values (ready flag, alert info, last launch) that live only in this
 * instance's memory. Ad keys are held twice: as a decoded map in a field and as JSON text in
 * preferences. The map is decoded once when the instance is built, and setAdKeys updates both
 * copies. The TV and radio checks compare stored strings with the three companion constants, and
 * the combined value counts as both screen and list mode.
 */
package com.selterex.app.prefs

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import com.selterex.app.ads.AdKeyed
import com.selterex.library.base.model.AdKey
import com.selterex.library.base.model.AlertInfo
import app.util.text.booleanPreference
import app.util.text.intPreference
import app.util.text.longPreference
import app.util.text.stringPreference
import app.util.text.stringSetPreference
import com.selterex.library.base.serialization.JsonSerializer
import org.joda.time.DateTime
import java.util.UUID

class AppSettings(private val context: Context, private val serializer: JsonSerializer, prefs: SharedPreferences) {
    private var _debugId: String by prefs.stringPreference("debugId", "")
    var isFirstLoad: Boolean by prefs.booleanPreference("firstLoad", true)
    var versionCode: Int by prefs.intPreference("versionCode")
    var showTeamNotification: Boolean by prefs.booleanPreference("showTeamNotification", true)
    var defaultMenu: String? by prefs.stringPreference("defaultMenu")
    var appReset: String? by prefs.stringPreference("appReset")
    var appUpdateSince: String by prefs.stringPreference("appUpdateSince", "2021-06-12 06:00:00")
    /**
     * The key is "hideLogs", not the property name, so stored values follow the key; changing the
     * key string would lose what users already saved.
     */
    var showLogsPercent: Int by prefs.intPreference("hideLogs")
    var gameListRectanglePosition: Int by prefs.intPreference("glr", -1)
    var gameScreenCount: Int by prefs.intPreference("gsc", 0)
    var appInstalledDate: Long by prefs.longPreference("appInstalledDate", 0L)
    var showInterstitial: Boolean by prefs.booleanPreference("showInterstitial", false)
    var mopubInterstitial: Boolean by prefs.booleanPreference("mopubInterstitial", false)
    var alertsShown: Set<String>? by prefs.stringSetPreference("shownAlerts", null)
    var mode: String by prefs.stringPreference("mode", "auto")
    var showLongTeamNames: Boolean by prefs.booleanPreference("longTeamNames", false)
    var showTV: String by prefs.stringPreference("showTV", "game_screen_list")
    var showRadio: String by prefs.stringPreference("showRadio", "game_screen")
    var hideTodayScores: Boolean by prefs.booleanPreference("hideTodayScores", false)
    var showLogos: Boolean by prefs.booleanPreference("showLogos", false)
    var keepScreenOn: Boolean by prefs.booleanPreference("keepScreenOn", false)
    var showOdds: Boolean by prefs.booleanPreference("showOdds", false)
    var alarmTime: Int by prefs.intPreference("alarmTime", 10)
    var showHiddenFeatures: Boolean by prefs.booleanPreference("showHiddenFeatures", false)
    /**
     * This must stay declared above adKeys, because property initializers run in declaration order
     * and adKeys reads this delegate while the object is being constructed.
     */
    private var adKeysStr: String? by prefs.stringPreference("adKeys")

    /**
     * These three fields are not persisted and start empty on every new instance.
     */
    private var ready: Boolean = false
    private var alertInfo: AlertInfo? = null
    private var lastLaunch: DateTime? = null

    // Restored from the JSON stored in preferences
    private var adKeys: Map<String, AdKey>? =
        getAdKeysJson()?.let { serializer.mapFromJson(it, String::class.java, AdKey::class.java) }

    /**
     * Returns null both when no map was ever stored and when the map has no entry for this type's
     * key.
     */
    fun getAdKey(adType: AdKeyed): AdKey? = adKeys?.get(adType.key)
    /**
     * For example, showTV "game_screen_list" makes both isTvScreenMode and isTvListMode true,
     * while "game_list" makes only isTvListMode true.
     */
    fun isTvScreenMode() = SHOW_SCREEN == showTV || SHOW_SCREEN_LIST == showTV
    fun isTvListMode() = SHOW_LIST == showTV || SHOW_SCREEN_LIST == showTV
    fun isRadioScreenMode() = SHOW_SCREEN == showRadio || SHOW_SCREEN_LIST == showRadio
    fun isRadioListMode() = SHOW_LIST == showRadio || SHOW_SCREEN_LIST == showRadio
    private fun setAdKeysJson(s: String?) {
        adKeysStr = s
    }

    private fun getAdKeysJson() = adKeysStr
    private fun writeDebugId(debugId: String) {
        _debugId = debugId
    }

    private fun readDebugId() = _debugId

    // Creates a 12-character id from a random UUID on first use
    fun getOrCreateDebugId(): String {
        // The stored default is the empty string, so the first call always generates an id, and
        // later calls return the saved one.
        if (readDebugId().isBlank()) {
            var uuid = UUID.randomUUID().toString()
            uuid = uuid.replace("-", "")
            // A UUID string has 36 characters including four dashes, which leaves 32 hex
            // characters after removal; only the first 12 are kept.
            uuid = uuid.substring(0, 12)
            writeDebugId(uuid)
        }

        return readDebugId()
    }

    fun getLastLaunch(): DateTime? = lastLaunch
    fun setLastLaunch(value: DateTime?) {
        lastLaunch = value
    }

    fun isReady() = ready
    fun setReady(value: Boolean) {
        ready = value
    }

    val isLightTheme: Boolean get() = !isDarkTheme()

    // Uses the app's night mode setting, falling back to the system UI mode
    fun isDarkTheme(): Boolean {
        // Any mode other than the explicit no or yes, such as following the system, falls through
        // to the device configuration.
        return when (AppCompatDelegate.getDefaultNightMode()) {
            MODE_NIGHT_NO -> false
            MODE_NIGHT_YES -> true
            else -> {
                var nightMode = context.resources.configuration.uiMode
                // uiMode also carries the UI type bits, so the mask keeps only the night bits
                // before the comparison.
                nightMode = nightMode and Configuration.UI_MODE_NIGHT_MASK
                nightMode == Configuration.UI_MODE_NIGHT_YES
            }
        }
    }

    fun setAdKeys(adKeys: Map<String, AdKey>?) {
        this.adKeys = adKeys
        // Passing null clears the stored JSON, so the next instance starts with no ad keys.
        setAdKeysJson(if ((adKeys == null)) null else serializer.mapToJson(adKeys, String::class.java, AdKey::class.java))
    }

    fun getAlertInfo(): AlertInfo? {
        return alertInfo
    }

    fun setAlertInfo(alertInfo: AlertInfo?) {
        this.alertInfo = alertInfo
    }

    companion object {
        const val SHOW_SCREEN_LIST = "game_screen_list"
        const val SHOW_LIST = "game_list"
        const val SHOW_SCREEN = "game_screen"
    }
}
