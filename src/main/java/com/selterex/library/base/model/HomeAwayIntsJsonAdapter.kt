/*
 * Reads and writes HomeAwayInts as a JSON object with required away and home integers, skipping
 * unknown keys. A missing key or an explicit null fails the read with an exception instead of
 * falling back to a default.
 */
package com.selterex.library.base.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HomeAwayIntsJsonAdapter(
        moshi: Moshi
) : JsonAdapter<HomeAwayInts>() {
    private val options: JsonReader.Options = JsonReader.Options.of("away", "home")

    /**
     * One Int adapter serves both away and home.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "away")

    /**
     * Capacity 34 is the exact length: 21 for "GeneratedJsonAdapter(", 12 for "HomeAwayInts" and 1
     * for ')'.
     */
    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("HomeAwayInts").append(')') }

    override fun fromJson(reader: JsonReader): HomeAwayInts {
        reader.beginObject()
        var away: Int? = null
        var home: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws at once, since both properties are non-null
                    // Ints.
                    away = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("away", "away",
                            reader)
                }
                1 -> {
                    home = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("home", "home",
                            reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are only detected here, after the whole object has been read; e.g.
        // {"home":3} throws for away.
        return HomeAwayInts(
                away = away ?: throw Util.missingProperty("away", "away", reader),
                home = home ?: throw Util.missingProperty("home", "home", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: HomeAwayInts?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("away")
        intAdapter.toJson(writer, value.away)
        writer.name("home")
        intAdapter.toJson(writer, value.home)
        writer.endObject()
    }
}
