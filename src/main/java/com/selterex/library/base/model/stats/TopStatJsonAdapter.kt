/*
 * Reads and writes TopStat as a JSON object with keys row, statIndex and rank. fromJson delegates
 * row to the StatRow adapter and both ints to one shared Int adapter, skipping unknown keys. All
 * three fields are required, so an explicit JSON null fails at once while an absent key fails
 * after the object closes. toJson writes the three keys in fixed order and refuses a null TopStat.
 */
package com.selterex.library.base.model.stats

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TopStatJsonAdapter(moshi: Moshi) : JsonAdapter<TopStat>() {
  private val options: JsonReader.Options = JsonReader.Options.of("row", "statIndex", "rank")

  private val statRowAdapter: JsonAdapter<StatRow> = moshi.adapter(StatRow::class.java, emptySet(),
      "row")

  /**
   * One adapter serves both statIndex and rank.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "statIndex")

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("TopStat").append(')')
  }

  override fun fromJson(reader: JsonReader): TopStat? {
    var row: StatRow? = null
    var statIndex: Int? = null
    var rank: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          row = statRowAdapter.fromJson(reader)
          // A JSON null for row is rejected here rather than treated as missing.
          if (row == null) {
            throw Util.unexpectedNull("row", "row", reader)
          }
        }
        1 -> {
          statIndex = intAdapter.fromJson(reader)
          if (statIndex == null) {
            throw Util.unexpectedNull("statIndex", "statIndex", reader)
          }
        }
        2 -> {
          rank = intAdapter.fromJson(reader)
          if (rank == null) {
            throw Util.unexpectedNull("rank", "rank", reader)
          }
        }
      }
    }
    reader.endObject()
    // A key never seen leaves its local null, which the elvis throws report as a missing property;
    // e.g. an object with only row and rank fails on statIndex.
    val result = TopStat(
        row = row ?: throw Util.missingProperty("row", "row", reader),
        statIndex = statIndex ?: throw Util.missingProperty("statIndex", "statIndex", reader),
        rank = rank ?: throw Util.missingProperty("rank", "rank", reader)
      )
    return result
  }

  override fun toJson(writer: JsonWriter, value_: TopStat?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("row")
    statRowAdapter.toJson(writer, value_.row)
    writer.name("statIndex")
    intAdapter.toJson(writer, value_.statIndex)
    writer.name("rank")
    intAdapter.toJson(writer, value_.rank)
    writer.endObject()
  }
}
