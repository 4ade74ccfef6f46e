/*
 * Conference record decoded from short-keyed JSON, with display names that depend on the league.
 */
package com.selterex.library.base.model

import android.content.Context
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.sports.schedules.football.nfl.R

@JsonClass(generateAdapter = true)
data class Conference(
    @Json(name = "id") val id: Int,
    @Json(name = "lid") val leagueId: Int,
    @Json(name = "n") val name: String,
    @Json(name = "sn") val shortName: String = "",
    @Json(name = "cd") val collegeDivision: String? = null,
) {

    /**
     * Returns name unchanged for baseball or college leagues, or when it already ends in "
     * Conference"; otherwise it appends the localized conference string from ctx after a space.
     */
    fun displayName(ctx: Context?): String {
        return if (League.isBaseball(leagueId) || League.isCollege(leagueId) || name.endsWith(" Conference")) {
            name
        } else {
            "$name ${ctx?.getString(R.string.conference)}"
        }
    }

    /**
     * For other leagues, cuts name at " Conference", so "Eastern Conference" becomes "Eastern";
     * names without that suffix pass through unchanged.
     */
    fun getDisplayNameShort(): String {
        return if (League.isBaseball(leagueId) || League.isCollege(leagueId)) {
            name
        } else {
            if (name.endsWith(" Conference")) {
                name.substringBefore(" Conference")
            } else {
                name
            }
        }
    }
}
