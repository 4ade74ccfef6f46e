/*
 * Converts BaseballFieldInfo to and from JSON objects keyed "c", "i" and "b". While reading, a
 * bitmask records which keys appeared. When all three are present the public constructor is used;
 * otherwise a reflected synthetic constructor receives the mask, so absent parameters take their
 * declared defaults. That constructor is looked up on first need and then cached. Writing passes
 * each field through its nullable adapter under its short key.
 */
package com.selterex.library.base.model.baseball

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter for [BaseballFieldInfo].
 */
class BaseballFieldInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BaseballFieldInfo>() {
    /**
     * Option order fixes what selectName returns: "c" is 0, "i" is 1, "b" is 2, and any other name
     * gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("c", "i", "b")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "count")
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "bases")

    /**
     * Volatile so a constructor cached by one thread is visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<BaseballFieldInfo>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("BaseballFieldInfo").append(')')
    }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): BaseballFieldInfo {
        reader.beginObject()
        // Each bit cleared marks a constructor parameter read from the JSON
        var mask = -1
        var count: String? = null
        var inning: String? = null
        var bases: List<Int>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed so the reader stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    count = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    inning = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    bases = nullableListOfIntAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()

        // All three bits cleared: -1 with bits 1, 2 and 4 removed leaves binary ...11111000, which
        // is -8.
        if (mask == -8) {
            return BaseballFieldInfo(
                count = count,
                inning = inning,
                bases = bases
            )
        }

        // Missing parameters fall back to their defaults through the synthetic constructor
        val constructor = constructorRef
            ?: BaseballFieldInfo::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Example: if only "c" was read, mask is -2, so bits 2 and 4 stay set and inning and bases
        // take their defaults.
        return constructor.newInstance(count, inning, bases, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: BaseballFieldInfo?) {
        if (value == null) {
            // A null value is rejected here; writing nullable values needs the nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("c")
        nullableStringAdapter.toJson(writer, value.count)
        writer.name("i")
        nullableStringAdapter.toJson(writer, value.inning)
        writer.name("b")
        nullableListOfIntAdapter.toJson(writer, value.bases)
        writer.endObject()
    }
}
