/*
 * Reads and writes Pitcher JSON for Moshi, which finds this adapter by its name for the
 * @JsonClass-annotated Pitcher, so nothing here calls it directly. fromJson matches each key
 * against options by position, stores the value in a local and clears one bit in mask0 for each
 * key seen. When all nine keys were present it calls the Pitcher constructor directly. Otherwise
 * it calls, by reflection, the constructor that takes that mask and fills the unseen fields with
 * their defaults, and it caches that constructor. toJson writes every field back under the same
 * short keys.
 */
package com.selterex.library.base.model.baseball

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class PitcherJsonAdapter(moshi: Moshi) : JsonAdapter<Pitcher>() {
    /**
     * Key order sets the index selectName returns, so it must match the when branches and bit
     * values in fromJson: "n" is index 0 and bit 1, up to "er" at index 8 and bit 256.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("n", "j", "p", "l", "t", "era", "ip", "r",
        "er")
    /**
     * One nullable String adapter serves all eight String fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * The boxed Integer type lets teamId read and write JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "teamId")

    /**
     * Caches the reflective constructor once it is found. Without locking, two threads may both
     * look it up, and the later write just replaces an equal value.
     */
    @Volatile
    private var constructorRef: Constructor<Pitcher>? = null

    override fun fromJson(reader: JsonReader): Pitcher {
        // All bits start set. A set bit means the key was not seen, so its field takes its
        // default.
        var mask0 = -1
        var name: String? = null
        var number: String? = null
        var position: String? = null
        var leaguePlayerId: String? = null
        var teamId: Int? = null
        var era: String? = null
        var inningsPitched: String? = null
        var record: String? = null
        var earnedRuns: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped together with their values, so unknown
                    // fields do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so a present null and a missing
                    // key differ only in the mask.
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    number = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    position = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    leaguePlayerId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    teamId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    era = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (32.inv())
                }
                6 -> {
                    inningsPitched = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (64.inv())
                }
                7 -> {
                    record = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (128.inv())
                }
                8 -> {
                    earnedRuns = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (256.inv())
                }
            }
        }
        reader.endObject()
        // -512 is -1 with the low nine bits cleared, which means every key appeared at least once.
        if (mask0 == -512) {
            return Pitcher(
                name = name,
                number = number,
                position = position,
                leaguePlayerId = leaguePlayerId,
                teamId = teamId,
                era = era,
                inningsPitched = inningsPitched,
                record = record,
                earnedRuns = earnedRuns)
        } else {
            // Looks up the constructor taking the nine fields, an Int mask and a marker argument,
            // and stores it in constructorRef for later reads.
            @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") val localConstructor: Constructor<Pitcher> =
                    this.constructorRef ?: Pitcher::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Passes the mask so unseen fields get their defaults, which are all null for Pitcher,
            // and passes null for the marker.
            return localConstructor.newInstance(name, number, position, leaguePlayerId, teamId, era, inningsPitched,
                    record, earnedRuns, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Pitcher?) {
        if (value_ == null) {
            // A null Pitcher is rejected here. Wrapping this adapter with nullSafe() writes null
            // instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            // Every key is written, null values included. Whether a null pair appears in the
            // output depends on the writer's serializeNulls setting.
            writer.name("n")
            nullableStringAdapter.toJson(writer, value_.name)
            writer.name("j")
            nullableStringAdapter.toJson(writer, value_.number)
            writer.name("p")
            nullableStringAdapter.toJson(writer, value_.position)
            writer.name("l")
            nullableStringAdapter.toJson(writer, value_.leaguePlayerId)
            writer.name("t")
            nullableIntAdapter.toJson(writer, value_.teamId)
            writer.name("era")
            nullableStringAdapter.toJson(writer, value_.era)
            writer.name("ip")
            nullableStringAdapter.toJson(writer, value_.inningsPitched)
            writer.name("r")
            nullableStringAdapter.toJson(writer, value_.record)
            writer.name("er")
            nullableStringAdapter.toJson(writer, value_.earnedRuns)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Pitcher)"
    }
}
