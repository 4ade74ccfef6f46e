/*
 * Converts Week to and from a JSON object whose name, start and end keys are all required.
 * fromJson reads each known key, skips any other, and checks that every field was filled only
 * after endObject. A key present with JSON null fails at once with unexpectedNull, while a missing
 * key fails afterwards with missingProperty. Because every field is required here, Week is built
 * with its plain constructor and needs no mask or reflection. Dates use whatever LocalDate adapter
 * the passed Moshi supplies.
 */
package com.selterex.library.base.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.LocalDate

class WeekJsonAdapter(moshi: Moshi) : JsonAdapter<Week>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "start", "end")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java, emptySet(), "start")

    override fun fromJson(reader: JsonReader): Week {
        var name: String? = null
        var start: LocalDate? = null
        var end: LocalDate? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> start = localDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start", reader)
                2 -> end = localDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end", "end", reader)
            }
        }
        reader.endObject()
        // A null here can only mean the key never appeared, since null values were already
        // rejected inside the loop.
        if (name == null) throw Util.missingProperty("name", "name", reader)
        if (start == null) throw Util.missingProperty("start", "start", reader)
        if (end == null) throw Util.missingProperty("end", "end", reader)
        return Week(name, start, end)
    }

    override fun toJson(writer: JsonWriter, value: Week?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("start")
        // end uses the same adapter as start, so both dates share one format.
        localDateAdapter.toJson(writer, value.start)
        writer.name("end")
        localDateAdapter.toJson(writer, value.end)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Week)"
}
