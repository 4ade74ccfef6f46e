/*
 * Converts a Rank to and from a JSON object with required Int keys "t" and "r". Unknown keys are
 * skipped. A key set to JSON null throws unexpectedNull, while a missing key throws
 * missingProperty. Because the class declares no defaults, no mask or reflective constructor is
 * needed.
 */
package com.selterex.library.base.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RankJsonAdapter(moshi: Moshi) : JsonAdapter<Rank>() {
    private val options = JsonReader.Options.of("t", "r")
    /**
     * A single primitive Int adapter reads and writes both fields.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "teamId")

    override fun toString(): String = StringBuilder(26).append("GeneratedJsonAdapter(").append("Rank").append(')').toString()

    override fun fromJson(reader: JsonReader): Rank {
        reader.beginObject()
        // Nullable locals distinguish a key never read from a value that was read.
        var teamId: Int? = null
        var rank: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // When a key repeats, the last value read wins.
                0 -> teamId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("teamId", "t", reader)
                1 -> rank = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rank", "r", reader)
            }
        }
        reader.endObject()
        // The check for teamId runs first, so when both keys are absent the error names "t".
        return Rank(
            teamId = teamId ?: throw Util.missingProperty("teamId", "t", reader),
            rank = rank ?: throw Util.missingProperty("rank", "r", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Rank?) {
        // The caller must apply nullSafe() to write a null Rank.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("t")
        intAdapter.toJson(writer, value_.teamId)
        writer.name("r")
        intAdapter.toJson(writer, value_.rank)
        writer.endObject()
    }
}
