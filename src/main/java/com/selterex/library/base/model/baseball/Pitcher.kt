/*
 * Holds one pitcher's details as read from JSON under short keys, with every field optional, and
 * turns them into display text. The private pitcherStats builds a styled line of name, number,
 * optional record, ERA and innings pitched. atPlateLine and statLine differ only in whether that
 * line includes the record. gameListLine and probableLine build text without spans from the name,
 * record, ERA and a team's short name. Each builder returns a placeholder when the name is null or
 * blank.
 */
package com.selterex.library.base.model.baseball

import android.text.SpannableStringBuilder
import com.selterex.library.base.model.Team
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.util.text.setForegroundColor
import app.util.text.setRelativeSize
import app.util.text.setTypeface

@JsonClass(generateAdapter = true)
data class Pitcher(
  @Json(name = "n") val name: String? = null,
  @Json(name = "j") val number: String? = null,
  @Json(name = "p") val position: String? = null,
  @Json(name = "l") val leaguePlayerId: String? = null,
  @Json(name = "t") val teamId: Int? = null,
  @Json(name = "era") val era: String? = null,
  @Json(name = "ip") val inningsPitched: String? = null,
  @Json(name = "r") val record: String? = null,
  @Json(name = "er") val earnedRuns: String? = null
) {

  private fun pitcherNameLine(greyColor: Int): CharSequence {
    if (name.isNullOrBlank()) {
      return " -"
    }

    val hasNumber = !number.isNullOrBlank()

    val line = SpannableStringBuilder(name)

    // Number
    if (hasNumber) {
      line.append(" $number")

      // smaller
      line.setRelativeSize(0.85F, name.length + 1)

      // grey
      line.setForegroundColor(greyColor, name.length + 1)
    }

    return line
  }

  private fun pitcherStats(greyColor: Int, includeRecord: Boolean): CharSequence {
    if (name.isNullOrBlank()) {
      return " -"
    }

    val hasNumber = !number.isNullOrBlank()
    val hasEra = !era.isNullOrEmpty()

    val line = SpannableStringBuilder(name)

    if (hasNumber) {
      line.append(" $number")
      // Index of the number's first character, just past the separating space. For example, name
      // "Lee" and number "21" give "Lee 21" with start 4, so the styling begins at "2".
      var start = name.length + 1

      // smaller
      line.setRelativeSize(0.8F, start)
      line.setTypeface("sans-serif", start)

      // grey
      line.setForegroundColor(greyColor, start)
    }

    // Record
    if (includeRecord && !record.isNullOrBlank()) {
      line.append("  (${record})")
    }

    // Era
    if (!era.isNullOrBlank()) {
      line.append("  $era ERA")
      // length - 3 points at the "ERA" label, so only the label is shrunk and greyed while the
      // value keeps the name's look. For example, era "3.10" appends "  3.10 ERA" and start lands
      // on "E".
      var start = line.length - 3

      // smaller
      line.setRelativeSize(0.8F, start)
      line.setTypeface("sans-serif", start)

      // grey
      line.setForegroundColor(greyColor, start)
    }

    // IP
    if (!inningsPitched.isNullOrBlank()) {
      // The two-space separator is added only when era is non-empty, judged by hasEra, which was
      // computed before any text was appended.
      line.append((if (hasEra) "  " else "") + "$inningsPitched IP")
      // length - 2 points at the "IP" label, so as with ERA only the label is styled and the value
      // is not.
      var start = line.length - 2

      // smaller
      line.setRelativeSize(0.8F, start)
      line.setTypeface("sans-serif", start)

      // grey
      line.setForegroundColor(greyColor, start)
    }

    return line
  }

  fun atPlateLine(greyColor: Int): CharSequence {
    // Same styled line as statLine but without the record.
    return pitcherStats(greyColor, false)
  }

  val gameListLine: CharSequence
    get() {
      // Returns empty text rather than the " -" placeholder the styled lines use when there is no
      // name.
      if (name.isNullOrBlank()) {
        return ""
      }

      val line = SpannableStringBuilder(name)
      if (!record.isNullOrBlank()) {
        line.append(" (${record})")
      }

      return line
    }

  fun probableLine(team: Team?): CharSequence {
    if (name.isNullOrBlank()) {
      return ""
    }

    // The team prefix appears only for a non-null team. For example, short name "ABC", name "Lee",
    // record "5-3" and era "3.10" give "ABC: Lee (5-3) 3.10", while with no team, record or era
    // the result is just "Lee".
    return "${team?.let { "${it.shortName}: "} ?: ""}${name}${if (record.isNullOrBlank()) "" else " ($record)"}${if (era.isNullOrBlank()) "" else " $era"}"
  }

  fun statLine(greyColor: Int): CharSequence {
    // Adds the record in parentheses after the number, without styling it.
    return pitcherStats(greyColor, true)
  }
}
