/*
 * Converts HomeAwayValues to and from a JSON object with string fields away and home, using
 * Moshi's String adapter. Reading accepts the two keys in any order and ignores other keys.
 * Writing emits away first, then home.
 */
package com.selterex.library.base.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class HomeAwayValuesJsonAdapter(moshi: Moshi) : JsonAdapter<HomeAwayValues>() {
  /**
   * The position of each name is the index that selectName returns, and the when cases below match
   * on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("away", "home")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "away")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("HomeAwayValues").append(')')
  }

  override fun fromJson(reader: JsonReader): HomeAwayValues {
    var away: String? = null
    var home: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys outside options come back as -1 and are discarded together with their values. If a
      // key appears twice, the last value wins.
      when (reader.selectName(options)) {
        0 -> {
          away = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("away", "away",
              reader)
        }
        1 -> {
          home = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("home", "home",
              reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each field is checked only after endObject. A missing key raises missingProperty, while a
    // JSON null value has already failed with unexpectedNull.
    return HomeAwayValues(
        away = away ?: throw Util.missingProperty("away", "away", reader),
        home = home ?: throw Util.missingProperty("home", "home", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: HomeAwayValues?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("away")
    stringAdapter.toJson(writer, value_.away)
    writer.name("home")
    stringAdapter.toJson(writer, value_.home)
    writer.endObject()
  }
}
