/*
 * Converts StatItem to and from JSON objects keyed n, p, t, l, i and s. fromJson starts every
 * field at the same default the data class declares, overwrites it for each key found and builds
 * the item once the object ends, so missing keys keep those defaults. Unlike the header adapter,
 * the field adapters here are non-null, and a JSON null for any key throws through
 * Util.unexpectedNull instead of being stored.
 */
package com.selterex.library.base.model.stats

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class StatItemJsonAdapter(moshi: Moshi) : JsonAdapter<StatItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("n", "p", "t", "l", "i", "s")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * One Int adapter serves both teamId and leader, as stringAdapter serves name, position and
     * externalId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "teamId")
    /**
     * Built from the parameterized type List<String> so each array element is read as a string.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "stats")

    override fun toString(): String = buildString(30) {
                append("GeneratedJsonAdapter(").append("StatItem").append(')') }

    override fun fromJson(reader: JsonReader): StatItem {
        var name = ""
        var position = ""
        var teamId = 0
        // These starting values must match StatItem's defaults, or a missing key would give a
        // different value here than code that builds the class directly.
        var leader = 1
        var externalId = ""
        var stats = emptyList<String>()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "n", reader)
                1 -> position = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position", "p", reader)
                2 -> teamId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamId", "t", reader)
                3 -> leader = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("leader", "l", reader)
                4 -> externalId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("externalId", "i", reader)
                5 -> stats = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stats", "s", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"n":"A","t":7,"x":0} gives name A, teamId 7, leader 1 and empty stats, with x
        // skipped.
        return StatItem(
            name = name,
            position = position,
            teamId = teamId,
            leader = leader,
            externalId = externalId,
            stats = stats,
        )
    }

    override fun toJson(writer: JsonWriter, value_: StatItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("n")
        stringAdapter.toJson(writer, value_.name)
        writer.name("p")
        stringAdapter.toJson(writer, value_.position)
        writer.name("t")
        intAdapter.toJson(writer, value_.teamId)
        writer.name("l")
        intAdapter.toJson(writer, value_.leader)
        writer.name("i")
        stringAdapter.toJson(writer, value_.externalId)
        writer.name("s")
        listOfStringAdapter.toJson(writer, value_.stats)
        writer.endObject()
    }
}
