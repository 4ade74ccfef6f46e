/*
 * Converts StandingsResponse to and from a JSON object whose keys "dt", "st" and "pl" hold
 * serverTime, standings and polls, and hands each value to a Moshi adapter for its nullable type.
 * While reading, fromJson records in mask0 which of standings and polls were present. If both were
 * present it calls the primary constructor. Otherwise it calls a synthetic constructor, looked up
 * by reflection, that fills in the missing defaults. toJson writes the same three names in a fixed
 * order.
 */
package com.selterex.library.base.network.responses

import com.selterex.library.base.model.Rank
import com.selterex.library.base.model.Standings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class StandingsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StandingsResponse>() {
  /**
   * The position in this list is what selectName returns in fromJson: 0 for "dt", 1 for "st", 2
   * for "pl".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dt", "st", "pl")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "serverTime")

  private val nullableListOfStandingsAdapter: JsonAdapter<List<Standings>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Standings::class.java), emptySet(),
          "standings")

  private val nullableMapOfStringListOfRankAdapter: JsonAdapter<Map<String, List<Rank>>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
          Types.newParameterizedType(List::class.java, Rank::class.java)), emptySet(), "polls")

  @Volatile
  private var constructorRef: Constructor<StandingsResponse>? = null

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("StandingsResponse").append(')') }

  public override fun fromJson(reader: JsonReader): StandingsResponse {
    var serverTime: String? = null
    var standings: List<Standings>? = null
    var polls: Map<String, List<Rank>>? = null
    // Each cleared bit marks a defaulted parameter that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the value read earlier.
        0 -> serverTime = nullableStringAdapter.fromJson(reader)
        1 -> {
          standings = nullableListOfStandingsAdapter.fromJson(reader)
          // Bit 1 stands for standings and bit 2 for polls. serverTime, bit 0, is never cleared.
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          polls = nullableMapOfStringListOfRankAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff9 is -1 with bits 1 and 2 cleared, so this holds only when both "st" and "pl" were
    // read. With only "st" present, mask0 is -1 with just bit 1 cleared, so bit 2 stays set and
    // the synthetic constructor gives polls its default.
    if (mask0 == 0xfffffff9.toInt()) {
      return StandingsResponse(
          serverTime = serverTime,
          standings = standings,
          polls = polls
      )
    } else {
      // Some values were missing, so let the synthetic constructor apply their defaults.
      val localConstructor: Constructor<StandingsResponse> = this.constructorRef
          ?: StandingsResponse::class.java.getDeclaredConstructor(String::class.java, List::class.java,
              Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          serverTime,
          standings,
          polls,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: StandingsResponse?) {
    if (value_ == null) {
      // A null value is rejected here; nullSafe() wraps the adapter so that null is handled before
      // this point.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dt")
    nullableStringAdapter.toJson(writer, value_.serverTime)
    writer.name("st")
    nullableListOfStandingsAdapter.toJson(writer, value_.standings)
    writer.name("pl")
    nullableMapOfStringListOfRankAdapter.toJson(writer, value_.polls)
    writer.endObject()
  }
}
