/*
 * Converts League objects to and from JSON objects whose keys are short codes, using Moshi's
 * streaming reader and writer. The delegate adapters for each field type are looked up once from
 * the Moshi instance at construction, and both directions reuse them. fromJson matches each key
 * against a prebuilt options table and collects values into local nullables. It builds the League
 * only after the object closes, so keys may arrive in any order. toJson writes the same ten keys
 * that fromJson accepts, always in one fixed order.
 */
package com.selterex.library.base.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.LocalDate

class LeagueJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<League>() {
    /**
     * Order matters here: selectName returns the position of the matched key, and the when
     * branches in fromJson depend on these positions, e.g. "sp" is index 4 and feeds sport.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "n", "sn", "s", "sp", "pre", "reg", "psts", "pste", "tu")
    /**
     * The third argument is a field name Moshi uses when reporting a failed lookup. One String
     * adapter serves name, short name and season, and one LocalDate adapter serves all four date
     * fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")
    private val sportAdapter: JsonAdapter<Sport> = moshi.adapter(Sport::class.java, emptySet(), "sport")
    private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java, emptySet(), "preSeasonStart")
    /**
     * Kept separate from stringAdapter because tu is the only key where a JSON null is accepted,
     * giving a null ticketUrl instead of an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "ticketUrl")

    override fun toString(): String {
        return buildString(28) {
            append("GeneratedJsonAdapter(").append("League").append(')')
        }
    }

    @Suppress("ComplexMethod")
    override fun fromJson(reader: JsonReader): League? {
        var id: Int? = null
        var name: String? = null
        var shortName: String? = null
        var season: String? = null
        var sport: Sport? = null
        var preSeasonStart: LocalDate? = null
        var regularSeasonStart: LocalDate? = null
        var postSeasonStart: LocalDate? = null
        var postSeasonEnd: LocalDate? = null
        var ticketUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Repeated keys are not rejected: a later value simply overwrites the earlier local.
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader
                        )
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull(
                            "name",
                            "n",
                            reader
                        )
                    }
                }
                2 -> {
                    shortName = stringAdapter.fromJson(reader)
                    if (shortName == null) {
                        throw Util.unexpectedNull(
                            "shortName",
                            "sn",
                            reader
                        )
                    }
                }
                3 -> {
                    season = stringAdapter.fromJson(reader)
                    if (season == null) {
                        throw Util.unexpectedNull(
                            "season",
                            "s",
                            reader
                        )
                    }
                }
                4 -> {
                    sport = sportAdapter.fromJson(reader)
                    if (sport == null) {
                        throw Util.unexpectedNull(
                            "sport",
                            "sp",
                            reader
                        )
                    }
                }
                5 -> {
                    preSeasonStart = localDateAdapter.fromJson(reader)
                    if (preSeasonStart == null) {
                        throw Util.unexpectedNull(
                            "preSeasonStart",
                            "pre",
                            reader
                        )
                    }
                }
                6 -> {
                    regularSeasonStart = localDateAdapter.fromJson(reader)
                    if (regularSeasonStart == null) {
                        throw Util.unexpectedNull(
                            "regularSeasonStart",
                            "reg",
                            reader
                        )
                    }
                }
                7 -> {
                    postSeasonStart = localDateAdapter.fromJson(reader)
                    if (postSeasonStart == null) {
                        throw Util.unexpectedNull(
                            "postSeasonStart",
                            "psts",
                            reader
                        )
                    }
                }
                8 -> {
                    postSeasonEnd = localDateAdapter.fromJson(reader)
                    if (postSeasonEnd == null) {
                        throw Util.unexpectedNull(
                            "postSeasonEnd",
                            "pste",
                            reader
                        )
                    }
                }
                // There is no null check here, so either a missing tu key or a JSON null leaves
                // ticketUrl null.
                9 -> ticketUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The whole value is skipped, nested objects included, so extra keys in the
                    // input do not stop parsing.
                    reader.skipValue()
                }
                else -> {}
            }
        }
        reader.endObject()
        // Required values are checked only here, after the whole object is consumed. For example,
        // {"id":1} gets through the loop and then fails at name with a missing-property error that
        // names n.
        return League(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "n", reader),
            shortName = shortName ?: throw Util.missingProperty("shortName", "sn", reader),
            season = season ?: throw Util.missingProperty("season", "s", reader),
            sport = sport ?: throw Util.missingProperty("sport", "sp", reader),
            preSeasonStart = preSeasonStart ?: throw Util.missingProperty("preSeasonStart", "pre", reader),
            regularSeasonStart = regularSeasonStart ?: throw Util.missingProperty("regularSeasonStart", "reg", reader),
            postSeasonStart = postSeasonStart ?: throw Util.missingProperty("postSeasonStart", "psts", reader),
            postSeasonEnd = postSeasonEnd ?: throw Util.missingProperty("postSeasonEnd", "pste", reader),
            ticketUrl = ticketUrl
        )
    }

    /**
     * A null League is refused rather than written as JSON null; callers who need null output must
     * wrap this adapter with nullSafe, as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: League?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("n")
        stringAdapter.toJson(writer, value_.name)
        writer.name("sn")
        stringAdapter.toJson(writer, value_.shortName)
        writer.name("s")
        stringAdapter.toJson(writer, value_.season)
        writer.name("sp")
        sportAdapter.toJson(writer, value_.sport)
        writer.name("pre")
        localDateAdapter.toJson(writer, value_.preSeasonStart)
        writer.name("reg")
        localDateAdapter.toJson(writer, value_.regularSeasonStart)
        writer.name("psts")
        localDateAdapter.toJson(writer, value_.postSeasonStart)
        writer.name("pste")
        localDateAdapter.toJson(writer, value_.postSeasonEnd)
        // ticketUrl goes to the nullable adapter even when it is null; whether a null value
        // appears in the output then depends on the writer's null-serialization setting.
        writer.name("tu")
        nullableStringAdapter.toJson(writer, value_.ticketUrl)
        writer.endObject()
    }
}
