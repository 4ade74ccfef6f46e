/*
 * Converts a LiveStatus, a set of mutable nullable status fields, to and from a JSON object with
 * the keys f, h, p, pd, s1, s2, tk and t. fromJson reads each value into a local with a matching
 * _set flag. It then builds LiveStatus with its no-argument constructor and overwrites only the
 * properties whose key appeared, so absent keys keep whatever LiveStatus starts with. toJson
 * writes all eight keys in fixed order.
 */
package com.selterex.library.base.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LiveStatusJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LiveStatus>() {
  /**
   * The index of each name is what selectName returns and must match the when branches: f is 0 and
   * t is 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("f", "h", "p", "pd", "s1",
      "s2", "tk", "t")

  /**
   * This adapter is shared by the six String fields: flag, periodDisplay, statusLine1,
   * statusLine2, ticker and time.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "flag")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "highlight")

  /**
   * The boxed Int type makes a JSON null read as null instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "period")

  /**
   * 32 is the length of GeneratedJsonAdapter(LiveStatus): 21 + 10 + 1.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("LiveStatus").append(')') }

  override fun fromJson(reader: JsonReader): LiveStatus {
    // Each _set flag separates a missing key from one given as JSON null: both leave the local
    // null, but only the second overwrites the initial value.
    var flag_set = false
    var flag: String? = null
    var highlight_set = false
    var highlight: Boolean? = null
    var period_set = false
    var period: Int? = null
    var periodDisplay_set = false
    var periodDisplay: String? = null
    var statusLine1_set = false
    var statusLine1: String? = null
    var statusLine2_set = false
    var statusLine2: String? = null
    var ticker_set = false
    var ticker: String? = null
    var time_set = false
    var time: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A repeated key overwrites the earlier value, so the last occurrence wins, as in every
          // branch.
          flag = nullableStringAdapter.fromJson(reader)
          flag_set = true
        }
        1 -> {
          highlight = nullableBooleanAdapter.fromJson(reader)
          highlight_set = true
        }
        2 -> {
          period = nullableIntAdapter.fromJson(reader)
          period_set = true
        }
        3 -> {
          periodDisplay = nullableStringAdapter.fromJson(reader)
          periodDisplay_set = true
        }
        4 -> {
          statusLine1 = nullableStringAdapter.fromJson(reader)
          statusLine1_set = true
        }
        5 -> {
          statusLine2 = nullableStringAdapter.fromJson(reader)
          statusLine2_set = true
        }
        6 -> {
          ticker = nullableStringAdapter.fromJson(reader)
          ticker_set = true
        }
        7 -> {
          time = nullableStringAdapter.fromJson(reader)
          time_set = true
        }
      }
    }
    reader.endObject()
    // This needs a no-argument constructor and settable properties; any defaults come from what
    // LiveStatus initializes.
    val result = LiveStatus()
    // Example: {"p": null} sets period to null, while {} leaves period at its initial value.
    result.flag = if (flag_set) flag else result.flag
    result.highlight = if (highlight_set) highlight else result.highlight
    result.period = if (period_set) period else result.period
    result.periodDisplay = if (periodDisplay_set) periodDisplay else result.periodDisplay
    result.statusLine1 = if (statusLine1_set) statusLine1 else result.statusLine1
    result.statusLine2 = if (statusLine2_set) statusLine2 else result.statusLine2
    result.ticker = if (ticker_set) ticker else result.ticker
    result.time = if (time_set) time else result.time
    return result
  }

  override fun toJson(writer: JsonWriter, value_: LiveStatus?) {
    // Null is refused; wrap this adapter with nullSafe() to write nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // All eight keys are written in options order, and null fields are still passed to their
    // adapters.
    writer.name("f")
    nullableStringAdapter.toJson(writer, value_.flag)
    writer.name("h")
    nullableBooleanAdapter.toJson(writer, value_.highlight)
    writer.name("p")
    nullableIntAdapter.toJson(writer, value_.period)
    writer.name("pd")
    nullableStringAdapter.toJson(writer, value_.periodDisplay)
    writer.name("s1")
    nullableStringAdapter.toJson(writer, value_.statusLine1)
    writer.name("s2")
    nullableStringAdapter.toJson(writer, value_.statusLine2)
    writer.name("tk")
    nullableStringAdapter.toJson(writer, value_.ticker)
    writer.name("t")
    nullableStringAdapter.toJson(writer, value_.time)
    writer.endObject()
  }
}
