/*
 * Converts ComparisonRow to and from JSON using the keys l, v, ha, p, rt and r. fromJson passes
 * each known key to a Moshi adapter for that field's type and tracks in a bitmask which keys were
 * seen. It then builds the row directly or through Kotlin's defaults-aware constructor, which is
 * looked up once by reflection and cached. toJson writes all six keys in order.
 */
package com.selterex.library.base.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ComparisonRowJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ComparisonRow>() {
    /**
     * selectName returns a position in this list, so the when branches in fromJson must follow the
     * same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("l", "v", "ha", "p", "rt", "r")

    /**
     * Serves both label and rowType, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "label")

    private val nullableHomeAwayValuesAdapter: JsonAdapter<HomeAwayValues?> = moshi.adapter(HomeAwayValues::class.java, emptySet(), "values")

    /**
     * The boxed Boolean class is requested so this adapter can return null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "homeAdvantage")

    private val nullableHomeAwayPercentsAdapter: JsonAdapter<HomeAwayPercents?> = moshi.adapter(HomeAwayPercents::class.java, emptySet(), "percents")

    private val nullableHomeAwayIntsAdapter: JsonAdapter<HomeAwayInts?> = moshi.adapter(HomeAwayInts::class.java, emptySet(), "ranks")

    @Volatile
    private var constructorRef: Constructor<ComparisonRow>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ComparisonRow").append(')')
    }

    override fun fromJson(reader: JsonReader): ComparisonRow {
        var label: String? = null
        var values: HomeAwayValues? = null
        var homeAdvantage: Boolean? = null
        var percents: HomeAwayPercents? = null
        var rowType: String? = null
        var ranks: HomeAwayInts? = null
        // Bit n stays set until key n is read; after the loop, the set bits tell the defaults
        // constructor which parameters to fill.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // input do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    values = nullableHomeAwayValuesAdapter.fromJson(reader)
                    mask0 = mask0 and 1.shl(1).inv()
                }
                2 -> {
                    homeAdvantage = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 1.shl(2).inv()
                }
                3 -> {
                    percents = nullableHomeAwayPercentsAdapter.fromJson(reader)
                    mask0 = mask0 and 1.shl(3).inv()
                }
                4 -> {
                    // A repeated key overwrites the earlier value, and an explicit null still
                    // counts as present.
                    rowType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.shl(4).inv()
                }
                5 -> {
                    ranks = nullableHomeAwayIntsAdapter.fromJson(reader)
                    mask0 = mask0 and 1.shl(5).inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFC0 has the six low bits cleared, which happens only when all six keys were read.
        if (mask0 == 0xFFFFFFC0.toInt()) {
            // All parameters with defaults are set, invoke the constructor
            return ComparisonRow(
                label,
                values,
                homeAdvantage,
                percents,
                rowType,
                ranks,
            )
        } else {
            // For example, with only l and rt present, bits 0 and 4 are cleared, giving
            // 0xFFFFFFEE, so values, homeAdvantage, percents and ranks take their null defaults.
            // The trailing null fills the marker parameter.
            val localConstructor = constructorRef ?: ComparisonRow::class.java.getDeclaredConstructor(
                String::class.java, HomeAwayValues::class.java, Boolean::class.javaObjectType, HomeAwayPercents::class.java, String::class.java, HomeAwayInts::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).apply { constructorRef = this }
            return localConstructor.newInstance(
                label,
                values,
                homeAdvantage,
                percents,
                rowType,
                ranks,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ComparisonRow?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null fields are still written by name; whether they reach the output depends on the
        // writer's serializeNulls setting.
        writer.name("l")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.name("v")
        nullableHomeAwayValuesAdapter.toJson(writer, value_.values)
        writer.name("ha")
        nullableBooleanAdapter.toJson(writer, value_.homeAdvantage)
        writer.name("p")
        nullableHomeAwayPercentsAdapter.toJson(writer, value_.percents)
        writer.name("rt")
        nullableStringAdapter.toJson(writer, value_.rowType)
        writer.name("r")
        nullableHomeAwayIntsAdapter.toJson(writer, value_.ranks)
        writer.endObject()
    }
}
