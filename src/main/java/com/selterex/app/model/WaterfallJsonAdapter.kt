/*
 * Moshi adapter for Waterfall with percent and adList keys. Both values must be non-null when
 * present, and a missing key falls back to the class default. A bit mask tracks which keys were
 * seen and chooses between the plain constructor and the cached synthetic defaults constructor.
 */
package com.selterex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WaterfallJsonAdapter(moshi: Moshi) : JsonAdapter<Waterfall>() {

    private val options: JsonReader.Options = JsonReader.Options.of("percent", "adList")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "percent")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "adList"
        )

    @Volatile
    private var constructorRef: Constructor<Waterfall>? = null

    override fun fromJson(reader: JsonReader): Waterfall {
        var percent: Int = 0
        var adList: List<String>? = null
        var bitMask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here, or for adList below, throws the JsonDataException built by
                    // Util.unexpectedNull instead of falling back to the default.
                    percent = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("percent", "percent", reader)
                    bitMask = bitMask and 1.inv()
                }
                1 -> {
                    adList = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("adList", "adList", reader)
                    bitMask = bitMask and 2.inv()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // All fields were present: no defaults need to be applied
        if (bitMask == -4) return Waterfall(
            percent = percent,
            adList  = adList as List<String>
        )

        // Reached when a key was missing. For example, if only percent is present, bitMask is -2,
        // so adList takes its default emptyList and the null local passed for it is ignored. The
        // parameter types must match the synthetic constructor exactly: a primitive int, a List,
        // the int mask, then the marker class.
        val ctor = constructorRef ?: Waterfall::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        return ctor.newInstance(percent, adList, bitMask, null)
    }

    /**
     * A null value throws, so callers that need to write nulls must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Waterfall?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("percent"); intAdapter.toJson(writer, value.percent)
        writer.name("adList");  listOfStringAdapter.toJson(writer, value.adList)
        writer.endObject()
    }

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(Waterfall)")
    }
}
