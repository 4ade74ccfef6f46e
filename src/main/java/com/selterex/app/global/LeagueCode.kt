/*
 * Holds a fixed app-type string and league identifier; the error reporter uses code as the Bugsnag
 * app type and in its metadata.
 */
package com.selterex.app.global

import com.selterex.library.base.model.League

object LeagueCode {

    // app type without a leading underscore
    val code = "basic".let {
        if (it.startsWith("_")) {
            it.substring(1)
        } else {
            it
        }
    }

    /**
     * The subject is the literal "nfl", so id is League.NFL.
     */
    val id = when ("nfl") {
        "nba" -> { League.NBA }
        "nfl" -> { League.NFL }
        "nhl" -> { League.NHL }
        "mlb" -> { League.MLB }
        "cfb" -> { League.CFB }
        "cbb" -> { League.CBB }
        "wcbb" -> { League.WCBB }
        "wnba" -> { League.WNBA }
        else -> { 0 }
    }
}
