/*
 * Holds football live-game state read from short JSON keys, and turns it, along with the status
 * fields it inherits from LiveStatus, into a styled multi-line status text. The possession checks
 * compare possessionTeamId with the game's home or away id. liveStatus returns plain text for the
 * halftime, pregame and warm-up flags. Otherwise it builds a span with the time and period, a
 * half-size spacer line, and then either the ticker or the down-and-distance with the yard line.
 */
package com.selterex.library.base.model.football

import android.text.SpannableStringBuilder
import app.util.text.setForegroundColor
import app.util.text.setRelativeSize
import app.util.text.setTypeface

import com.selterex.library.base.model.Game
import com.selterex.library.base.model.HomeAwayValues
import com.selterex.library.base.model.LiveStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FootballLiveStatus(
        @Json(name = "yn") val yardLineNumber: Int? = null,
        /* Team ID */
        @Json(name = "ys") val yardLineSideTeamId: Int? = null,
        @Json(name = "yl") val yardLineFull: String? = null,
        @Json(name = "dw") val down: Int? = null,
        // Yards to first down
        @Json(name = "tg") val yardsToGo: Int? = null,
        // The team with current possession
        @Json(name = "tm") val possessionTeamId: Int? = null,
        @Json(name = "fi") val fieldInfo: FootballFieldInfo? = null,
        @Json(name = "to") val timeOuts: HomeAwayValues? = null,
) : LiveStatus() {
    fun isAwayPossession(game: Game): Boolean {
        return game.awayId == possessionTeamId
    }

    fun isHomePossession(game: Game): Boolean {
        return game.homeId == possessionTeamId
    }

    fun liveStatus(highlightColor: Int, inGameHeader: Boolean = false): CharSequence {
        // The flag checks run before anything else, so in these states the time, ticker and down
        // are ignored.
        if (flag == "half") return "Halftime"

        if (flag == "pre") return "Pregame"

        if (flag == "warm") return "Warm-up"

        // A missing part becomes an empty string around the space: time "12:34" with no
        // periodDisplay gives "12:34 ".
        val timeStatus = "${time ?: ""} ${periodDisplay ?: ""}"

        return SpannableStringBuilder(timeStatus).apply {
            // After the append, length - 2 is the space between the two line breaks, where the
            // small spacer span starts.
            append("\n \n").setRelativeSize(0.5f, length - 2)
            // A non-blank ticker wins over down-and-distance, and a blank ticker falls through to
            // the else-if.
            if (ticker?.isNotBlank() == true) {
                // In header mode a ticker also suppresses down-and-distance, because the else-if
                // is never reached, so the text ends at the spacer.
                if (inGameHeader) {
                    // do not display for the in-game header view
                } else {
                    append(" \n$ticker")
                    if (highlight == true) {
                        // The first line break comes right after the time and period, so coloring
                        // from there leaves the time line in its own color.
                        setForegroundColor(highlightColor, indexOf("\n"))
                    }
                }
            } else if (downAndDistance?.isNotBlank() == true) {
                // Length minus the appended text's length is where down-and-distance begins, so
                // the medium typeface starts there.
                append(downAndDistance).setTypeface("sans-serif-medium", length - downAndDistance!!.length)
                onTheYardLine?.let {
                    append("\n$it")
                }
                if (highlight == true) {
                    setForegroundColor(highlightColor, indexOf("\n"))
                }
            }
        }
    }

    val downAndDistance: String?
        get() = FootballPlay.downAndDistance(down, yardsToGo)

    /**
     * yardLineNumber 35 gives "on the 35", and the side team is not included.
     */
    val onTheYardLine: String?
        get() = yardLineNumber?.let { "on the $it" }
}
