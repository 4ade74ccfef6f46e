/*
 * Converts Inning values to and from JSON with the keys i, b, p and t, passing each value to an
 * adapter taken from the supplied Moshi instance. fromJson records which keys appeared in a bit
 * mask. When all four appeared it calls the Inning constructor directly; otherwise it passes the
 * mask to a cached reflective constructor so Inning's defaults fill the gaps.
 */
package com.selterex.library.base.model.baseball

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InningJsonAdapter (moshi: Moshi) : JsonAdapter<Inning>() {
  private val options: JsonReader.Options = JsonReader.Options.of("i", "b", "p", "t")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "number")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "bottom")

  private val nullableListOfBaseballPlayAdapter: JsonAdapter<List<BaseballPlay>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BaseballPlay::class.java),
      emptySet(), "plays")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "teamId")

  @Volatile
  private var constructorRef: Constructor<Inning>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Inning)"

  override fun fromJson(reader: JsonReader): Inning {
    // These starting values only fill constructor slots. When i or b is absent, its bit stays set
    // and Inning's default is used instead.
    var number: Int? = 0
    var bottom: Boolean? = false
    var plays: List<BaseballPlay>? = null
    var teamId: Int? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          number = intAdapter.fromJson(reader)
          // number and bottom are non-null Kotlin types, so a JSON null for i or b fails here
          // instead of producing an Inning with a null primitive.
          if (number == null) {
            throw Util.unexpectedNull("number", "i", reader)
          }
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          bottom = booleanAdapter.fromJson(reader)
          if (bottom == null) {
            throw Util.unexpectedNull("bottom", "b", reader)
          }
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          plays = nullableListOfBaseballPlayAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          teamId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The value 0xfffffff0 means bits 0 to 3 were all cleared, so number and bottom were read and
    // checked as non-null, which makes the casts below succeed.
    if (mask0 == 0xfffffff0.toInt()) {
      return Inning(
          number = number as Int,
          bottom = bottom as Boolean,
          plays = plays,
          teamId = teamId
      )
    } else {
      // The parameter list mirrors Inning's four properties, followed by the int mask and the
      // marker. The lookup result is kept in constructorRef for later calls.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef
          ?: Inning::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          List::class.java,
          Int::class.javaObjectType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      return localConstructor.newInstance(
          number,
          bottom,
          plays,
          teamId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Inning?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("i")
    intAdapter.toJson(writer, value_.number)
    writer.name("b")
    booleanAdapter.toJson(writer, value_.bottom)
    writer.name("p")
    nullableListOfBaseballPlayAdapter.toJson(writer, value_.plays)
    writer.name("t")
    nullableIntAdapter.toJson(writer, value_.teamId)
    writer.endObject()
  }
}
