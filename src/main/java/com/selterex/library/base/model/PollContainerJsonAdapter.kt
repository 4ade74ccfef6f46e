/*
 * Converts PollContainer, whose single field polls maps string keys to lists of Rank. This field
 * is required. Unlike the optional-field adapters, it has no mask and no default constructor, and
 * a missing or null polls fails the read with an exception.
 */
package com.selterex.library.base.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class PollContainerJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PollContainer>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "polls",
  )

  /**
   * The nested parameterized type keeps both the String keys and the Rank element type, so Moshi
   * can read each map value as a list of Rank.
   */
  private val mapOfStringListOfRankAdapter: JsonAdapter<Map<String, List<Rank>>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(List::class.java, Rank::class.java)), emptySet(), "polls")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PollContainer").append(')')
  }

  override fun fromJson(reader: JsonReader): PollContainer {
      var polls: Map<String, List<Rank>>? = null
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              // An explicit {"polls":null} fails here with unexpectedNull, before the object has
              // been fully read.
              0 -> polls = mapOfStringListOfRankAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("polls", "polls", reader)
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // If the object has no "polls" key, for example {}, polls is still null here and
      // missingProperty is thrown. Unknown keys alone never satisfy this check.
      return PollContainer(
          polls = polls ?: throw Util.missingProperty("polls", "polls", reader)
      )
  }

  override fun toJson(writer: JsonWriter, value_: PollContainer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("polls")
    mapOfStringListOfRankAdapter.toJson(writer, value_.polls)
    writer.endObject()
  }
}
