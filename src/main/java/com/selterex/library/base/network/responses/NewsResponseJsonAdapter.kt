/*
 * Reads and writes NewsResponse as a JSON object with optional "team" and "league" lists of
 * NewsItem, using one shared list adapter for both. fromJson clears one mask bit for each key it
 * sees and skips unknown keys. When both keys were present it calls the constructor directly;
 * otherwise it calls a cached reflective constructor that receives the mask and applies defaults.
 * toJson always writes both keys.
 */
package com.selterex.library.base.network.responses

import com.selterex.library.base.model.NewsItem
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NewsResponse>() {
    /**
     * Index 0 is "team" and 1 is "league", matching the branches in fromJson.
     */
    private val options: JsonReader.Options =
		JsonReader.Options.of("team", "league")

    /**
     * The "team" label serves only as a name; the same adapter also decodes "league".
     */
    private val nullableListOfNewsItemAdapter: JsonAdapter<List<NewsItem>?> =
    		moshi.adapter(Types.newParameterizedType(List::class.java, NewsItem::class.java),
		emptySet(), "team")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("NewsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): NewsResponse {
        var team: List<NewsItem>? = null
        var league: List<NewsItem>? = null
        // One bit per property, cleared once it is read; any set bit means a default is used
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    team = nullableListOfNewsItemAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    league = nullableListOfNewsItemAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
            }
        }
        reader.endObject()

        // -1 with bits 0x1 and 0x2 cleared is -4; if only "team" arrives the mask is -2, so the
        // reflective path supplies league's default.
        return if (mask == -4) {
            NewsResponse(team, league)
        } else {
            val localConstructor:
	    	    Constructor<NewsResponse> = this.constructorRef ?:
	    	    	NewsResponse::class.java.getDeclaredConstructor(
                    List::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
	    	    		.also { constructorRef = it }

            // The trailing null fills the marker parameter after the mask.
            localConstructor.newInstance(team, league, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: NewsResponse?): Unit =
	    value_.let {
		if (it == null) {
        	    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("team")
		nullableListOfNewsItemAdapter.toJson(writer, it.team)
		writer.name("league")
		nullableListOfNewsItemAdapter.toJson(writer, it.league)
        	writer.endObject()
	    }

    @Volatile
    private var constructorRef: Constructor<NewsResponse>? = null
}
