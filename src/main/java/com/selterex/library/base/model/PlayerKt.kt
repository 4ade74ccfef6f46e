/*
 * Builds the text shown for a player in a table row. It is the name followed by a styled suffix,
 * which is the position in baseball leagues or else the number. A player with no name gets an
 * empty string, whatever the other fields hold.
 */
@file:JvmName("PlayerKt")

package com.selterex.library.base.model

import android.text.SpannableStringBuilder
import app.util.text.setForegroundColor
import app.util.text.setRelativeSize

fun Player.labelForTable(leagueId: Int, textSpanColor: Int): CharSequence = name?.let { name ->
    SpannableStringBuilder(name).apply {
        // Baseball rows show the position instead of the number when one is known
        val showPosition = League.isBaseball(leagueId) && position?.isNotBlank() == true

        if (showPosition) {
            // start is the length before the suffix, so the span helpers receive the offset of the
            // appended text and not of the name.
            val start = length
            append(" $position")
            setForegroundColor(textSpanColor, start).setRelativeSize(0.8f, start)
        } else {
            // A blank baseball position falls through to here. For example, position " " with
            // number "7" produces "Name 7".
            val showNumber = number?.isNotBlank() == true

            if (showNumber) {
                val start = length
                append(" $number")
                setForegroundColor(textSpanColor, start).setRelativeSize(0.8f, start)
            }
        }
    }
} ?: ""
