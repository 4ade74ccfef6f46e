/*
 * Date helpers built on Joda-Time that turn dates into display text. They produce a relative word
 * (today, tomorrow, yesterday), a locale-ordered month/day pattern, a time in the device's 12 or
 * 24 hour setting, or a rough "time ago" phrase. The formatDay* functions first try getDayLabel
 * and fall back to a pattern-based date when it returns null. Patterns come from the platform's
 * best-pattern lookup for the Context's locale and then pass through stripCommas.
 */
package app.util.text

import android.content.Context
import android.text.format.DateFormat
import com.sports.schedules.football.nfl.R
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.Minutes

/**
 * The skeleton lists only the wanted fields; the platform reorders them for the locale, and
 * stripCommas then removes separators.
 */
private fun monthDayShortPattern(context: Context) =
  DateFormat.getBestDateTimePattern(context.getLocale(), "MMM d").stripCommas()

private fun monthDayDowShortPattern(context: Context) =
  DateFormat.getBestDateTimePattern(context.getLocale(), "EEE MMM d").stripCommas()

private fun monthDayDowLongPattern(context: Context) =
  DateFormat.getBestDateTimePattern(context.getLocale(), "EEEE MMMM d").stripCommas()

// Swaps the stand-alone day and month pattern letters for their format forms
fun String.normalizePattern() = replace("c", "E").replace("L", "M")
/**
 * Normalizes letters before removing commas, so an input of "EEE, MMM d" becomes "EEE MMM d".
 */
fun String.stripCommas() = normalizePattern().replace(",", "")

/**
 * A null receiver counts as before the limit and returns true.
 */
fun DateTime?.isBeforeDaysFromNow(days: Int): Boolean {
  return this?.isBefore(DateTime.now().plusDays(days)) ?: true
}

fun DateTime.isToday(): Boolean {
  return toLocalDate().isToday()
}

fun LocalDate.isBeforeToday(): Boolean {
  return isBefore(LocalDate.now())
}

fun LocalDate.isToday(): Boolean {
  return isEqual(LocalDate.now())
}

fun LocalDate.isTomorrow(): Boolean {
  return isEqual(LocalDate.now().plusDays(1))
}

fun LocalDate.isYesterday(): Boolean {
  return isEqual(LocalDate.now().minusDays(1))
}

fun DateTime.getDayLabel(ctx: Context) = toLocalDate().getDayLabel(ctx)

/**
 * Returns null for any other date, which the formatDay* callers use to switch to a full date
 * string.
 */
fun LocalDate.getDayLabel(ctx: Context) = when {
  isToday() -> ctx.getString(R.string.text_today)
  isTomorrow() -> ctx.getString(R.string.text_tomorrow)
  isYesterday() -> ctx.getString(R.string.text_yesterday)
  else -> null
}

fun DateTime.formatDayOrDate(ctx: Context) = getDayLabel(ctx) ?: formatMonthDayDowLong(ctx)

fun LocalDate.formatDayOrDate(ctx: Context) = getDayLabel(ctx) ?: formatMonthDayDowLong(ctx)

fun DateTime.formatDayOrShortDate(ctx: Context) = getDayLabel(ctx) ?: formatMonthDayDowShort(ctx)

fun DateTime.formatDayAndTime(ctx: Context) = "${formatDayOrDate(ctx)}\n${formatTime(ctx)}"

fun LocalDate.formatMonthDayDowLong(ctx: Context) = toString(monthDayDowLongPattern(ctx))

fun DateTime.formatMonthDayDowLong(ctx: Context) = toString(monthDayDowLongPattern(ctx))

fun DateTime.formatMonthDayDowShort(ctx: Context) = toString(monthDayDowShortPattern(ctx))

/**
 * Puts the time first, then the short date; with the default separator they sit on two lines.
 */
fun DateTime.formatDateAndTime(ctx: Context, separator: String = "\n") = "${formatTime(ctx)}$separator${formatMonthDayDowShort(ctx)}"

fun LocalDate.formatMonthDayShort(ctx: Context) = toString(monthDayShortPattern(ctx))

/**
 * Follows the device's 24-hour setting, so 18:05 shows as "18:05" or "6:05 PM".
 */
fun DateTime.formatTime(ctx: Context) = when {
  DateFormat.is24HourFormat(ctx) -> toString("HH:mm")
  else -> toString("h:mm a")
}

fun LocalDate.isOnOrAfter(other: LocalDate): Boolean {
  return isAfter(other) || isEqual(other)
}

fun LocalDate.isOnOrBefore(other: LocalDate): Boolean {
  return isBefore(other) || isEqual(other)
}

fun DateTime.relativeTimeAgo(): String {
  // A time in the future gives zero or a negative count, which falls into the first branch.
  val minutesAgo = Minutes.minutesBetween(this, DateTime.now()).minutes
  return when {
    minutesAgo <= 1 -> "1 minute ago"
    minutesAgo < 60 -> "$minutesAgo minutes ago"
    // The 60 to 119 range is kept singular, so 90 minutes reads "1 hour ago" and 150 minutes gives
    // 150 / 60 = "2 hours ago".
    minutesAgo < 120 -> "1 hour ago"
    minutesAgo < 60 * 24 -> "${minutesAgo / 60} hours ago"
    // From 1440 up to 2879 minutes reads "yesterday"; 3000 minutes gives 3000 / 1440 = "2 days
    // ago".
    minutesAgo < 60 * 24 * 2 -> "yesterday"
    else -> "${minutesAgo / (60 * 24)} days ago"
  }
}
