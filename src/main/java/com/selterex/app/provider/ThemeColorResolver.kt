/*
 * Turns the current theme colour into alpha-tinted colours and drawables for lists, ripples and
 * icons. Every tinted colour comes from themedColorWithAlpha, which takes the repository's accent
 * colour and applies a percentage alpha. The percentage is chosen from tables keyed on dark or
 * light mode and the theme colour. Nothing is cached, so each read follows the current theme.
 */
package com.selterex.app.provider

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.selterex.app.binding2.percentToAlpha
import com.selterex.app.model.ThemeColor
import com.selterex.app.prefs.AppSettings
import com.sports.schedules.football.nfl.R

class ThemeColorResolver(
        private val context: Context,
        private val prefs: AppSettings,
        private val theme: ThemeRepository,
) {
    /** Returns the alarm icon for the active or inactive state
     */
    fun getAlarmDrawable(active: Boolean): Drawable? {
        val res = if (active) R.drawable.alarm_active
        else {
            if (prefs.isDarkTheme()) R.drawable.alarm_inactive
            else R.drawable.alarm_inactive
        }

        return AppCompatResources.getDrawable(context, res)
    }

    fun createGameItemRipple(): Drawable {
        // These are percentages, not raw alpha values; themedColorWithAlpha converts them.
        val alpha = if (prefs.isDarkTheme()) 14 else 5
        val rippleColor = themedColorWithAlpha(alpha)
        val bg = ColorDrawable(ContextCompat.getColor(context, R.color.background_game_item))

        return RippleDrawable(ColorStateList.valueOf(rippleColor), bg, null)
    }

    private fun createStateListDrawable(): StateListDrawable {
        // StateListDrawable matches states in insertion order, and an empty state set matches
        // anything, so the checked state must be added before the default below.
        val highlight = ColorDrawable(themedColorWithAlpha(highlightAlpha))
        val listDrawable = StateListDrawable()
        listDrawable.addState(
                intArrayOf(android.R.attr.state_checked),
                highlight
        )
        listDrawable.addState(
                intArrayOf(),
                ColorDrawable(ContextCompat.getColor(context, R.color.background_screen_primary))
        )

        return listDrawable
    }

    fun createRippleDrawable(): Drawable {
        return RippleDrawable(
                ColorStateList.valueOf(themedColorWithAlpha(rippleAlpha())),
                ColorDrawable(ContextCompat.getColor(context, R.color.background_screen_primary)),
                null
        )
    }

    fun createStateRipple(): Drawable {
        val color = ColorStateList.valueOf(themedColorWithAlpha(rippleAlpha()))

        // The ripple is drawn over the state list, so checked items keep their highlight under the
        // ripple.
        return RippleDrawable(color, createStateListDrawable(), null)
    }


    /**
     * Special team themes return 75 before mode or colour are checked. Example: dark mode with
     * teal gives 50, so primaryColor is the accent at 50 percent.
     */
    private fun baseAlpha(): Int {
        if (theme.isSpecialTeamTheme) return 75

        return if (prefs.isLightTheme)
            when (theme.themeColor) {
                ThemeColor.orange -> 70
                ThemeColor.black -> 70
                else -> 65
            }
        else
            when (theme.themeColor) {
                ThemeColor.orange -> 70
                ThemeColor.black -> 70
                ThemeColor.red -> 50
                ThemeColor.teal -> 50
                ThemeColor.green -> 55
                ThemeColor.brown -> 55
                ThemeColor.purple -> 55
                ThemeColor.gold -> 55
                else -> 60
            }
    }

    /**
     * Derived from baseAlpha. Example: light mode with pink gives 65 - 13 = 52, and dark mode with
     * black gives 70 - 17 = 53; a special team theme starts from 75.
     */
    private fun secondaryAlpha(): Int {
        return if (prefs.isLightTheme)
            baseAlpha() - if (theme.themeColor == ThemeColor.pink) 13 else 20
        else
            baseAlpha() - if (theme.themeColor == ThemeColor.black) 17 else 20
    }

    /**
     * Unlike baseAlpha this ignores special team themes, and a null themeColor falls to the else
     * branch in both modes.
     */
    private fun rippleAlpha(): Int {
        return if (prefs.isDarkTheme())
            when (theme.themeColor) {
                ThemeColor.black -> 30
                ThemeColor.green -> 30
                ThemeColor.brown -> 30
                ThemeColor.purple -> 30
                ThemeColor.blue -> 30
                else -> 16
            }
        else
            when (theme.themeColor) {
                ThemeColor.gold -> 14
                ThemeColor.pink -> 14
                else -> 7
            }
    }

    val iconRes = R.drawable.menu_football

    /**
     * Same shape as rippleAlpha but with higher values, so checked rows stand out more than a
     * pressed ripple; in dark mode blue gives 40 against a ripple of 30.
     */
    private val highlightAlpha: Int
        get() {
            return if (prefs.isDarkTheme())
                when (theme.themeColor) {
                    ThemeColor.black -> 40
                    ThemeColor.green -> 40
                    ThemeColor.brown -> 40
                    ThemeColor.purple -> 40
                    ThemeColor.blue -> 40
                    else -> 24
                }
            else
                when (theme.themeColor) {
                    ThemeColor.gold -> 20
                    ThemeColor.pink -> 20
                    else -> 14
                }
        }

    /**
     * The raw accent colour with its alpha left unchanged; every tinted value below starts from
     * it.
     */
    val accentColor: Int get() = theme.themeColorInt

    val primaryColor: Int
        get() {
            return themedColorWithAlpha(baseAlpha())
        }

    val secondaryColor: Int
        get() {
            return themedColorWithAlpha(secondaryAlpha())
        }

    val highlightColor: Int
        get() {
            return themedColorWithAlpha(highlightAlpha)
        }


    /**
     * A fixed 21 percent, whatever the mode or colour.
     */
    val defaultColorStateList: ColorStateList
        get() = ColorStateList.valueOf(themedColorWithAlpha(21))

    /**
     * setAlphaComponent replaces the accent's alpha with the converted value and keeps its RGB; it
     * requires an alpha from 0 to 255.
     */
    fun themedColorWithAlpha(percent: Int): Int {
        val color = accentColor
        val alpha = context.percentToAlpha(percent)

        return ColorUtils.setAlphaComponent(color, alpha)
    }
}
