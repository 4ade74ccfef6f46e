/*
 * Converts a Preview to and from a JSON object keyed "m", "a" and "h" by delegating each value to
 * a nullable list adapter. While reading, a bit mask records which keys were seen. That mask
 * decides whether the primary constructor or Kotlin's default-argument constructor builds the
 * result. Writing always emits all three names in a fixed order.
 */
package com.selterex.library.base.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PreviewJsonAdapter(moshi: Moshi) : JsonAdapter<Preview>() {
    /**
     * Option indexes 0, 1 and 2 are the cases matched by selectName in fromJson, so this order
     * must stay in step with that when.
     */
    private val options = JsonReader.Options.of("m", "a", "h")
    private val nullableListOfComparisonRowAdapter = moshi.adapter<List<ComparisonRow>?>(Types.newParameterizedType(List::class.java, ComparisonRow::class.java), emptySet(), "matchup")
    /**
     * One adapter serves both the away and the home lists; the field name passed here is used only
     * in Moshi's error messages.
     */
    private val nullableListOfPlayerStatRowAdapter = moshi.adapter<List<PlayerStatRow>?>(Types.newParameterizedType(List::class.java, PlayerStatRow::class.java), emptySet(), "awayPlayerStats")

    /**
     * Capacity 29 is exactly the length of "GeneratedJsonAdapter(Preview)".
     */
    override fun toString(): String = StringBuilder(29).append("GeneratedJsonAdapter(").append("Preview").append(')').toString()

    /**
     * Cached after the first reflective lookup; concurrent first calls each store an equal
     * constructor, so whichever write lands last is harmless.
     */
    @Volatile
    private var constructorRef: Constructor<Preview>? = null

    override fun fromJson(reader: JsonReader): Preview {
        reader.beginObject()
        var matchup: List<ComparisonRow>? = null
        var awayPlayerStats: List<PlayerStatRow>? = null
        var homePlayerStats: List<PlayerStatRow>? = null
        // All bits start set; reading a key clears its bit: bit 0 for "m", bit 1 for "a", bit 2
        // for "h".
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, name and value together.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null also clears the bit, giving the same null result as a
                    // missing key. A repeated key overwrites the earlier value.
                    matchup = nullableListOfComparisonRowAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    awayPlayerStats = nullableListOfPlayerStatRowAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    homePlayerStats = nullableListOfPlayerStatRowAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // With all three keys read, the mask is -1 with its low three bits cleared, which is -8.
        // Any missing key leaves its bit set. For example, reading only "m" gives -2, which routes
        // to the default-argument constructor.
        return if (mask == -0x00000008) {
            Preview(
                matchup = matchup,
                awayPlayerStats = awayPlayerStats,
                homePlayerStats = homePlayerStats
            )
        } else {
            // The lookup matches Kotlin's default-argument constructor: three lists, the Int mask,
            // then the marker. The marker argument is passed as null.
            val localConstructor: Constructor<Preview> = this.constructorRef ?: Preview::class.java.getDeclaredConstructor(List::class.java, List::class.java, List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Set mask bits make Kotlin substitute the declared default, null, for the absent
            // fields.
            localConstructor.newInstance(
                matchup,
                awayPlayerStats,
                homePlayerStats,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Preview?) {
        if (value_ == null) {
            // This adapter never writes a bare null; nullSafe() must wrap it for nullable values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("m")
        // Null lists go to the list adapter, so the writer's own null setting decides whether they
        // appear in the output.
        nullableListOfComparisonRowAdapter.toJson(writer, value_.matchup)
        writer.name("a")
        nullableListOfPlayerStatRowAdapter.toJson(writer, value_.awayPlayerStats)
        writer.name("h")
        nullableListOfPlayerStatRowAdapter.toJson(writer, value_.homePlayerStats)
        writer.endObject()
    }
}
