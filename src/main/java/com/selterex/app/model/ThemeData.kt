/*
 * Theme choice holding either a team id or a fixed ThemeColor; each secondary constructor sets one
 * and leaves the other null.
 */
package com.selterex.app.model

import com.selterex.library.base.model.Team
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ThemeData(
    val teamId:     Int?        = null,
    val themeColor: ThemeColor? = null,
) {
    constructor(teamId: Int)        : this(teamId,     null)
    constructor(team: Team)         : this(team.id,    null)
    constructor(themeColor: ThemeColor) : this(null,   themeColor)

    companion object {
        // Uses the team's id when a team is given, otherwise blue.
        fun default(team: Team?) = team?.let { ThemeData(it) } ?: ThemeData(ThemeColor.blue)
    }
}
