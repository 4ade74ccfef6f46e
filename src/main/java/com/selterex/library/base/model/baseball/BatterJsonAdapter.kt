/*
 * Converts Batter objects to and from JSON objects with short keys, reading every field through a
 * nullable String or Int adapter taken from the supplied Moshi instance. fromJson clears one bit
 * of a mask for each key it sees and then picks a constructor. If all nine keys appeared it uses
 * the plain constructor; otherwise it uses a reflective one that is looked up once and cached.
 * toJson writes the same nine keys in the same order.
 */
package com.selterex.library.base.model.baseball

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BatterJsonAdapter (moshi: Moshi) : JsonAdapter<Batter>() {
  /**
   * Key order matters: selectName returns the index of the matched key in this list, and fromJson
   * maps index 0 to name through index 8 to homeRuns.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("n", "j", "p",
      "l", "t", "av", "ab", "hi", "hr")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "teamId")

  /**
   * Filled lazily by the first object that is missing a key. It is volatile so other threads see
   * the cached lookup, and a race between threads only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Batter>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Batter)"

  override fun fromJson(reader: JsonReader): Batter {
    var name: String? = null
    var number: String? = null
    var position: String? = null
    var leaguePlayerId: String? = null
    var teamId: Int? = null
    var battingAvg: String? = null
    var atBats: String? = null
    var hits: String? = null
    var homeRuns: String? = null
    // Starts with all bits set, and bit i is cleared when key i is read, even if its value is
    // null, so an explicit null is kept instead of being replaced by a default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          number = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          position = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          leaguePlayerId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          teamId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          battingAvg = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          atBats = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          hits = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          homeRuns = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The value 0xfffffe00 means all nine low bits were cleared. For input with only n and t,
    // mask0 is -1 with bits 0x1 and 0x10 cleared, which is 0xffffffee, so the else branch runs.
    if (mask0 == 0xfffffe00.toInt()) {
      return Batter(
          name = name,
          number = number,
          position = position,
          leaguePlayerId = leaguePlayerId,
          teamId = teamId,
          battingAvg = battingAvg,
          atBats = atBats,
          hits = hits,
          homeRuns = homeRuns
      )
    } else {
      // This constructor takes the nine values plus the mask and a marker, and it uses its default
      // for each parameter whose bit is still set.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef
          ?: Batter::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaObjectType,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      return localConstructor.newInstance(
          name,
          number,
          position,
          leaguePlayerId,
          teamId,
          battingAvg,
          atBats,
          hits,
          homeRuns,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Batter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("n")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("j")
    nullableStringAdapter.toJson(writer, value_.number)
    writer.name("p")
    nullableStringAdapter.toJson(writer, value_.position)
    writer.name("l")
    nullableStringAdapter.toJson(writer, value_.leaguePlayerId)
    writer.name("t")
    nullableIntAdapter.toJson(writer, value_.teamId)
    writer.name("av")
    nullableStringAdapter.toJson(writer, value_.battingAvg)
    writer.name("ab")
    nullableStringAdapter.toJson(writer, value_.atBats)
    writer.name("hi")
    nullableStringAdapter.toJson(writer, value_.hits)
    writer.name("hr")
    nullableStringAdapter.toJson(writer, value_.homeRuns)
    writer.endObject()
  }
}
