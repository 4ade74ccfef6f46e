/*
 * Converts a ListPreview to and from a JSON object with the keys w, ap and hp. fromJson records in
 * a bit mask which keys appeared. When all three did, it calls the plain constructor; otherwise it
 * hands the mask to a default-filling constructor, found by reflection and cached in
 * constructorRef. toJson writes the three keys in fixed order.
 */
package com.selterex.library.base.model

import com.selterex.library.base.model.baseball.Pitcher
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ListPreviewJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ListPreview>() {
  /**
   * The order fixes the indexes selectName returns: 0 is weather, 1 is away and 2 is home.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("w", "ap", "hp")

  private val nullableWeatherAdapter: JsonAdapter<Weather?> = moshi.adapter(Weather::class.java,
      emptySet(), "weather")

  /**
   * One Pitcher adapter serves both the away and home fields.
   */
  private val nullablePitcherAdapter: JsonAdapter<Pitcher?> = moshi.adapter(Pitcher::class.java,
      emptySet(), "awayProbable")

  /**
   * Looked up on the first read that misses a key and reused after that; volatile so the cached
   * value is visible across threads.
   */
  @Volatile
  private var constructorRef: Constructor<ListPreview>? = null

  /**
   * 33 is the length of GeneratedJsonAdapter(ListPreview): 21 + 11 + 1.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ListPreview").append(')') }

  override fun fromJson(reader: JsonReader): ListPreview {
    var weather: Weather? = null
    var awayProbable: Pitcher? = null
    var homeProbable: Pitcher? = null
    // Bits 0 to 2 track w, ap and hp; a bit left set marks a missing key whose parameter gets its
    // default.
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
          // A JSON null still counts as present and clears the bit, so it overrides the default.
          weather = nullableWeatherAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          awayProbable = nullablePitcherAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          homeProbable = nullablePitcherAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
      }
    }
    reader.endObject()
    // Clearing all three bits gives 0xfffffff8. Example: with only w present the mask is
    // 0xfffffffe, bits 1 and 2 stay set, and both pitchers take their defaults.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters were present
      return ListPreview(weather, awayProbable, homeProbable)
    }

    // Some parameters missing: use the synthetic constructor that fills in defaults
    @Suppress("UNCHECKED_CAST")
    var localConstructor = constructorRef
    if (localConstructor == null) {
      // The parameters are the three fields, then the int mask, then the marker type, which the
      // null passed last to newInstance fills.
      localConstructor = ListPreview::class.java.getDeclaredConstructor(Weather::class.java,
          Pitcher::class.java, Pitcher::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = localConstructor
    }
    return localConstructor.newInstance(weather, awayProbable, homeProbable, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: ListPreview?) {
    // Null is refused; wrap this adapter with nullSafe() to write nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("w")
    nullableWeatherAdapter.toJson(writer, value_.weather)
    writer.name("ap")
    nullablePitcherAdapter.toJson(writer, value_.awayProbable)
    writer.name("hp")
    nullablePitcherAdapter.toJson(writer, value_.homeProbable)
    writer.endObject()
  }
}
