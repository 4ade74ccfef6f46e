/*
 * Reads and writes LinescoreColumn JSON with the keys l, v and rt, all of them optional. fromJson
 * records in a bitmask which keys appeared. When any key is absent, it calls the data class's
 * Kotlin default-argument constructor through reflection, so missing fields get their declared
 * defaults. That constructor is looked up once and cached in constructorRef for later calls.
 */
package com.selterex.library.base.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LinescoreColumnJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LinescoreColumn>() {
    private val options: JsonReader.Options = JsonReader.Options.of("l", "v", "rt")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "label")
    private val nullableHomeAwayValuesAdapter: JsonAdapter<HomeAwayValues?> = moshi.adapter(HomeAwayValues::class.java, emptySet(), "values")

    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(").append("LinescoreColumn").append(')')
        }

    override fun fromJson(reader: JsonReader): LinescoreColumn? {
        var label: String? = null
        var values: HomeAwayValues? = null
        var rowType: String? = null
        // Starts with every bit set. Clearing bit 0, 1 or 2 records that l, v or rt was read, even
        // when its value was JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    values = nullableHomeAwayValuesAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    rowType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three fields present: no defaults needed, otherwise use the synthetic defaults constructor.
        return if (mask0 == 0xFFFFFFF8.toInt()) {
            LinescoreColumn(
                label = label,
                values = values,
                rowType = rowType,
            )
        } else {
            // The parameter list matches Kotlin's default-argument constructor: the three fields,
            // an int mask and a marker. A set mask bit makes it use the declared default for that
            // position.
            val localConstructor: Constructor<LinescoreColumn> =
                this.constructorRef ?: LinescoreColumn::class.java.getDeclaredConstructor(
                    String::class.java,
                    HomeAwayValues::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // For positions whose bit is still set, the passed local is ignored in favour of the
            // default; the trailing null fills the marker slot.
            localConstructor.newInstance(
                label,
                values,
                rowType,
                mask0,
                null,
            )
        }
    }

    /**
     * All three keys are always written, and null fields go through the nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value_: LinescoreColumn?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("l")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.name("v")
        nullableHomeAwayValuesAdapter.toJson(writer, value_.values)
        writer.name("rt")
        nullableStringAdapter.toJson(writer, value_.rowType)
        writer.endObject()
    }

    /**
     * Volatile so that a constructor cached by one thread becomes visible to others; a race at
     * worst repeats the same reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<LinescoreColumn>? = null
}
