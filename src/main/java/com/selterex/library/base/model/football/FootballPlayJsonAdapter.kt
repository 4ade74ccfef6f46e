/*
 * Converts FootballPlay to and from JSON using the same short keys as the model's annotations.
 * Reading matches each name against a fixed option list and decodes its value with one of three
 * shared nullable adapters. It also records the keys it saw in a bit mask, which decides between
 * the plain constructor and a defaults constructor found by reflection and cached for later calls.
 * Writing emits all ten keys in a fixed order.
 */
package com.selterex.library.base.model.football

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FootballPlayJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FootballPlay>() {
  /**
   * Key order here fixes the indices that selectName returns, so the when branches in fromJson
   * must follow the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("t", "q",
      "y", "dw", "tg", "d", "sp", "st", "s", "tm")

  /**
   * One adapter per value type serves every field of that type; the empty annotation set means no
   * qualifier is applied.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "time")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "quarter")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "scoringPlay")

  /**
   * Cached defaults constructor; volatile so other threads see the stored reference, and
   * concurrent first calls may each look it up, with either result kept.
   */
  @Volatile
  private var constructorRef: Constructor<FootballPlay>? = null

  /**
   * Capacity 34 is exactly the length of the resulting text.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("FootballPlay").append(')')
  }

  override fun fromJson(reader: JsonReader): FootballPlay {
    // All 32 bits start set; each known key clears its own bit whether its value is null or not.
    var mask0 = -1
    var time: String? = null
    var quarter: Int? = null
    var yardLine: String? = null
    var down: Int? = null
    var yardsToGo: Int? = null
    var description: String? = null
    var scoringPlay: Boolean? = null
    var scoreType: String? = null
    var score: String? = null
    var teamId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and its bit is already clear.
      when (reader.selectName(options)) {
        0 -> {
          time = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          quarter = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          yardLine = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          down = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          yardsToGo = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          scoringPlay = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          scoreType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          score = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          teamId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all ten keys seen, -1 with its low ten bits (0x3FF, 1023) cleared equals -1024, so the
    // direct constructor suffices.
    if (mask0 == -1024) {
      return FootballPlay(
          time = time,
          quarter = quarter,
          yardLine = yardLine,
          down = down,
          yardsToGo = yardsToGo,
          description = description,
          scoringPlay = scoringPlay,
          scoreType = scoreType,
          score = score,
          teamId = teamId
      )
    }
    // Bits still set in mask0 mark fields absent from the JSON; the defaults constructor fills them.
    val localConstructor: Constructor<FootballPlay> = this.constructorRef
        ?: FootballPlay::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
            Int::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
            String::class.java, String::class.java, Int::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
    // The mask goes in as the extra int so defaults apply only where bits remain set; for example,
    // JSON lacking only "tm" gives -1024 | 0x200 = -512.
    return localConstructor.newInstance(
        time,
        quarter,
        yardLine,
        down,
        yardsToGo,
        description,
        scoringPlay,
        scoreType,
        score,
        teamId,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: FootballPlay?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All ten names are written in a fixed order; whether a null field's name appears depends on
    // the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("t")
    nullableStringAdapter.toJson(writer, value_.time)
    writer.name("q")
    nullableIntAdapter.toJson(writer, value_.quarter)
    writer.name("y")
    nullableStringAdapter.toJson(writer, value_.yardLine)
    writer.name("dw")
    nullableIntAdapter.toJson(writer, value_.down)
    writer.name("tg")
    nullableIntAdapter.toJson(writer, value_.yardsToGo)
    writer.name("d")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("sp")
    nullableBooleanAdapter.toJson(writer, value_.scoringPlay)
    writer.name("st")
    nullableStringAdapter.toJson(writer, value_.scoreType)
    writer.name("s")
    nullableStringAdapter.toJson(writer, value_.score)
    writer.name("tm")
    nullableIntAdapter.toJson(writer, value_.teamId)
    writer.endObject()
  }
}
