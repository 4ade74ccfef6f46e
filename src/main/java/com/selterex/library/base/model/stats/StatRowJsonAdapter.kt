/*
 * Reads and writes StatRow as a JSON object keyed by the single letters c, h, v, p, t, s and r.
 * fromJson walks the object once, hands each known key to the matching nullable delegate adapter
 * and records in a bitmask which keys appeared, skipping unknown keys. If every key was present
 * the plain constructor is called; otherwise the defaults constructor is looked up by reflection
 * once and cached. toJson writes all seven names in a fixed order.
 */
package com.selterex.library.base.model.stats

import com.selterex.library.base.model.Player
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StatRowJsonAdapter(moshi: Moshi) : JsonAdapter<StatRow>() {
  /**
   * The order here fixes the selectName results 0 to 6 used in fromJson, so keys and when-branches
   * must stay aligned.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("c", "h", "v", "p", "t", "s", "r")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "category")

  private val nullableListOfStatHeaderAdapter: JsonAdapter<List<StatHeader>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StatHeader::class.java),
      emptySet(), "headers")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "values")

  private val nullablePlayerAdapter: JsonAdapter<Player?> = moshi.adapter(Player::class.java,
      emptySet(), "player")

  /**
   * Shared by teamId and leaderResultsToShow; the boxed Int type lets a JSON null stay null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "teamId")

  private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "ranks")

  /**
   * Cached reflective constructor; Volatile makes a lookup done on one thread visible to others,
   * though two threads may both perform it.
   */
  @Volatile
  private var constructorRef: Constructor<StatRow>? = null

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("StatRow").append(')')
  }

  override fun fromJson(reader: JsonReader): StatRow? {
    var category: String? = null
    var headers: List<StatHeader>? = null
    var values: List<String>? = null
    var player: Player? = null
    var teamId: Int? = null
    var leaderResultsToShow: Int? = null
    var ranks: List<Int>? = null
    // Starts as all ones and each key seen clears its own bit, e.g. reading only c and t gives
    // 0xffffffee, leaving bits set for the five missing fields.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          category = nullableStringAdapter.fromJson(reader)
          // Bit 0 belongs to category; each later key clears the next bit up, through bit 6 for
          // ranks.
          mask = mask and (0xfffffffe).toInt()
        }
        1 -> {
          headers = nullableListOfStatHeaderAdapter.fromJson(reader)
          mask = mask and (0xfffffffd).toInt()
        }
        2 -> {
          values = nullableListOfStringAdapter.fromJson(reader)
          mask = mask and (0xfffffffb).toInt()
        }
        3 -> {
          player = nullablePlayerAdapter.fromJson(reader)
          mask = mask and (0xfffffff7).toInt()
        }
        4 -> {
          teamId = nullableIntAdapter.fromJson(reader)
          mask = mask and (0xffffffef).toInt()
        }
        5 -> {
          leaderResultsToShow = nullableIntAdapter.fromJson(reader)
          mask = mask and (0xffffffdf).toInt()
        }
        6 -> {
          ranks = nullableListOfIntAdapter.fromJson(reader)
          mask = mask and (0xffffffbf).toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 has the low seven bits cleared, meaning all seven keys appeared, even if some
    // held null.
    return if (mask == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      StatRow(
        category = category,
        headers = headers,
        values = values,
        player = player,
        teamId = teamId,
        leaderResultsToShow = leaderResultsToShow,
        ranks = ranks
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("DEPRECATION")
      val constructorRef = this.constructorRef ?: StatRow::class.java.getDeclaredConstructor(
          String::class.java, List::class.java, List::class.java, Player::class.java,
          Int::class.javaObjectType, Int::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the constructor which arguments to replace with their declared defaults;
      // the trailing null fills the marker parameter.
      constructorRef.newInstance(
          category,
          headers,
          values,
          player,
          teamId,
          leaderResultsToShow,
          ranks,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: StatRow?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("c")
    nullableStringAdapter.toJson(writer, value_.category)
    writer.name("h")
    nullableListOfStatHeaderAdapter.toJson(writer, value_.headers)
    writer.name("v")
    nullableListOfStringAdapter.toJson(writer, value_.values)
    writer.name("p")
    nullablePlayerAdapter.toJson(writer, value_.player)
    writer.name("t")
    nullableIntAdapter.toJson(writer, value_.teamId)
    writer.name("s")
    nullableIntAdapter.toJson(writer, value_.leaderResultsToShow)
    writer.name("r")
    nullableListOfIntAdapter.toJson(writer, value_.ranks)
    writer.endObject()
  }
}
