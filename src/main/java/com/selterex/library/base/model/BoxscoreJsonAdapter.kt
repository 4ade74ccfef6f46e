/*
 * Converts Boxscore to and from JSON using the keys l, g, a and h. fromJson reads each known key
 * through a list adapter from Moshi and records in a bitmask which keys appeared. It then calls
 * either the plain constructor or Kotlin's defaults-aware constructor, which it finds by
 * reflection and caches. toJson writes all four keys in a fixed order.
 */
package com.selterex.library.base.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BoxscoreJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Boxscore>() {
    /**
     * The index selectName returns is the position in this list, so the when branches in fromJson
     * must keep this order: 0 is l, 1 is g, 2 is a, 3 is h.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("l", "g", "a", "h")

    private val nullableListOfLinescoreColumnAdapter: JsonAdapter<List<LinescoreColumn>?> = moshi.adapter(Types.newParameterizedType(List::class.java, LinescoreColumn::class.java), emptySet(), "linescore")

    private val nullableListOfComparisonRowAdapter: JsonAdapter<List<ComparisonRow>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ComparisonRow::class.java), emptySet(), "gameStats")

    /**
     * Both player lists use this adapter because away and home rows share one element type.
     */
    private val nullableListOfPlayerStatRowAdapter: JsonAdapter<List<PlayerStatRow>?> = moshi.adapter(Types.newParameterizedType(List::class.java, PlayerStatRow::class.java), emptySet(), "awayPlayerStats")

    @Volatile
    private var constructorRef: Constructor<Boxscore>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Boxscore").append(')')
    }

    override fun fromJson(reader: JsonReader): Boxscore {
        var linescore: List<LinescoreColumn>? = null
        var gameStats: List<ComparisonRow>? = null
        var awayPlayerStats: List<PlayerStatRow>? = null
        var homePlayerStats: List<PlayerStatRow>? = null
        // Every bit starts set and each key read clears its own bit, so a bit still set means that
        // parameter takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, and a repeated key overwrites
                    // the earlier value.
                    linescore = nullableListOfLinescoreColumnAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    gameStats = nullableListOfComparisonRowAdapter.fromJson(reader)
                    mask0 = mask0 and 1.shl(1).inv()
                }
                2 -> {
                    awayPlayerStats = nullableListOfPlayerStatRowAdapter.fromJson(reader)
                    mask0 = mask0 and 1.shl(2).inv()
                }
                3 -> {
                    homePlayerStats = nullableListOfPlayerStatRowAdapter.fromJson(reader)
                    mask0 = mask0 and 1.shl(3).inv()
                }
            }
        }
        reader.endObject()
        // This equals the mask only when bits 0 to 3 are all cleared, meaning every key appeared.
        if (mask0 == 0xFFFFFFF0.toInt()) {
            // All parameters with defaults are set, invoke the constructor
            return Boxscore(
                linescore,
                gameStats,
                awayPlayerStats,
                homePlayerStats,
            )
        } else {
            // For example, with only l and h present mask0 is 0xFFFFFFF6, so bits 1 and 2 stay set
            // and gameStats and awayPlayerStats take their defaults. The parameter types must
            // match that constructor exactly, ending with the Int mask and the marker, which is
            // passed as null.
            val localConstructor = constructorRef ?: Boxscore::class.java.getDeclaredConstructor(
                List::class.java, List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).apply { constructorRef = this }
            return localConstructor.newInstance(
                linescore,
                gameStats,
                awayPlayerStats,
                homePlayerStats,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Boxscore?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("l")
        nullableListOfLinescoreColumnAdapter.toJson(writer, value_.linescore)
        writer.name("g")
        nullableListOfComparisonRowAdapter.toJson(writer, value_.gameStats)
        writer.name("a")
        nullableListOfPlayerStatRowAdapter.toJson(writer, value_.awayPlayerStats)
        writer.name("h")
        nullableListOfPlayerStatRowAdapter.toJson(writer, value_.homePlayerStats)
        writer.endObject()
    }
}
