/*
 * Converts a ListComplete (winning, losing and saving pitchers plus an innings count) to and from
 * a JSON object with the short keys wp, lp, sp and in. fromJson walks the object once, stores each
 * recognised value and clears that key's bit in a mask. When every key was seen, it calls the
 * ordinary constructor. Otherwise it passes the mask to the default-filling constructor, which it
 * finds by reflection and caches in constructorRef. toJson always writes all four keys in the same
 * order.
 */
package com.selterex.library.base.model

import com.selterex.library.base.model.baseball.Pitcher
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ListCompleteJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ListComplete>() {
  /**
   * The position of each name is the index selectName returns, so the when branches in fromJson
   * rely on this order: wp is 0 and in is 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("wp", "lp", "sp", "in")

  private val nullablePitcherAdapter: JsonAdapter<Pitcher?> = moshi.adapter(Pitcher::class.java,
      emptySet(), "winningPitcher")

  /**
   * This is a non-nullable Int adapter, so a JSON null for "in" is rejected instead of being
   * stored.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "innings")

  /**
   * Caches the reflective constructor, filled on the first read that lacks a key; volatile so
   * other threads see it once set, and two threads racing to fill it look up the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ListComplete>? = null

  /**
   * Capacity 34 is the exact length of GeneratedJsonAdapter(ListComplete): 21 + 12 + 1 characters.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ListComplete").append(')') }

  override fun fromJson(reader: JsonReader): ListComplete {
    var winningPitcher: Pitcher? = null
    var losingPitcher: Pitcher? = null
    var savingPitcher: Pitcher? = null
    var innings: Int? = 0
    // Each of the low four bits stands for one key, in options order; a bit still set after the
    // loop means that key was absent and its parameter takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null still clears the bit, so a null pitcher overrides the
          // constructor default.
          winningPitcher = nullablePitcherAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          losingPitcher = nullablePitcherAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          savingPitcher = nullablePitcherAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          // A JSON null here throws JsonDataException naming both the property and its JSON key.
          innings = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("innings",
              "in", reader)
          mask0 = mask0 and 8.inv()
        }
      }
    }
    reader.endObject()
    // Clearing all four low bits leaves 0xfffffff0. Example: with only wp and in present, -1 with
    // bits 0 and 3 cleared gives 0xfffffff6, so bits 1 and 2 stay set and losingPitcher and
    // savingPitcher take their defaults.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters were present
      return ListComplete(winningPitcher, losingPitcher, savingPitcher, innings!!)
    }

    // Some parameters missing: use the synthetic constructor that fills in defaults
    @Suppress("UNCHECKED_CAST")
    var localConstructor = constructorRef
    if (localConstructor == null) {
      // The signature is the four parameters, then the int mask, then the marker type; the
      // trailing null in newInstance fills the marker slot.
      localConstructor = ListComplete::class.java.getDeclaredConstructor(Pitcher::class.java,
          Pitcher::class.java, Pitcher::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = localConstructor
    }
    // When "in" is absent, innings is passed as its initial 0; the set bit 3 makes the constructor
    // use its own default instead.
    return localConstructor.newInstance(winningPitcher, losingPitcher, savingPitcher, innings,
        mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: ListComplete?) {
    // Null is refused; callers that write nullable values wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("wp")
    nullablePitcherAdapter.toJson(writer, value_.winningPitcher)
    writer.name("lp")
    nullablePitcherAdapter.toJson(writer, value_.losingPitcher)
    writer.name("sp")
    nullablePitcherAdapter.toJson(writer, value_.savingPitcher)
    writer.name("in")
    intAdapter.toJson(writer, value_.innings)
    writer.endObject()
  }
}
