/*
 * Mutable settings holder whose initializers supply the defaults that SettingsJsonAdapter keeps
 * for any key missing from the JSON.
 */
package com.selterex.app.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Settings {
    var adKey: Any? = null
    var adWaterfalls: List<Waterfall>? = null
    var alarmTime = 10
    var appTheme: OldTheme? = null

    /**
     * Read and written under the JSON key darkTheme.
     */
    @Json(name = "darkTheme")
    var dark = false
    var debugId: String? = null
    var hideTodayScores = false
    var isFirstLoad: Boolean? = null
    var keepScreenOn = false
    var showHiddenFeatures = false
    var showLogos = false

    /**
     * Read and written under the JSON key longTeamNames.
     */
    @Json(name = "longTeamNames")
    var showLongTeamNames = false
    var showOdds = false
    var showRadio = "game_screen"
    var showTV = "game_screen_list"
    var themeColor: String? = null
    var timeZone: String? = null
    var updatedSince: String? = null
    var versionCode: Int? = null
}
