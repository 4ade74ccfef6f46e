/*
 * Converts Conference objects to and from JSON objects keyed id, lid, n, sn and cd. fromJson reads
 * keys in any order into locals and clears a mask bit for each defaulted property it sees, then
 * chooses a constructor from that mask; missing or null required keys throw. toJson writes all
 * five keys in a fixed order.
 */
package com.selterex.library.base.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConferenceJsonAdapter(moshi: Moshi) : JsonAdapter<Conference>() {
    /**
     * Key order fixes the indices selectName returns, and the when branches in fromJson depend on
     * them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "lid",
        "n",
        "sn",
        "cd",
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Separate adapter that accepts JSON null, used only for cd; the non-null stringAdapter serves
     * n and sn.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "collegeDivision")

    /**
     * Reflective handle to the defaults constructor, cached after the first lookup; a race between
     * threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Conference>? = null

    override fun fromJson(reader: JsonReader): Conference {
        // A set bit i means constructor parameter i takes its default; -1 sets every bit, and only
        // bits 3 (sn) and 4 (cd) are ever cleared.
        var mask = -1

        var id: Int? = null
        var leagueId: Int? = null
        var name: String? = null
        var shortName: String? = null
        var collegeDivision: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> leagueId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("leagueId", "lid", reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "n", reader)
                3 -> {
                    shortName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shortName", "sn", reader)
                    // Clears bit 3 (0x8) so shortName comes from JSON instead of its default.
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    // An explicit JSON null is accepted here and still counts as present, clearing
                    // bit 4 (0x10).
                    collegeDivision = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both defaulted properties present: use the primary constructor, else the defaults constructor
        return if (mask == 0xffffffe7.toInt()) {
            Conference(
                id ?: throw Util.missingProperty("id", "id", reader),
                leagueId ?: throw Util.missingProperty("leagueId", "lid", reader),
                name ?: throw Util.missingProperty("name", "n", reader),
                shortName as String,
                collegeDivision,
            )
        } else {
            // Example: {"id":1,"lid":2,"n":"X"} leaves mask at -1, so this constructor receives
            // null for shortName and collegeDivision with bits 3 and 4 set, and fills in "" and
            // null from the defaults.
            val localConstructor = constructorRef
                ?: Conference::class.java.getDeclaredConstructor(
                    Integer.TYPE, Integer.TYPE, String::class.java, String::class.java, String::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                leagueId ?: throw Util.missingProperty("leagueId", "lid", reader),
                name ?: throw Util.missingProperty("name", "n", reader),
                shortName,
                collegeDivision,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Conference?) {
        // Null is rejected; wrap the adapter with nullSafe() to write null values.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("lid")
        intAdapter.toJson(writer, value.leagueId)
        writer.name("n")
        stringAdapter.toJson(writer, value.name)
        writer.name("sn")
        stringAdapter.toJson(writer, value.shortName)
        writer.name("cd")
        nullableStringAdapter.toJson(writer, value.collegeDivision)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Conference)"
}
