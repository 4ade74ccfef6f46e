/*
 * Reads and writes Odds as a JSON object with keys "s", "t", "h" and "a", passing each value
 * through one nullable String adapter from Moshi. fromJson tracks the keys it has seen in a bit
 * mask. It uses the plain constructor when all four keys appear, and otherwise a reflectively
 * found default-argument constructor that is cached for later calls. toJson always writes the four
 * keys in the same order.
 */
package com.selterex.library.base.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OddsJsonAdapter(moshi: Moshi) : JsonAdapter<Odds>() {

    /**
     * Positions here are the indices that the when branches in fromJson match on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "s",
        "t",
        "h",
        "a"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "spread")

    @Volatile
    private var constructorRef: Constructor<Odds>? = null

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Odds").append(')')
    }

    override fun fromJson(reader: JsonReader): Odds = reader.run {
        var spread: String? = null
        var total: String? = null
        var homeMoneyLine: String? = null
        var awayMoneyLine: String? = null
        // Bits 0 to 3 stand for "s", "t", "h" and "a". Reading a key clears its bit even when its
        // value is null.
        var mask0 = -1
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    spread = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    total = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    homeMoneyLine = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    awayMoneyLine = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // True only when the low four bits are all clear. If only "t" arrives, bit 1 is cleared
        // while bits 0, 2 and 3 stay set, so the reflective path fills spread and both money lines
        // with their defaults.
        if (mask0 == 0xfffffff0.toInt()) {
            Odds(
                spread = spread,
                total = total,
                homeMoneyLine = homeMoneyLine,
                awayMoneyLine = awayMoneyLine,
            )
        } else {
            // Parameter types must match the default-argument constructor exactly: four Strings,
            // the Int mask, then the marker, for which null is passed.
            val constructorRef =
                this@OddsJsonAdapter.constructorRef ?: Odds::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this@OddsJsonAdapter.constructorRef = it }
            constructorRef.newInstance(spread, total, homeMoneyLine, awayMoneyLine,
                    mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Odds?): Unit = writer.run{
        if (value_ == null) {
            // Null input is refused here; callers that need to write null must wrap the adapter
            // with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        writer.name("s")
        nullableStringAdapter.toJson(writer, value_.spread)
        writer.name("t")
        nullableStringAdapter.toJson(writer, value_.total)
        writer.name("h")
        nullableStringAdapter.toJson(writer, value_.homeMoneyLine)
        writer.name("a")
        nullableStringAdapter.toJson(writer, value_.awayMoneyLine)
        endObject()
    }
}
