/*
 * Reads and writes OldTheme as a JSON object with keys teamId and appColor, using Moshi's nullable
 * Int and String adapters. fromJson records in a bit mask which keys appeared and picks a
 * constructor from that mask, while toJson writes both keys.
 */
package com.selterex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OldThemeJsonAdapter(moshi: Moshi) : JsonAdapter<OldTheme>() {
  private val options: JsonReader.Options = JsonReader.Options.of("teamId", "appColor")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "teamId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "appColor")

  @Volatile
  private var constructorRef: Constructor<OldTheme>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("OldTheme").append(')') }

  override fun fromJson(reader: JsonReader): OldTheme {
    var teamId: Int? = null
    var appColor: String? = null
    // All bits start set, reading teamId clears bit 0 and reading appColor clears bit 1, so a bit
    // still set marks a parameter left to its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          teamId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          appColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys were read, so the mask is all bits except the lowest two and the plain constructor
    // takes the read values.
    if (mask0 == 0xfffffffc.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return OldTheme(
          teamId = teamId,
          appColor = appColor
      )
    }
    // Otherwise, for example when only teamId was read, the mask stays 0xfffffffe and the
    // reflective constructor taking the mask and a marker fills in appColor's default; the
    // constructor is cached after the first lookup.
    val localConstructor: Constructor<OldTheme> = this.constructorRef ?:
        OldTheme::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        teamId,
        appColor,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: OldTheme?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("teamId")
    // Both keys are always written, and the writer drops null values unless serializeNulls is on.
    nullableIntAdapter.toJson(writer, value_.teamId)
    writer.name("appColor")
    nullableStringAdapter.toJson(writer, value_.appColor)
    writer.endObject()
  }
}
