/*
 * Reads and writes Standings as a JSON object keyed "t", "hr" and "r", handing each value to a
 * field adapter obtained from the Moshi instance once, at construction. fromJson gathers fields
 * into locals in whatever order the keys arrive, and only builds the Standings after the object is
 * closed. The title must be present and non-null, while the ranks flag and rows may be null or
 * absent.
 */
package com.selterex.library.base.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StandingsJsonAdapter(moshi: Moshi) : JsonAdapter<Standings>() {
    /**
     * The option order fixes the indexes that selectName returns in fromJson: 0 is "t", 1 is "hr"
     * and 2 is "r".
     */
    private val options = JsonReader.Options.of("t", "hr", "r")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasRanks")
    private val nullableListOfStandingsRowAdapter =
        moshi.adapter<List<StandingsRow>?>(Types.newParameterizedType(List::class.java, StandingsRow::class.java), emptySet(), "rows")

    override fun fromJson(reader: JsonReader): Standings {
        var title: String? = null
        var hasRanks: Boolean? = null
        var rows: List<StandingsRow>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A literal null title fails here with the JSON key and path, rather than later as
                // a missing property.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "t", reader)
                1 -> hasRanks = nullableBooleanAdapter.fromJson(reader)
                2 -> rows = nullableListOfStandingsRowAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed with their values, so extra fields in the input
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent "t" key leaves title null and throws here; the other two fields simply stay
        // null.
        return Standings(
            title = title ?: throw Util.missingProperty("title", "t", reader),
            hasRanks = hasRanks,
            rows = rows
        )
    }

    override fun toJson(writer: JsonWriter, value_: Standings?) {
        // A null Standings can only be written through a nullSafe wrapper.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("t")
        stringAdapter.toJson(writer, value_.title)
        writer.name("hr")
        nullableBooleanAdapter.toJson(writer, value_.hasRanks)
        writer.name("r")
        nullableListOfStandingsRowAdapter.toJson(writer, value_.rows)
        writer.endObject()
    }

    /**
     * The capacity 31 is the exact length of "GeneratedJsonAdapter(Standings)".
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Standings").append(')')
    }
}
