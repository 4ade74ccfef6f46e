/*
 * Reads and writes HomeAwayPercents as a JSON object holding two floats, away and home, through
 * Moshi's float adapter. fromJson collects both fields in any order and builds the value only once
 * the object is closed; toJson always writes away then home.
 */
package com.selterex.library.base.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class HomeAwayPercentsJsonAdapter(moshi: Moshi) : JsonAdapter<HomeAwayPercents>() {
  /**
   * Index 0 is away and 1 is home; the when branches in fromJson rely on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("away", "home")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "away")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("HomeAwayPercents").append(')')
  }

  override fun fromJson(reader: JsonReader): HomeAwayPercents {
    var away: Float? = null
    var home: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives -1 for any key not in options, and that key and its value are skipped. A
      // repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          away = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("away", "away",
              reader)
        }
        1 -> {
          home = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("home", "home",
              reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object fails here with missingProperty, after the whole object has
    // been read. An explicit JSON null fails earlier, inside the loop, with unexpectedNull.
    return HomeAwayPercents(
        away = away ?: throw Util.missingProperty("away", "away", reader),
        home = home ?: throw Util.missingProperty("home", "home", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: HomeAwayPercents?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("away")
    floatAdapter.toJson(writer, value_.away)
    writer.name("home")
    floatAdapter.toJson(writer, value_.home)
    writer.endObject()
  }
}
