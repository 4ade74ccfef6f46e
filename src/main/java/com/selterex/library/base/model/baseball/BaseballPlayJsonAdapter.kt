/*
 * Reads and writes BaseballPlay objects as JSON using the short keys d, e, o, sp, s and t.
 * fromJson reads each recognised key into a local variable and records in a bit mask which keys
 * appeared. If all six keys appeared, it builds the object through the primary constructor.
 * Otherwise it uses Kotlin's synthetic defaults constructor, which it looks up by reflection once
 * and caches in constructorRef. toJson writes the same six keys back in that fixed order.
 */
package com.selterex.library.base.model.baseball

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BaseballPlayJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BaseballPlay>() {

    /**
     * selectName returns a name's index in this list, so the order must match the when branches in
     * fromJson and the bit each branch clears: d is 0, e is 1, and so on up to t at 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("d", "e", "o", "sp", "s", "t")

    /**
     * One adapter serves d, e and s; the final argument is the property name Moshi uses in its
     * error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "description"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(), "isScore"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "outs"
    )

    override fun fromJson(reader: JsonReader): BaseballPlay {
        var description: String? = null
        var event: String? = null
        var outs: Int? = null
        // If sp is absent, this false is still passed, but bit 3 stays set, so the defaults
        // constructor uses the declared default for isScore instead.
        var isScore: Boolean = false
        var score: String? = null
        var teamId: Int? = null

        // One bit per property; a bit is cleared once its property has been read
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {

            when (reader.selectName(this.options)) {
                0 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0b00000001.inv()
                }
                1 -> {
                    event = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0b00000010.inv()
                }
                2 -> {
                    outs = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0b00000100.inv()
                }
                3 -> {
                    // A JSON null for sp is rejected with an error naming both the property and
                    // the key, because isScore cannot hold null.
                    isScore = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isScore", "sp",
                        reader
                    )
                    mask = mask and 0b00001000.inv()
                }
                4 -> {
                    score = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0b00010000.inv()
                }
                5 -> {
                    teamId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0b00100000.inv()
                }
                -1 -> {
                    // selectName returns -1 for keys not in options, and both the name and the
                    // value must be skipped so the reader moves on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All six bits cleared means every key was present. For example, JSON with only d and sp
        // leaves bits 1, 2, 4 and 5 set, so the else branch runs and event, outs, score and teamId
        // take their declared defaults. A repeated key simply overwrites the local, since its bit
        // is already clear.
        if (mask == 0b00111111.inv()) {
            return BaseballPlay(
                description, // 0
                event, // 1
                outs, // 2
                isScore, // 3
                score, // 4
                teamId // 5
            )
        } else {
            // 6 params + 1 mask + 1 DefaultConstructorMarker
            val constructor = this.constructorRef ?: BaseballPlay::class.java.getDeclaredConstructor(
                String::class.java, String::class.java,
                Int::class.javaObjectType, Boolean::class.javaPrimitiveType,
                String::class.java, Int::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }

            // The mask tells the defaults constructor which parameters to replace with their
            // defaults, and the trailing null fills the marker parameter that this constructor
            // signature requires.
            return constructor.newInstance(
                description, event,
                outs, isScore,
                score, teamId,
                mask, null
            )
        }
    }

    @Volatile
    private var constructorRef: Constructor<BaseballPlay>? = null

    /**
     * Every property's key and value are passed to the writer, using the same keys that fromJson
     * reads.
     */
    override fun toJson(writer: JsonWriter, value_: BaseballPlay?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("d")
        nullableStringAdapter.toJson(writer, value_.description)

        writer.name("e")
        nullableStringAdapter.toJson(writer, value_.event)

        writer.name("o")
        nullableIntAdapter.toJson(writer, value_.outs)

        writer.name("sp")
        booleanAdapter.toJson(writer, value_.isScore)

        writer.name("s")
        nullableStringAdapter.toJson(writer, value_.score)

        writer.name("t")
        nullableIntAdapter.toJson(writer, value_.teamId)

        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 34 is the exact length of the result: 21 characters of prefix, 12 for
        // the class name and 1 for the closing parenthesis.
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("BaseballPlay").append(')')
        }
    }
}
