/*
 * Reads and writes StandingsRow as a JSON object keyed "t", "c", "d", "r", "rt" and "v". fromJson
 * collects each value into a local as its key appears and builds the row after the object closes.
 * Since every field is nullable, missing or null keys never fail parsing, and toJson writes all
 * six names in a fixed order.
 */
package com.selterex.library.base.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class StandingsRowJsonAdapter(moshi: Moshi) : JsonAdapter<StandingsRow>() {
    /**
     * Position sets the selectName index: "t" gives 0 and "v" gives 5.
     */
    private val options = JsonReader.Options.of("t", "c", "d", "r", "rt", "v")
    /**
     * This one Int adapter serves all four number fields: team, conference, division and rank.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "teamId")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "rowType")
    private val nullableListOfStringAdapter =
        moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "values")

    override fun fromJson(reader: JsonReader): StandingsRow {
        var teamId: Int? = null
        var conferenceId: Int? = null
        var divisionId: Int? = null
        var rank: Int? = null
        var rowType: String? = null
        var values: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the input overwrites its local, so the last value wins.
            when (reader.selectName(options)) {
                0 -> teamId = nullableIntAdapter.fromJson(reader)
                1 -> conferenceId = nullableIntAdapter.fromJson(reader)
                2 -> divisionId = nullableIntAdapter.fromJson(reader)
                3 -> rank = nullableIntAdapter.fromJson(reader)
                4 -> rowType = nullableStringAdapter.fromJson(reader)
                5 -> values = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unrecognised keys are skipped with their values rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent fields reach the constructor as null.
        return StandingsRow(
            teamId = teamId,
            conferenceId = conferenceId,
            divisionId = divisionId,
            rank = rank,
            rowType = rowType,
            values = values
        )
    }

    override fun toJson(writer: JsonWriter, value_: StandingsRow?) {
        // Null rows must be written through a nullSafe wrapper.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("t")
        nullableIntAdapter.toJson(writer, value_.teamId)
        writer.name("c")
        nullableIntAdapter.toJson(writer, value_.conferenceId)
        writer.name("d")
        nullableIntAdapter.toJson(writer, value_.divisionId)
        writer.name("r")
        nullableIntAdapter.toJson(writer, value_.rank)
        writer.name("rt")
        nullableStringAdapter.toJson(writer, value_.rowType)
        writer.name("v")
        nullableListOfStringAdapter.toJson(writer, value_.values)
        writer.endObject()
    }

    /**
     * The capacity 34 matches "GeneratedJsonAdapter(StandingsRow)".
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("StandingsRow").append(')')
    }
}
