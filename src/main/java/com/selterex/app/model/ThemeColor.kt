/*
 * Fixed set of selectable theme colors, each mapped by exhaustive when expressions to a
 * display-name string resource and a color resource. Neither when has an else branch, so a new
 * constant fails to compile until both getters handle it. With Moshi's standard enum adapter the
 * lowercase names are the JSON form, so renaming one changes stored data.
 */
package com.selterex.app.model

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.sports.schedules.football.nfl.R

enum class ThemeColor {
    black,
    red,
    green,
    orange,
    brown,
    pink,
    purple,
    teal,
    gold,
    blue,
    ;

    @get:StringRes
    val label: Int
        get() = when (this) {
            black -> R.string.black
            red -> R.string.red
            blue -> R.string.blue
            green -> R.string.green
            orange -> R.string.orange
            brown -> R.string.brown
            pink -> R.string.pink
            purple -> R.string.purple
            teal -> R.string.teal
            gold -> R.string.gold
        }

    @get:ColorRes
    val color: Int
        get() = when (this) {
            black -> R.color.theme_black
            red -> R.color.theme_red
            blue -> R.color.theme_blue
            green -> R.color.theme_green
            orange -> R.color.theme_orange
            brown -> R.color.theme_brown
            pink -> R.color.theme_pink
            purple -> R.color.theme_purple
            teal -> R.color.theme_teal
            gold -> R.color.theme_gold
        }
}
