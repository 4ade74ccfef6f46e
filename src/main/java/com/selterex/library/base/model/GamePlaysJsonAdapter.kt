/*
 * Converts GamePlays to and from a JSON object keyed by the short names p, s, pe, fp, fs, bp, bs
 * and bst. fromJson walks the object once, matching each name by index against the options table,
 * decoding through a list adapter chosen by element type and clearing one mask bit per field seen;
 * unknown names are skipped. The mask then picks between the plain constructor, when all eight
 * fields were seen, and Kotlin's default-argument constructor, looked up by reflection and cached
 * in constructorRef. toJson writes the same eight names in a fixed order.
 */
package com.selterex.library.base.model

import com.selterex.library.base.model.baseball.BaseballPlaysStatus
import com.selterex.library.base.model.baseball.Inning
import com.selterex.library.base.model.football.Drive
import com.selterex.library.base.model.football.FootballPlay
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GamePlaysJsonAdapter(
        moshi: Moshi
) : JsonAdapter<GamePlays>() {
    /**
     * Index order here is what the when branches in fromJson rely on: "p" is 0 through "bst" is 7,
     * so reordering these names without the branches would route values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("p", "s", "pe", "fp", "fs", "bp",
            "bs", "bst")

    /**
     * This one adapter serves plays, scores and penaltyPlays, which all hold lists of Play.
     */
    private val nullableListOfPlayAdapter: JsonAdapter<List<Play>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Play::class.java), emptySet(),
            "plays")

    private val nullableListOfDriveAdapter: JsonAdapter<List<Drive>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Drive::class.java), emptySet(),
            "drives")

    private val nullableListOfFootballPlayAdapter: JsonAdapter<List<FootballPlay>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, FootballPlay::class.java),
            emptySet(), "footballScores")

    /**
     * Shared by innings and baseballScores, both read as lists of Inning.
     */
    private val nullableListOfInningAdapter: JsonAdapter<List<Inning>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Inning::class.java),
            emptySet(), "innings")

    private val nullableBaseballPlaysStatusAdapter: JsonAdapter<BaseballPlaysStatus?> =
            moshi.adapter(BaseballPlaysStatus::class.java, emptySet(), "baseballPlaysStatus")

    @Volatile
    private var constructorRef: Constructor<GamePlays>? = null

    /**
     * Capacity 31 is the exact length: 21 for "GeneratedJsonAdapter(", 9 for "GamePlays" and 1 for
     * ')'.
     */
    override fun toString(): String = buildString(31) {
            append("GeneratedJsonAdapter(").append("GamePlays").append(')') }

    override fun fromJson(reader: JsonReader): GamePlays? {
        reader.beginObject()
        // -1 has all 32 bits set; bit i (0 to 7) stays set until field i is read, and a bit still
        // set later tells the default constructor to use that parameter's default.
        var _mask = -1
        var plays: List<Play>? = null
        var scores: List<Play>? = null
        var penaltyPlays: List<Play>? = null
        var drives: List<Drive>? = null
        var footballScores: List<FootballPlay>? = null
        var innings: List<Inning>? = null
        var baseballScores: List<Inning>? = null
        var baseballPlaysStatus: BaseballPlaysStatus? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    plays = nullableListOfPlayAdapter.fromJson(reader)
                    // Clears bit 0. An explicit JSON null also clears the bit, so an explicit null
                    // and a missing key both end as null but take different constructor paths.
                    _mask = _mask and 0xfffffffe.toInt()
                }
                1 -> {
                    scores = nullableListOfPlayAdapter.fromJson(reader)
                    _mask = _mask and 0xfffffffd.toInt()
                }
                2 -> {
                    penaltyPlays = nullableListOfPlayAdapter.fromJson(reader)
                    _mask = _mask and 0xfffffffb.toInt()
                }
                3 -> {
                    drives = nullableListOfDriveAdapter.fromJson(reader)
                    _mask = _mask and 0xfffffff7.toInt()
                }
                4 -> {
                    footballScores = nullableListOfFootballPlayAdapter.fromJson(reader)
                    _mask = _mask and 0xffffffef.toInt()
                }
                5 -> {
                    innings = nullableListOfInningAdapter.fromJson(reader)
                    _mask = _mask and 0xffffffdf.toInt()
                }
                6 -> {
                    baseballScores = nullableListOfInningAdapter.fromJson(reader)
                    _mask = _mask and 0xffffffbf.toInt()
                }
                7 -> {
                    baseballPlaysStatus = nullableBaseballPlaysStatusAdapter.fromJson(reader)
                    _mask = _mask and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops the unmatched name, then skipValue discards its whole value,
                    // nested arrays and objects included, so the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff00 means bits 0 to 7 are all cleared, i.e. every key appeared, so no defaults
        // are needed and the primary constructor is called directly.
        return if (_mask == 0xffffff00.toInt()) {
            GamePlays(
                    plays = plays,
                    scores = scores,
                    penaltyPlays = penaltyPlays,
                    drives = drives,
                    footballScores = footballScores,
                    innings = innings,
                    baseballScores = baseballScores,
                    baseballPlaysStatus = baseballPlaysStatus
            )
        } else {
            // The synthetic constructor takes the eight properties, then the int mask, then a
            // marker. Example: only p and bst present gives mask 0xffffff7e, leaving bits 1 to 6
            // set, so scores through baseballScores take their defaults of null.
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            val localConstructor: Constructor<GamePlays> = this.constructorRef ?:
                    GamePlays::class.java.getDeclaredConstructor(List::class.java, List::class.java,
                    List::class.java, List::class.java, List::class.java, List::class.java,
                    List::class.java, BaseballPlaysStatus::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // The trailing null fills the marker parameter; values passed at still-masked
            // positions are replaced by the defaults.
            localConstructor.newInstance(
                    plays,
                    scores,
                    penaltyPlays,
                    drives,
                    footballScores,
                    innings,
                    baseballScores,
                    baseballPlaysStatus,
                    _mask,
                    null
            )
        }
    }

    /**
     * A null value is rejected instead of written; wrapping the adapter with nullSafe() is how a
     * whole-object JSON null gets emitted.
     */
    override fun toJson(writer: JsonWriter, value: GamePlays?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All eight names are written even when a property is null; whether the null values appear
        // in the output depends on the writer's serializeNulls setting.
        writer.name("p")
        nullableListOfPlayAdapter.toJson(writer, value.plays)
        writer.name("s")
        nullableListOfPlayAdapter.toJson(writer, value.scores)
        writer.name("pe")
        nullableListOfPlayAdapter.toJson(writer, value.penaltyPlays)
        writer.name("fp")
        nullableListOfDriveAdapter.toJson(writer, value.drives)
        writer.name("fs")
        nullableListOfFootballPlayAdapter.toJson(writer, value.footballScores)
        writer.name("bp")
        nullableListOfInningAdapter.toJson(writer, value.innings)
        writer.name("bs")
        nullableListOfInningAdapter.toJson(writer, value.baseballScores)
        writer.name("bst")
        nullableBaseballPlaysStatusAdapter.toJson(writer, value.baseballPlaysStatus)
        writer.endObject()
    }
}
