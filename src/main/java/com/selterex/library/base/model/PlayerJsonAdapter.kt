/*
 * Converts Player to and from JSON through Moshi. fromJson reads keys in any order, giving each
 * field to a shared string or integer adapter and recording in a bit mask which keys appeared.
 * Afterwards it either calls the primary constructor directly or calls, through reflection, a
 * constructor that fills in defaults for the missing keys. toJson always writes all five keys,
 * nulls included. That reflected constructor is looked up once and kept in constructorRef.
 */
package com.selterex.library.base.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PlayerJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Player>() {
  /**
   * The order of these names fixes the index that selectName returns, so it must match the
   * branches of the when in fromJson: "n" is 0 and "t" is 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "n",
      "j",
      "p",
      "l",
      "t",
  )

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "teamId")

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Player").append(')')
  }

  override fun fromJson(reader: JsonReader): Player {
      var name: String? = null
      var number: String? = null
      var position: String? = null
      var leaguePlayerId: String? = null
      var teamId: Int? = null
      // Every bit starts set, and reading a key clears its bit, even when the value is an explicit
      // null. This is how a key that is present but null is told apart from a key that is absent.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  name = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and (1 shl 0).inv()
              }

              1 -> {
                  number = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and (1 shl 1).inv()
              }

              2 -> {
                  position = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and (1 shl 2).inv()
              }

              3 -> {
                  leaguePlayerId = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and (1 shl 3).inv()
              }

              4 -> {
                  teamId = nullableIntAdapter.fromJson(reader)
                  mask0 = mask0 and (1 shl 4).inv()
              }

              -1 -> {
                  // selectName gives -1 for any key outside options, and both the name and its
                  // whole value are skipped so the reader stays in step.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // All five keys clear bits 0 to 4, leaving 0xffffffe0. For example, {"n":"A"} alone leaves
      // 0xfffffffe, which fails this test and takes the default path, with bits 1 to 4 still set.
      if (mask0 == 0xffffffe0.toInt()) {
          return Player(
              name = name,
              number = number,
              position = position,
              leaguePlayerId = leaguePlayerId,
              teamId = teamId,
          )
      } else {
          @Suppress("UNCHECKED_CAST")
          return mask0.let {
              // The lookup matches the five field types, then an int for the mask and the marker
              // type. The elvis stores the first result, so later reads skip the reflection.
              val localConstructorRef = constructorRef
                  ?: Player::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                  String::class.java, String::class.java, Int::class.javaObjectType, kotlin.Int::class.javaPrimitiveType,
                  Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
              // The mask is passed as the int argument so the constructor knows which fields to
              // default, and null is passed for the marker parameter.
              localConstructorRef.newInstance(name, number, position, leaguePlayerId, teamId, it, null)
          }
      }
  }

  override fun toJson(writer: JsonWriter, value_: Player?) {
    if (value_ == null) {
      // A null Player cannot be written directly. A caller that may hold null has to use the
      // nullSafe wrapper.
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
    writer.endObject()
  }

  /**
   * Volatile makes a constructor stored by one thread visible to other threads that call fromJson.
   */
  @Volatile
  private var constructorRef: Constructor<Player>? = null
}
