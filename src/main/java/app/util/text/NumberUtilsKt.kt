/*
 * Number text helpers that add English ordinal suffixes and parse loosely formatted numeric
 * strings into floats.
 */
package app.util.text

import java.text.DecimalFormat

private val optionalOneDecimal = DecimalFormat("0.#")
private val threeDecimals = DecimalFormat(".000")
private val twoDecimals = DecimalFormat("0.00")
private val oneDecimal = DecimalFormat("0.0")

val Int.ordinalSuffix: String
  get() = toString().let { string ->
    when {
      // These teen endings are checked before the single digits, so 12 and 111 get "th" while 22
      // gets "nd".
      string.endsWith("11") || string.endsWith("12") || string.endsWith("13") -> "th"
      string.endsWith("1") -> "st"
      string.endsWith("2") -> "nd"
      string.endsWith("3") -> "rd"
      else -> "th"
    }
  }

/**
 * Drops percent signs and commas and turns a colon into a decimal point: "1,234" gives 1234.0,
 * "1:30" gives 1.3, and text that won't parse gives null.
 */
fun String.parseNumber() = this.replace("%", "", ignoreCase = true)
		.replace(",", "", ignoreCase = true)
		.replace(":", ".", ignoreCase = true)
		.toFloatOrNull()

fun Int.withOrdinal() = "$this$ordinalSuffix"
