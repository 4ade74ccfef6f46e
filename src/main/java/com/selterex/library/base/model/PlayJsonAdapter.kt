/*
 * Reads and writes Play as a JSON object keyed "tm", "t", "d", "e", "f", "p" and "s". Team id and
 * period go through a nullable Int adapter and the other values through a nullable String adapter.
 * fromJson collects values into locals and marks each key it sees by clearing a bit in a mask. It
 * then chooses between the plain constructor and a cached reflective constructor that applies
 * defaults for missing keys. toJson emits all seven keys in order.
 */
package com.selterex.library.base.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlayJsonAdapter(moshi: Moshi) : JsonAdapter<Play>() {

    /**
     * Order defines the indices matched by the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "tm",
        "t",
        "d",
        "e",
        "f",
        "p",
        "s"
    )

    /**
     * Int::class.javaObjectType requests the boxed Integer adapter, so a JSON null can be read and
     * written for these fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "teamId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "time")

    @Volatile
    private var constructorRef: Constructor<Play>? = null

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Play").append(')')
    }

    override fun fromJson(reader: JsonReader): Play = reader.run {
        var teamId: Int? = null
        var time: String? = null
        var description: String? = null
        var event: String? = null
        var flag: String? = null
        // Matches the declared default, but the value is replaced whenever "p" is read, and
        // otherwise the default-argument constructor supplies the default itself.
        var period: Int? = 0
        var score: String? = null
        // Seven bits are used, "tm" at bit 0 through "s" at bit 6; a cleared bit means the key was
        // present, even when its value was null.
        var mask0 = -1
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    teamId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    time = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    event = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    flag = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    period = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    score = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                -1 -> {
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // Requires bits 0 through 6 all clear. For example, JSON without "p" leaves bit 5 set, so
        // the reflective path runs and period becomes 0. By contrast, "p": null clears the bit and
        // yields a null period.
        if (mask0 == 0xffffff80.toInt()) {
            Play(
                teamId = teamId,
                time = time,
                description = description,
                event = event,
                flag = flag,
                period = period,
                score = score,
            )
        } else {
            // Boxed Integer types stand for the nullable teamId and period parameters, while the
            // primitive int slot carries the mask and the marker slot receives null.
            val constructorRef =
                this@PlayJsonAdapter.constructorRef ?: Play::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this@PlayJsonAdapter.constructorRef = it }
            constructorRef.newInstance(teamId, time, description, event, flag, period, score,
                    mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Play?): Unit = writer.run{
        // Null input is refused here; callers that need to write null must wrap the adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        writer.name("tm")
        nullableIntAdapter.toJson(writer, value_.teamId)
        writer.name("t")
        nullableStringAdapter.toJson(writer, value_.time)
        writer.name("d")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("e")
        nullableStringAdapter.toJson(writer, value_.event)
        writer.name("f")
        nullableStringAdapter.toJson(writer, value_.flag)
        writer.name("p")
        nullableIntAdapter.toJson(writer, value_.period)
        writer.name("s")
        nullableStringAdapter.toJson(writer, value_.score)
        endObject()
    }
}
