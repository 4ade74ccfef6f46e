/*
 * Holds one batter's details, decoded from short JSON keys, and formats them into a styled
 * single-line label. atPlateLine appends text after the name in a fixed order: number and
 * position, then batting average, then hits and at-bats. It passes the given grey color to the
 * styling helpers.
 */
package com.selterex.library.base.model.baseball

import android.text.SpannableStringBuilder
import app.util.text.setForegroundColor
import app.util.text.setRelativeSize
import app.util.text.setTypeface
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Batter(
    @Json(name = "n") val name: String? = null,
    @Json(name = "j") val number: String? = null,
    @Json(name = "p") val position: String? = null,
    @Json(name = "l") val leaguePlayerId: String? = null,
    @Json(name = "t") val teamId: Int? = null,

    @Json(name = "av") val battingAvg: String? = null,
    @Json(name = "ab") val atBats: String? = null,
    @Json(name = "hi") val hits: String? = null,
    @Json(name = "hr") val homeRuns: String? = null,
) {
    fun atPlateLine(greyColor: Int): CharSequence {
        // Without a name, nothing else is shown, even if other fields are set.
        if (name.isNullOrBlank()) return " -"
        val output = SpannableStringBuilder(name)

        val additional = when {
            (!number.isNullOrBlank() && !position.isNullOrBlank()) ->
                " $number \u2022 $position"
            (!number.isNullOrBlank()) -> " $number"
            (!position.isNullOrBlank()) -> " $position"
            else -> ""
        }

        if (!additional.isBlank()) {
            output.append(additional)
            // Styling starts after the space that begins additional, so the name itself is left
            // unstyled. For example, name Ruiz, number 12 and position C give "Ruiz 12 • C" with
            // spanStart 5, at the 1.
            val spanStart = name.length + 1

            output.setRelativeSize(0.8f, spanStart)
                .setTypeface("sans-serif", spanStart)
                .setForegroundColor(greyColor, spanStart)
        }

        if (!battingAvg.isNullOrBlank()) {
            output.append("  $battingAvg AVG")
            // Subtracting 3 selects only the trailing AVG, so the average value is not styled
            // here. For example, after appending "  .287 AVG", spanStart points at the A.
            val spanStart = output.length - 3

            output.setRelativeSize(0.8f, spanStart)
                .setTypeface("sans-serif", spanStart)
                .setForegroundColor(greyColor, spanStart)
        }

        if (!atBats.isNullOrBlank()) {
            val separator = if (battingAvg.isNullOrBlank()) "" else "  "
            // A missing hits value prints as 0, so atBats 3 with no hits gives 0-3.
            output.append("$separator${hits ?: "0"}-$atBats")
        }

        return output
    }
}
