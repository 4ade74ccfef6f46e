/*
 * Division record in which every field has a default, so any JSON key may be absent.
 */
package com.selterex.library.base.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Division(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "n") val name: String = "",
    @Json(name = "sn") val shortName: String = "",
    @Json(name = "lid") val leagueId: Int = 0,
    @Json(name = "cid") val conferenceId: Int = 0,
) {

    /**
     * Baseball leagues show shortName; others cut name at the first " Division", so "North
     * Division" shows "North".
     */
    fun getDisplayName() = if (League.isBaseball(leagueId)) {
        shortName
    } else {
        if (name.contains(" Division")) {
            name.substringBefore(" Division")
        } else {
            name
        }
    }
}
