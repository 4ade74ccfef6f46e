package com.selterex.app.global

object LeagueCode {

    // app type without a leading underscore
    val code = "basic".let {
        // Strips one leading underscore, so "_basic" becomes "basic".
        if (it.startsWith("_")) {
            it.substring(1)
        } else {
            it
        }
    }

    /**
     * "nfl" gives 3. An unlisted league gives 0.
     */
    val id = when ("nfl") {
        "nba" -> { 1 }
        "nfl" -> { 3 }
        "nhl" -> { 5 }
        "mlb" -> { 6 }
        "cfb" -> { 8 }
        "cbb" -> { 9 }
        "wcbb" -> { 10 }
        "wnba" -> { 11 }
        else -> { 0 }
    }
}
