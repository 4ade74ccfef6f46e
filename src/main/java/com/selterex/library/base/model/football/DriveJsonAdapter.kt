/*
 * Reads and writes Drive as a JSON object keyed by short names, and hands each property to an
 * adapter obtained from the Moshi instance passed in. fromJson walks the object's names in any
 * order and records in a bitmask which of the seven properties appeared. When all seven appeared,
 * it calls Drive's constructor directly. When some are missing, it calls Drive's defaults
 * constructor instead, which is looked up by reflection once and then cached. toJson writes all
 * seven keys in one fixed order.
 */
package com.selterex.library.base.model.football

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DriveJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Drive>() {

    @Volatile
    private var constructorRef: Constructor<Drive>? = null

    /**
     * A name's position here is the index selectName returns, so this list must stay in step with
     * the when branches below (0 is "y", 6 is "fi"). Names not in the list give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("y", "n", "t", "tm", "r", "p", "fi")

    /**
     * This single Int? adapter serves both yardsGained and possessionTeamId.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "yardsGained")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "numPlays")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "time")

    private val nullableListOfFootballPlayAdapter: JsonAdapter<List<FootballPlay>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FootballPlay::class.java), emptySet(),
            "plays")

    private val nullableFootballFieldInfoAdapter: JsonAdapter<FootballFieldInfo?> =
        moshi.adapter(FootballFieldInfo::class.java, emptySet(), "fieldInfo")

    override fun toString(): String = "GeneratedJsonAdapter(Drive)"

    override fun fromJson(reader: JsonReader): Drive {
        var yardsGained: Int? = null
        // Starts at 0 rather than null so the constructor path always has an Int to unbox into the
        // primitive parameter. If "n" is absent, its bit stays set and the declared default is
        // used instead.
        var numPlays: Int? = 0
        var time: String? = null
        var possessionTeamId: Int? = null
        var result: String? = null
        var plays: List<FootballPlay>? = null
        var fieldInfo: FootballFieldInfo? = null
        // Each bit still set marks a property that was absent from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    yardsGained = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // An explicit JSON null for "n" throws instead of being stored, because
                    // numPlays is not nullable.
                    numPlays = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("numPlays", "n", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    time = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    possessionTeamId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    result = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    plays = nullableListOfFootballPlayAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    fieldInfo = nullableFootballFieldInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -128 is -1 with the low seven bits cleared, which means every key from "y" to "fi" was
        // read. In that case numPlays!! cannot fail, because branch 1 either set it or threw.
        if (mask0 == -128) {
            return Drive(
                yardsGained = yardsGained,
                numPlays = numPlays!!,
                time = time,
                possessionTeamId = possessionTeamId,
                result = result,
                plays = plays,
                fieldInfo = fieldInfo,
            )
        }
        // Some properties were absent; the synthetic defaults constructor fills them in.
        val localConstructor: Constructor<Drive> = this.constructorRef
            ?: Drive::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                Int::class.javaPrimitiveType, String::class.java, Int::class.javaObjectType,
                String::class.java, List::class.java, FootballFieldInfo::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        // Example: JSON with only "y" and "n" leaves mask0 = -1 & ~0x3 = -4. The bits for time
        // through fieldInfo stay set, so those parameters take their declared defaults. The
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(
            yardsGained,
            numPlays,
            time,
            possessionTeamId,
            result,
            plays,
            fieldInfo,
            mask0,
            null
        )
    }

    /**
     * A null Drive is rejected rather than written as JSON null. Null properties are written or
     * dropped according to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Drive?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("y")
        nullableIntAdapter.toJson(writer, value_.yardsGained)
        writer.name("n")
        intAdapter.toJson(writer, value_.numPlays)
        writer.name("t")
        nullableStringAdapter.toJson(writer, value_.time)
        writer.name("tm")
        nullableIntAdapter.toJson(writer, value_.possessionTeamId)
        writer.name("r")
        nullableStringAdapter.toJson(writer, value_.result)
        writer.name("p")
        nullableListOfFootballPlayAdapter.toJson(writer, value_.plays)
        writer.name("fi")
        nullableFootballFieldInfoAdapter.toJson(writer, value_.fieldInfo)
        writer.endObject()
    }
}
