/*
 * Reads and writes Team as a JSON object with short keys, and both methods use the same fourteen
 * keys. fromJson walks the object once. It stores each known key's value in a local and clears
 * that key's bit in a mask. The mask then chooses the path: the plain constructor when every key
 * was seen, or a reflected Team constructor that takes the mask and lets Team fill defaults for
 * the absent keys. That reflected constructor is looked up lazily and cached in a field.
 */
package com.selterex.library.base.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TeamJsonAdapter(moshi: Moshi) : JsonAdapter<Team>() {
    /**
     * A key's position in this list is the index selectName returns and also its mask bit: index i
     * clears bit 1 shl i, so "tu" at 11 clears 2048.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "lid", "cid", "did", "sn", "un", "n", "nn", "l", "c", "t", "tu", "rec", "srec",
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "shortName")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "ticketUrl")
    private val nullableMapOfStringStringAdapter =
        moshi.adapter<Map<String, String>?>(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(),
            "seriesRecords",
        )
    @Volatile
    private var constructorRef: Constructor<Team>? = null

    override fun fromJson(reader: JsonReader): Team {
        // Int locals start at 0 rather than null because the mask path passes them to primitive
        // int parameters, where null cannot be unboxed. Team replaces any parameter whose bit is
        // still set with its default.
        var id: Int? = 0
        var leagueId: Int? = 0
        var conferenceId: Int? = 0
        var divisionId: Int? = 0
        var shortName: String? = null
        var uniqueName: String? = null
        var name: String? = null
        var nickname: String? = null
        var location: String? = null
        var color: String? = null
        var temporary: Int? = 0
        var ticketUrl: String? = null
        var record: String? = null
        var seriesRecords: Map<String, String>? = null
        // All bits start set, so after the loop a set bit among the low 14 marks a key that never
        // appeared. A repeated key just overwrites the local, and the last value wins.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their whole value, so extra fields do
                    // not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    leagueId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("leagueId", "lid", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    conferenceId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("conferenceId", "cid", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    divisionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("divisionId", "did", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    shortName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shortName", "sn", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    uniqueName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uniqueName", "un", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "n", reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname", "nn", reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location", "l", reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "c", reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    temporary = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("temporary", "t", reader)
                    mask = mask and 1024.inv()
                }
                11 -> {
                    // tu and srec are the only keys that may carry JSON null. Their bit is cleared
                    // even then, so an explicit null reaches Team instead of its default.
                    ticketUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2048.inv()
                }
                12 -> {
                    record = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("record", "rec", reader)
                    mask = mask and 4096.inv()
                }
                13 -> {
                    seriesRecords = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask = mask and 8192.inv()
                }
            }
        }
        reader.endObject()
        // -16384 is -1 with bits 0 to 13 cleared, meaning all fourteen keys were present. Example:
        // input lacking only "tu" leaves bit 11 set, giving mask -14336, and takes the reflected
        // path below.
        if (mask == -16384) {
            return Team(
                id!!, leagueId!!, conferenceId!!, divisionId!!,
                shortName!!, uniqueName!!, name!!, nickname!!, location!!, color!!,
                temporary!!, ticketUrl, record!!, seriesRecords,
            )
        }
        // The parameter list is Team's fourteen properties in order, then the int mask and the
        // marker type. It must stay in step with Team's primary constructor, or
        // getDeclaredConstructor throws NoSuchMethodException.
        val constructor = constructorRef ?: Team::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            Map::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        // The trailing null fills the marker parameter. A 0 or null passed for an absent key is
        // replaced by Team's default, because its mask bit is set.
        return constructor.newInstance(
            id, leagueId, conferenceId, divisionId, shortName, uniqueName, name, nickname, location, color,
            temporary, ticketUrl, record, seriesRecords, mask, null,
        )
    }

    override fun toJson(writer: JsonWriter, value: Team?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same names and order as options, so output goes back through the
        // same indices. tu and srec go through the nullable adapters and may be null.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("lid")
        intAdapter.toJson(writer, value.leagueId)
        writer.name("cid")
        intAdapter.toJson(writer, value.conferenceId)
        writer.name("did")
        intAdapter.toJson(writer, value.divisionId)
        writer.name("sn")
        stringAdapter.toJson(writer, value.shortName)
        writer.name("un")
        stringAdapter.toJson(writer, value.uniqueName)
        writer.name("n")
        stringAdapter.toJson(writer, value.name)
        writer.name("nn")
        stringAdapter.toJson(writer, value.nickname)
        writer.name("l")
        stringAdapter.toJson(writer, value.location)
        writer.name("c")
        stringAdapter.toJson(writer, value.color)
        writer.name("t")
        intAdapter.toJson(writer, value.temporary)
        writer.name("tu")
        nullableStringAdapter.toJson(writer, value.ticketUrl)
        writer.name("rec")
        stringAdapter.toJson(writer, value.record)
        writer.name("srec")
        nullableMapOfStringStringAdapter.toJson(writer, value.seriesRecords)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Team)"
}
