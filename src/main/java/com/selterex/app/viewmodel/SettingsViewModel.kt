/*
 * Builds the option lists and labels for a settings screen: theme colors plus teams, night-mode
 * choices and time zones, each entry marked selected when it matches the stored current value.
 * Current values are read from the theme, time-zone and team repositories, and time-zone changes
 * are written back through setTimeZoneId. The time-zone list is parsed once from a raw XML
 * resource on first access, then kept for the view model's life.
 */
package com.selterex.app.viewmodel

import android.content.Context
import android.util.Xml
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModel
import com.selterex.app.SportsApp
import com.selterex.app.model.ThemeColor
import com.selterex.app.prefs.AppSettings
import com.selterex.app.provider.ThemeRepository
import com.selterex.app.ui.SelectItem
import com.selterex.library.base.model.Team
import com.selterex.library.base.repository.AlarmRepo
import com.selterex.library.base.repository.TeamRepo
import com.selterex.library.base.repository.TimeZoneRepo
import com.sports.schedules.football.nfl.R
import kotlinx.coroutines.launch
import org.joda.time.DateTimeUtils
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import org.xmlpull.v1.XmlPullParser
import timber.log.Timber
import java.io.InputStream

class SettingsViewModel(
    private val app: SportsApp,
    private val timeZoneRepo: TimeZoneRepo,
    private val theme: ThemeRepository,
    private val prefs: AppSettings,
    private val teamRepo: TeamRepo,
    private val alarmRepo: AlarmRepo
) : ViewModel() {

    /**
     * Theme colors come first, in enum order. When a selected team exists, it is inserted at index
     * 0 as the only team entry. Otherwise every non-temporary team is appended after the colors,
     * sorted by name. Selection is set per entry from theme.themeColor and theme.teamId, so one
     * color and one team can both be marked, or neither.
     */
    fun getThemeAndTeamOptions(): List<SelectItem> {
        val themeOptions = ThemeColor.values().map { themeColor ->
            SelectItem(
                label = app.getString(themeColor.label),
                value = themeColor,
                selected = theme.themeColor == themeColor
            )
        }.toMutableList()

        val selectedTeam = app.getSelectedTeam()
        if (selectedTeam != null) {
            themeOptions.add(
                0, SelectItem(
                    label = selectedTeam.name,
                    value = selectedTeam.id,
                    selected = theme.teamId == selectedTeam.id
                )
            )
        } else {
            val teams = teamRepo.getNonTemporaryTeams().sortedWith(TeamNameComparator())
                .filter { !it.isTemporary }
            themeOptions.addAll(teams.map {
                SelectItem(
                    label = it.name,
                    value = it.id,
                    selected = theme.teamId == it.id
                )
            })
        }

        return themeOptions
    }

    fun getTimeZoneId(): String? = timeZoneRepo.timeZoneId

    fun getTimeZoneOptions(): List<SelectItem> = timeZones

    fun getSelectedTimeZoneLabel(): String {
        // When no option's value equals the stored id, the label falls back to the auto text, a
        // newline, and the default zone's name at the current instant in parentheses.
        return getTimeZoneOptions().firstOrNull { it.value == getTimeZoneId() }?.label ?: (app.getString(
            R.string.timezone_auto
        ) + "\n(" + timeZoneRepo.defaultTimeZone().getName(DateTimeUtils.currentTimeMillis()) + ")")
    }

    fun getThemeOptions(context: Context): List<SelectItem> {
        val mode = AppCompatDelegate.getDefaultNightMode()
        // "auto" is selected for any mode other than an explicit yes or no, such as
        // MODE_NIGHT_FOLLOW_SYSTEM, so exactly one of the three entries is always selected.
        return listOf(
            SelectItem(
                label = context.getString(R.string.theme_auto),
                value = "auto",
                selected = mode != AppCompatDelegate.MODE_NIGHT_YES && mode != AppCompatDelegate.MODE_NIGHT_NO
            ),
            SelectItem(
                label = context.getString(R.string.theme_dark),
                value = "night",
                selected = mode == AppCompatDelegate.MODE_NIGHT_YES
            ),
            SelectItem(
                label = context.getString(R.string.theme_light),
                value = "day",
                selected = mode == AppCompatDelegate.MODE_NIGHT_NO
            )
        )
    }

    fun removeAllAlarms() {
        // Launched on the app's scope rather than the view model's, so this returns before the
        // removal has finished.
        app.scope.launch {
            alarmRepo.removeAll()
        }
    }

    fun setTimeZoneId(timeZoneId: String) {
        return timeZoneRepo.saveTimeZone(timeZoneId)
    }

    fun findTeam(id: Int?): Team? {
        return teamRepo.getTeamById(id)
    }

    /**
     * If an exception stops parsing partway, the list keeps the entries gathered so far. Once the
     * root tag has been reached, those entries include the auto entry, which is added before any
     * zone.
     */
    private val timeZones: List<SelectItem> by lazy {
        val list = ArrayList<SelectItem>()
        var stream: InputStream? = null

        try {
            val parser: XmlPullParser = Xml.newPullParser()
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            // The stream is closed in the finally block, whether parsing succeeds or fails.
            stream = app.resources.openRawResource(R.raw.timezones)
            parser.setInput(stream, null)
            parser.nextTag()
            val timeZoneNow = app.getString(R.string.timezone_auto)
            list.add(
                SelectItem(
                    label = timeZoneNow, value = "", selected = false
                )
            )
            // The "ZZ" pattern prints the offset with a colon, so a label reads as the alias
            // followed by something like (-05:00).
            val fmt: DateTimeFormatter = DateTimeFormat.forPattern("ZZ")
            parser.require(XmlPullParser.START_TAG, null, "timezones")
            // Each timezone element's text and end tag are consumed inside the branch, so the
            // first END_TAG seen here is the root's closing tag.
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.eventType != XmlPullParser.START_TAG) {
                    continue
                } else if ("timezone" == parser.name) {
                    val id = parser.getAttributeValue(null, "id")

                    var dtz: DateTimeZone?
                    try {
                        // An unknown id throws here. It is caught so that one bad entry is logged
                        // and skipped instead of ending the whole list.
                        dtz = DateTimeZone.forID(id)
                    } catch (e: Exception) {
                        dtz = null
                        Timber.e(e, "XmlPullParser")
                    }

                    var alias: String? = ""
                    // An entry is added only when the element has text and its zone resolved. For
                    // an element with no text, this next() already consumes its end tag, so no
                    // nextTag is needed.
                    if (parser.next() == XmlPullParser.TEXT) {
                        alias = parser.text
                        if (dtz != null) {
                            // The offset shown is the zone's offset now.
                            val offset = fmt.withZone(dtz).print(DateTimeUtils.currentTimeMillis())
                            list.add(
                                SelectItem(
                                    label = "$alias ($offset)", value = id, selected = false
                                )
                            )
                        }
                        // Steps past the closing timezone tag so that the outer next() reads the
                        // following element.
                        parser.nextTag()
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "getTimeZones")
        } finally {
            stream?.close()
        }

        list
    }

    private class TeamNameComparator : Comparator<Team> {
        override fun compare(t1: Team, t2: Team): Int = compareValues(t1.name, t2.name)
    }
}
