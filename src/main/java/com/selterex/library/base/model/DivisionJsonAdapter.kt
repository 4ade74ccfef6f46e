/*
 * Converts Division objects to and from JSON keyed id, n, sn, lid and cid. Because every property
 * has a default, fromJson tracks seen keys in a five-bit mask and uses the plain constructor only
 * when all five appeared; a key that is present with a null value still throws. toJson writes all
 * five keys in order.
 */
package com.selterex.library.base.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DivisionJsonAdapter(moshi: Moshi) : JsonAdapter<Division>() {
    /**
     * Index order here defines the selectName results that the when branches match.
     */
    private val options = JsonReader.Options.of("id", "n", "sn", "lid", "cid")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<Division>? = null

    override fun fromJson(reader: JsonReader): Division {
        // These starting values are placeholders: when a key is missing, its mask bit stays set
        // and the defaults constructor ignores the value passed.
        var id: Int? = 0
        var name: String? = null
        var shortName: String? = null
        var leagueId = 0
        var conferenceId = 0

        // Bits 0 to 4 match the constructor parameters id, name, shortName, leagueId and
        // conferenceId; each key found clears its bit.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "n", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    shortName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shortName", "sn", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    leagueId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("leagueId", "lid", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    conferenceId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("conferenceId", "cid", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                -1 -> {
                    // Keys outside the five are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All properties present: use the primary constructor, else the defaults constructor
        return if (mask == 0xffffffe0.toInt()) {
            // Every bit was cleared, so name and shortName were assigned non-null values and the
            // casts hold.
            Division(id!!, name as String, shortName as String, leagueId, conferenceId)
        } else {
            // Example: JSON without cid gives mask 0xfffffff0 with bit 4 set, so conferenceId
            // becomes its default 0; JSON with only id gives 0xfffffffe, and name and shortName
            // default to "".
            val localConstructor = constructorRef
            (localConstructor
                ?: Division::class.java.getDeclaredConstructor(
                    Integer.TYPE, String::class.java, String::class.java, Integer.TYPE,
                    Integer.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }).newInstance(id, name, shortName, leagueId, conferenceId, mask, null)
        }
    }

    /**
     * Rejects null values; wrap the adapter with nullSafe() to write them.
     */
    override fun toJson(writer: JsonWriter, value: Division?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("n")
        stringAdapter.toJson(writer, value.name)
        writer.name("sn")
        stringAdapter.toJson(writer, value.shortName)
        writer.name("lid")
        intAdapter.toJson(writer, value.leagueId)
        writer.name("cid")
        intAdapter.toJson(writer, value.conferenceId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Division)"
}
