/*
 * Converts PlayerStatRow to and from JSON through Moshi. It hands the nested player to the Player
 * adapter and the values to a list-of-strings adapter. A bit mask of the keys seen picks between
 * the primary constructor and a reflected constructor that supplies defaults. toJson writes all
 * four keys every time, even when values are null.
 */
package com.selterex.library.base.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PlayerStatRowJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlayerStatRow>() {
  /**
   * The indices 0 to 3 that selectName returns follow this order and must line up with the when
   * branches below. The key "rt" is the only one with two letters.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "p",
      "v",
      "c",
      "rt",
  )

  private val nullablePlayerAdapter: JsonAdapter<Player?> =
      moshi.adapter(Player::class.java, emptySet(), "player")

  /**
   * A plain List class would lose the element type, so the parameterized type tells Moshi to read
   * each element as a String.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "values")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "onCourt")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "rowType")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PlayerStatRow").append(')')
  }

  override fun fromJson(reader: JsonReader): PlayerStatRow {
      var player: Player? = null
      var values: List<String>? = null
      var onCourt: Boolean? = null
      var rowType: String? = null
      // Bits 0 to 3 track "p", "v", "c" and "rt". Each bit is cleared once its key has been read,
      // whether or not the value was null.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  player = nullablePlayerAdapter.fromJson(reader)
                  mask0 = mask0 and (1 shl 0).inv()
              }

              1 -> {
                  values = nullableListOfStringAdapter.fromJson(reader)
                  mask0 = mask0 and (1 shl 1).inv()
              }

              2 -> {
                  onCourt = nullableBooleanAdapter.fromJson(reader)
                  mask0 = mask0 and (1 shl 2).inv()
              }

              3 -> {
                  rowType = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and (1 shl 3).inv()
              }

              -1 -> {
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // Reading all four keys leaves 0xfffffff0. For example, {"p":{},"v":[]} leaves 0xfffffffc,
      // so "c" and "rt" take their defaults through the reflected constructor.
      if (mask0 == 0xfffffff0.toInt()) {
          return PlayerStatRow(
              player = player,
              values = values,
              onCourt = onCourt,
              rowType = rowType,
          )
      } else {
          @Suppress("UNCHECKED_CAST")
          return mask0.let {
              // Besides the four field types, the signature has an int for the mask and the marker
              // type. The first lookup is stored in constructorRef for later calls.
              val localConstructorRef = constructorRef
                  ?: PlayerStatRow::class.java.getDeclaredConstructor(Player::class.java,
                  List::class.java, Boolean::class.javaObjectType, String::class.java, kotlin.Int::class.javaPrimitiveType,
                  Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
              // The mask is passed as the int argument and null as the marker argument.
              localConstructorRef.newInstance(player, values, onCourt, rowType, it, null)
          }
      }
  }

  override fun toJson(writer: JsonWriter, value_: PlayerStatRow?) {
    if (value_ == null) {
      // Writing a null row directly fails. Callers wrap this adapter with nullSafe when a row may
      // be null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("p")
    nullablePlayerAdapter.toJson(writer, value_.player)
    writer.name("v")
    nullableListOfStringAdapter.toJson(writer, value_.values)
    writer.name("c")
    nullableBooleanAdapter.toJson(writer, value_.onCourt)
    writer.name("rt")
    nullableStringAdapter.toJson(writer, value_.rowType)
    writer.endObject()
  }

  /**
   * Volatile lets a constructor cached by one thread be seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<PlayerStatRow>? = null
}
