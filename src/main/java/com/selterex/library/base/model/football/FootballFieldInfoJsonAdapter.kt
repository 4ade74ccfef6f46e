/*
 * Reads and writes FootballFieldInfo as a JSON object keyed ygs, yge, tg, tm and f. fromJson
 * accepts the keys in any order and records in a bitmask which of the five appeared. It then calls
 * the primary constructor, or the cached defaults constructor when some keys were absent. toJson
 * writes the five keys in one fixed order.
 */
package com.selterex.library.base.model.football

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class FootballFieldInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FootballFieldInfo>() {

    @Volatile
    private var constructorRef: Constructor<FootballFieldInfo>? = null

    /**
     * A name's index here must match the when branches 0 to 4 below; any name not listed gives -1
     * and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ygs", "yge", "tg", "tm", "f")

    /**
     * This single Int? adapter serves all four Int properties.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "yardsFromGoalStart")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "flag")

    override fun toString(): String = "GeneratedJsonAdapter(FootballFieldInfo)"

    override fun fromJson(reader: JsonReader): FootballFieldInfo {
        var yardsFromGoalStart: Int? = null
        var yardsFromGoalEnd: Int? = null
        var yardsToGo: Int? = null
        var possessionTeamId: Int? = null
        var flag: String? = null
        // Each bit still set marks a property that was absent from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Every property here accepts a JSON null, which still clears its bit, so the
                    // null is passed through rather than the declared default.
                    yardsFromGoalStart = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    yardsFromGoalEnd = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    yardsToGo = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    possessionTeamId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    flag = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with bits 0x1 through 0x10 cleared, meaning all five keys were present. For
        // example, missing only "f" leaves -1 & ~0xF = -16, so the code falls through to the
        // constructor below.
        if (mask0 == -32) {
            return FootballFieldInfo(
                yardsFromGoalStart = yardsFromGoalStart,
                yardsFromGoalEnd = yardsFromGoalEnd,
                yardsToGo = yardsToGo,
                possessionTeamId = possessionTeamId,
                flag = flag,
            )
        }
        // Some properties were absent; the synthetic defaults constructor fills them in.
        val localConstructor: Constructor<FootballFieldInfo> = this.constructorRef
            ?: FootballFieldInfo::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        // The bits still set in mask0 tell the defaults constructor which parameters get their
        // declared defaults; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            yardsFromGoalStart,
            yardsFromGoalEnd,
            yardsToGo,
            possessionTeamId,
            flag,
            mask0,
            null
        )
    }

    /**
     * A null value is rejected rather than written as JSON null. Null properties are written or
     * dropped according to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: FootballFieldInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ygs")
        nullableIntAdapter.toJson(writer, value_.yardsFromGoalStart)
        writer.name("yge")
        nullableIntAdapter.toJson(writer, value_.yardsFromGoalEnd)
        writer.name("tg")
        nullableIntAdapter.toJson(writer, value_.yardsToGo)
        writer.name("tm")
        nullableIntAdapter.toJson(writer, value_.possessionTeamId)
        writer.name("f")
        nullableStringAdapter.toJson(writer, value_.flag)
        writer.endObject()
    }
}
