/*
 * Converts LiveUpdateResponse to and from a JSON object keyed "status", "dt", "rs", "sr" and
 * "games", handing each value to a nested adapter that Moshi builds once at construction. fromJson
 * reads the keys in any order into locals, skips keys it does not know, and clears one mask bit
 * for each key it sees. When all five keys were seen it calls the primary constructor directly.
 * Otherwise it calls a reflective constructor that takes the mask, and caches that constructor in
 * a volatile field shared across calls. toJson writes all five keys in a fixed order.
 */
package com.selterex.library.base.network.responses

import com.selterex.library.base.model.Game
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LiveUpdateResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LiveUpdateResponse>() {
    /**
     * The option indices 0 to 4 are the branch numbers in fromJson's `when`, so reordering these
     * names means reordering those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "dt", "rs",
	"sr", "games")

    private val stringAdapter: JsonAdapter<String> =
    		moshi.adapter(String::class.java, emptySet(), "status")

    /**
     * The trailing name is the Kotlin property name, not the JSON key, which is "rs" in options;
     * the same holds for "seriesRecords" and "sr".
     */
    private val nullableMapOfIntStringAdapter: JsonAdapter<Map<Int, String>?> =
    		moshi.adapter(Types.newParameterizedType(Map::class.java, Int::class.javaObjectType,
			String::class.java), emptySet(), "records")

    private val nullableMapOfIntMapOfStringStringAdapter: JsonAdapter<Map<Int,
	    Map<String, String>>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
	    Int::class.javaObjectType, Types.newParameterizedType(Map::class.java, String::class.java,
		String::class.java)), emptySet(), "seriesRecords")

    private val nullableListOfGameAdapter: JsonAdapter<List<Game>?> =
    		moshi.adapter(Types.newParameterizedType(List::class.java, Game::class.java), emptySet(),
		"games")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("LiveUpdateResponse")
		.append(')')
    }

    override fun fromJson(reader: JsonReader): LiveUpdateResponse {
        var status: String? = null
        var serverTime: String? = null
        var records: Map<Int, String>? = null
        var seriesRecords: Map<Int, Map<String, String>>? = null
        var games: List<Game>? = null
        // One bit per property, cleared once it is read; any set bit means a default is used
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for "status" throws here rather than being stored, so a null in this
                // local always means the key was absent.
                0 -> {
                    status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
		    	"status", "status", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    serverTime = stringAdapter.fromJson(reader) ?: throw
		    		Util.unexpectedNull("serverTime", "dt", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    // An explicit null is stored and still clears the bit, so it differs from an
                    // absent key, which leaves the bit set.
                    records = nullableMapOfIntStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    seriesRecords =
		    	    nullableMapOfIntMapOfStringStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    games = nullableListOfGameAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
            }
        }
        reader.endObject()

        // Clearing the five low bits of -1 leaves -32, so this holds only when every key was read;
        // for example, a missing "games" leaves bit 0x10 set and the mask at -16, which takes the
        // else branch.
        return if (mask == -32) {
            // Both casts succeed here because branches 0 and 1 throw on null and both ran.
            LiveUpdateResponse(status as String, serverTime as String, records,
		    seriesRecords, games)
        } else {
            // The lookup runs only while constructorRef is empty; two threads may both look it up,
            // and either result is stored.
            val localConstructor:
	    	    Constructor<LiveUpdateResponse> = this.constructorRef ?:
	    	    		LiveUpdateResponse::class.java.getDeclaredConstructor(
                            String::class.java, String::class.java, Map::class.java,
                            Map::class.java, List::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
	    	    		.also { constructorRef = it }

            // The mask tells the constructor which arguments to replace with defaults, and the
            // final null fills the marker parameter.
            localConstructor.newInstance(status, serverTime, records,
		    seriesRecords, games, mask, null)
        }
    }

    /**
     * A null value throws instead of writing JSON null, so nullable callers need the nullSafe
     * wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: LiveUpdateResponse?): Unit =
	    value_.let {
		if (it == null) {
        	    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("status")
		stringAdapter.toJson(writer, it.status)
		writer.name("dt")
		stringAdapter.toJson(writer, it.serverTime)
		writer.name("rs")
		nullableMapOfIntStringAdapter.toJson(writer, it.records)
		writer.name("sr")
		nullableMapOfIntMapOfStringStringAdapter.toJson(writer, it.seriesRecords)
		writer.name("games")
		nullableListOfGameAdapter.toJson(writer, it.games)
        	writer.endObject()
	    }

    /**
     * Volatile so that a constructor cached by one thread is visible to others without locking.
     */
    @Volatile
    private var constructorRef: Constructor<LiveUpdateResponse>? = null
}
