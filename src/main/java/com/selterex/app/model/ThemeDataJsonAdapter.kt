/*
 * Moshi adapter that reads and writes ThemeData as a JSON object with teamId and themeColor keys.
 * fromJson records which keys appeared in a bit mask. If both appeared it calls the plain
 * constructor; otherwise it uses Kotlin's synthetic defaults constructor, which is cached in
 * constructorRef after the first reflective lookup.
 */
package com.selterex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ThemeDataJsonAdapter(moshi: Moshi) : JsonAdapter<ThemeData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("teamId", "themeColor")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "teamId")

    private val nullableThemeColorAdapter: JsonAdapter<ThemeColor?> =
        moshi.adapter(ThemeColor::class.java, emptySet(), "themeColor")

    @Volatile
    private var constructorRef: Constructor<ThemeData>? = null

    override fun fromJson(reader: JsonReader): ThemeData {
        var teamId: Int? = null
        var themeColor: ThemeColor? = null
        // Starts with all bits set. Bit 0 is cleared when teamId is read and bit 1 when themeColor
        // is read, so -1 & ~1 & ~2 = -4 means both keys were present.
        var bitMask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their values. Explicit JSON nulls
            // are accepted for both fields.
            when (reader.selectName(options)) {
                0 -> { teamId     = nullableIntAdapter.fromJson(reader);        bitMask = bitMask and 1.inv() }
                1 -> { themeColor = nullableThemeColorAdapter.fromJson(reader); bitMask = bitMask and 2.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // All fields were present: no defaults need to be applied
        if (bitMask == -4) return ThemeData(teamId, themeColor)

        val ctor = constructorRef ?: ThemeData::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            ThemeColor::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // Bits still set tell the synthetic constructor to use that parameter's declared default.
        // For example, if only teamId is present, bitMask is -2 and themeColor takes its default
        // of null.
        return ctor.newInstance(teamId, themeColor, bitMask, null)
    }

    override fun toJson(writer: JsonWriter, value: ThemeData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("teamId");     nullableIntAdapter.toJson(writer, value.teamId)
        writer.name("themeColor"); nullableThemeColorAdapter.toJson(writer, value.themeColor)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter("); append("ThemeData"); append(')') }
}
