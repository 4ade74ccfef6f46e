/*
 * Reads and writes a GameFilter as a JSON object with the keys type and value, using Moshi's
 * adapter for GameFilterType and its Int adapter. fromJson accepts the keys in any order, skips
 * unknown ones, and requires both keys to be present and non-null.
 */
package com.selterex.library.base.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GameFilterJsonAdapter(moshi: Moshi) : JsonAdapter<GameFilter>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "value")
    private val gameFilterTypeAdapter: JsonAdapter<GameFilterType> =
            moshi.adapter(GameFilterType::class.java, emptySet(), "type")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "value")

    override fun toString(): String {
        return "GeneratedJsonAdapter(GameFilter)"
    }

    override fun fromJson(reader: JsonReader): GameFilter? {
        var type: GameFilterType? = null
        var value: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is type and index 1 is value, following the order in options. A repeated key
            // keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = gameFilterTypeAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                1 -> {
                    value = intAdapter.fromJson(reader)
                    if (value == null) {
                        // Errors report the property as value__ while naming the JSON key value.
                        throw Util.unexpectedNull("value__", "value", reader)
                    }
                }
            }
        }
        reader.endObject()
        // An object that lacks either key fails here with missingProperty instead of producing a
        // filter with a default.
        return GameFilter(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                value = value ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GameFilter?) {
        // Null is rejected; use nullSafe() to write it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        gameFilterTypeAdapter.toJson(writer, value_.type)
        writer.name("value")
        intAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
