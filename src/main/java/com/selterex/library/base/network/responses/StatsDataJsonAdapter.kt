/*
 * Converts StatsData to and from JSON with Moshi. The short keys "dt", "t" and "p" map to
 * serverDate, teamStats and playerStats, and the other keys map to properties of the same name.
 * fromJson reads each key through a typed child adapter and records in a bit mask which
 * constructor parameters appeared. It then builds the object through the plain constructor, or
 * through the default-arguments constructor found by reflection when some parameters are absent.
 * The remaining body properties are assigned after construction, and toJson writes all seven keys
 * in a fixed order.
 */
package com.selterex.library.base.network.responses

import com.selterex.library.base.model.stats.StatRow
import com.selterex.library.base.model.stats.TopStat
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StatsDataJsonAdapter(moshi: Moshi) : JsonAdapter<StatsData>() {
    /**
     * The key order here sets the indexes that selectName returns, and each when branch in
     * fromJson depends on that position, so reordering keys means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "dt",
        "t",
        "p",
        "playerCategories",
        "playerTopStats",
        "teamCategories",
        "teamTopStats"
    )
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "serverDate")
    private val nullableListOfStatRowAdapter: JsonAdapter<List<StatRow>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, StatRow::class.java), emptySet(), "teamStats")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ), emptySet(), "playerCategories"
    )
    private val nullableMapOfStringListOfTopStatAdapter: JsonAdapter<Map<String, List<TopStat>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java, String::class.java, Types.newParameterizedType(
                    List::class.java,
                    TopStat::class.java
                )
            ), emptySet(), "playerTopStats"
        )

    @Volatile
    private var constructorRef: Constructor<StatsData>? = null

    /**
     * A capacity of 31 fits the fixed 31-character result exactly.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("StatsData").append(')')
    }

    override fun fromJson(reader: JsonReader): StatsData {
        reader.beginObject()
        var serverDate: String? = null
        var teamStats: List<StatRow>? = null
        var playerStats: List<StatRow>? = null
        var playerCategories: List<String>? = null
        // The IsSet flags exist because these two maps accept JSON null; the flag lets an explicit
        // null override the default, which a plain null check could not tell apart from an absent
        // key.
        var playerTopStatsIsSet = false
        var playerTopStats: Map<String, List<TopStat>>? = null
        var teamCategories: List<String>? = null
        var teamTopStatsIsSet = false
        var teamTopStats: Map<String, List<TopStat>>? = null
        // All bits start set: bit 0 stands for serverDate, bit 1 for teamStats and bit 2 for
        // playerStats.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys missing from options are skipped together with their values, so parsing
                    // continues past unknown fields.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    serverDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    teamStats = nullableListOfStatRowAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    playerStats = nullableListOfStatRowAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    playerCategories = listOfStringAdapter.fromJson(reader)
                    // A JSON null for a category list is rejected with a JsonDataException naming
                    // the field, while a missing key leaves the default in place.
                    if (playerCategories == null) {
                        throw Util.unexpectedNull(
                            "playerCategories", "playerCategories", reader
                        )
                    }
                }

                4 -> {
                    playerTopStats = nullableMapOfStringListOfTopStatAdapter.fromJson(reader)
                    playerTopStatsIsSet = true
                }

                5 -> {
                    teamCategories = listOfStringAdapter.fromJson(reader)
                    if (teamCategories == null) {
                        throw Util.unexpectedNull(
                            "teamCategories", "teamCategories", reader
                        )
                    }
                }

                6 -> {
                    teamTopStats = nullableMapOfStringListOfTopStatAdapter.fromJson(reader)
                    teamTopStatsIsSet = true
                }
            }
        }
        reader.endObject()
        val localResult: StatsData
        // With dt, t and p all present, bits 0 to 2 are cleared, mask0 becomes 0xfffffff8 and the
        // plain constructor is used. With only dt present, mask0 is 0xfffffffe, and the still-set
        // bits 1 and 2 make the reflective constructor use defaults for teamStats and playerStats.
        if (mask0 == 0xfffffff8.toInt()) {
            localResult = StatsData(
                serverDate = serverDate,
                teamStats = teamStats,
                playerStats = playerStats
            )
        } else {
            // Cleared bits in mask0 mark the parameters read from JSON; the rest take their default values
            val localConstructor: Constructor<StatsData> = this.constructorRef
                ?: StatsData::class.java.getDeclaredConstructor(
                    String::class.java, List::class.java,
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter that sets this constructor's signature
            // apart from the plain one.
            localResult = localConstructor.newInstance(
                serverDate,
                teamStats,
                playerStats,
                mask0,
                null
            )
        }
        // A category list falls back to the constructed object's value only when its key was
        // absent, since a JSON null was already rejected above.
        localResult.playerCategories = playerCategories ?: localResult.playerCategories
        localResult.playerTopStats = if (playerTopStatsIsSet) playerTopStats else localResult.playerTopStats
        localResult.teamCategories = teamCategories ?: localResult.teamCategories
        localResult.teamTopStats = if (teamTopStatsIsSet) teamTopStats else localResult.teamTopStats
        return localResult
    }

    override fun toJson(writer: JsonWriter, value_: StatsData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on every call, in the same order as options, and each value is
        // handed to its child adapter even when it is null.
        writer.beginObject()
        writer.name("dt")
        nullableStringAdapter.toJson(writer, value_.serverDate)
        writer.name("t")
        nullableListOfStatRowAdapter.toJson(writer, value_.teamStats)
        writer.name("p")
        nullableListOfStatRowAdapter.toJson(writer, value_.playerStats)
        writer.name("playerCategories")
        listOfStringAdapter.toJson(writer, value_.playerCategories)
        writer.name("playerTopStats")
        nullableMapOfStringListOfTopStatAdapter.toJson(writer, value_.playerTopStats)
        writer.name("teamCategories")
        listOfStringAdapter.toJson(writer, value_.teamCategories)
        writer.name("teamTopStats")
        nullableMapOfStringListOfTopStatAdapter.toJson(writer, value_.teamTopStats)
        writer.endObject()
    }
}
