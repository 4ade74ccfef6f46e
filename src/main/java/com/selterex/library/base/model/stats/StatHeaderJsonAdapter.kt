/*
 * Converts StatHeader to and from JSON objects whose keys are s, l, o and ls. fromJson matches
 * each key against options and passes its value to the nullable String or Int adapter, so an
 * absent key and a JSON null both leave the field null. toJson writes all four keys in that same
 * order.
 */
package com.selterex.library.base.model.stats

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class StatHeaderJsonAdapter(moshi: Moshi) : JsonAdapter<StatHeader>() {
    /**
     * The position of each name here is the index selectName returns, so the cases in fromJson
     * must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("s", "l", "o", "ls")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "shortLabel")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "order")

    override fun toString(): String = buildString(32) {
                append("GeneratedJsonAdapter(").append("StatHeader").append(')') }

    override fun fromJson(reader: JsonReader): StatHeader {
        var shortLabel: String? = null
        var longLabel: String? = null
        var order: Int? = null
        var leaderStat: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> shortLabel = nullableStringAdapter.fromJson(reader)
                1 -> longLabel = nullableStringAdapter.fromJson(reader)
                2 -> order = nullableIntAdapter.fromJson(reader)
                3 -> leaderStat = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are dropped, name and value, so extra fields do not fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"s":"PTS","o":1} yields shortLabel PTS and order 1, with longLabel and
        // leaderStat null.
        return StatHeader(
            shortLabel = shortLabel,
            longLabel = longLabel,
            order = order,
            leaderStat = leaderStat,
        )
    }

    override fun toJson(writer: JsonWriter, value_: StatHeader?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("s")
        nullableStringAdapter.toJson(writer, value_.shortLabel)
        writer.name("l")
        nullableStringAdapter.toJson(writer, value_.longLabel)
        writer.name("o")
        nullableIntAdapter.toJson(writer, value_.order)
        writer.name("ls")
        nullableIntAdapter.toJson(writer, value_.leaderStat)
        writer.endObject()
    }
}
