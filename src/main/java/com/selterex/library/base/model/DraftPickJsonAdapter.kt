/*
 * Converts DraftPick objects to and from JSON objects whose keys are short codes, such as r for
 * round and fn for firstName. fromJson reads keys in any order into local variables and hands each
 * value to an adapter for its type obtained from Moshi. It records which optional keys appeared in
 * a bitmask. When every optional key appeared it calls the primary constructor directly; otherwise
 * it calls a reflected constructor that takes the mask and lets DraftPick supply defaults for the
 * absent properties. toJson writes every property back under the same short keys.
 */
package com.selterex.library.base.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DraftPickJsonAdapter(moshi: Moshi) : JsonAdapter<DraftPick>() {
    /**
     * selectName returns the position of the matched key in this list, so this order must match
     * the when branches in fromJson: index 0 is round and index 15 is info.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("r", "rd", "rp", "op", "t", "ft", "fn",
            "ln", "p", "s", "h", "w", "ht", "tr", "pi", "i")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "round")
    /**
     * One adapter per value type is shared by every property of that type, so this adapter reads
     * and writes firstName, school, height and the other strings even though it is labelled
     * roundStr.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "roundStr")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "fromTeamId")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "pickIn")
    private val nullableDraftPickInfoAdapter: JsonAdapter<DraftPickInfo?> =
            moshi.adapter(DraftPickInfo::class.java, emptySet(), "info")

    @Volatile
    private var constructorRef: Constructor<DraftPick>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"DraftPick"})"
    }

    override fun fromJson(reader: JsonReader): DraftPick? {
        var round: Int? = null
        var roundStr: String? = null
        var roundPick: Int? = null
        var overallPick: Int? = null
        var teamId: Int? = null
        var fromTeamId: Int? = null
        var firstName: String? = null
        var lastName: String? = null
        var position: String? = null
        var school: String? = null
        var height: String? = null
        var weight: String? = null
        var homeTown: String? = null
        var timeRemaining: Int? = null
        var pickIn: Boolean? = null
        var info: DraftPickInfo? = null
        // Bits are cleared for each optional property that was present
        var mask0 = -1
        // mask0 starts as all ones. Bit n stands for constructor parameter n, and each optional
        // key found clears its bit; for example, ft clears bit 5 through 0xffffffdf.
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys take branch -1 and are skipped together with their whole value, nested
            // objects included. If a key repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The required keys r, rp, op and t never touch the mask. A JSON null for any
                    // of them fails at once with an error that names both the property and its
                    // key.
                    round = intAdapter.fromJson(reader)
                    if (round == null) {
                        throw Util.unexpectedNull("round", "r", reader)
                    }
                }
                1 -> {
                    roundStr = nullableStringAdapter.fromJson(reader)
                    // A key that is present with an explicit null still clears its bit, so null
                    // reaches the constructor rather than the property's default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    roundPick = intAdapter.fromJson(reader)
                    if (roundPick == null) {
                        throw Util.unexpectedNull("roundPick", "rp", reader)
                    }
                }
                3 -> {
                    overallPick = intAdapter.fromJson(reader)
                    if (overallPick == null) {
                        throw Util.unexpectedNull("overallPick", "op", reader)
                    }
                }
                4 -> {
                    teamId = intAdapter.fromJson(reader)
                    if (teamId == null) {
                        throw Util.unexpectedNull("teamId", "t", reader)
                    }
                }
                5 -> {
                    fromTeamId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    position = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    school = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    height = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    weight = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    homeTown = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    timeRemaining = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    pickIn = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    info = nullableDraftPickInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // Required bits 0, 2, 3 and 4 are never cleared and the upper 16 bits are never touched.
        // 0xffff001d is therefore what remains once all twelve optional bits (bit 1 and bits 5 to
        // 15) have been cleared. If only fn was missing, mask0 is 0xffff005d and the else branch
        // runs.
        if (mask0 == 0xffff001d.toInt()) {
            // All optional properties were present, so the primary constructor can be used.
            return DraftPick(
                    round = round ?: throw Util.missingProperty("round", "r", reader),
                    roundStr = roundStr,
                    roundPick = roundPick ?: throw Util.missingProperty("roundPick", "rp", reader),
                    overallPick = overallPick ?: throw Util.missingProperty("overallPick", "op", reader),
                    teamId = teamId ?: throw Util.missingProperty("teamId", "t", reader),
                    fromTeamId = fromTeamId,
                    firstName = firstName,
                    lastName = lastName,
                    position = position,
                    school = school,
                    height = height,
                    weight = weight,
                    homeTown = homeTown,
                    timeRemaining = timeRemaining,
                    pickIn = pickIn,
                    info = info
            )
        } else {
            // The parameter list mirrors DraftPick's constructor plus two trailing extras, the Int
            // mask and the marker type, which matches Kotlin's synthetic constructor for default
            // arguments. Any change to DraftPick's properties requires this list and the arguments
            // below to change with it.
            val localConstructor: Constructor<DraftPick> =
                    this.constructorRef ?:
                    DraftPick::class.java.getDeclaredConstructor(
                            Int::class.javaPrimitiveType, String::class.java,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaObjectType,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, Int::class.javaObjectType, Boolean::class.javaObjectType,
                            DraftPickInfo::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Absent optional properties are still passed as null, but their set bits in mask0
            // make the constructor use the declared defaults instead. Required properties missing
            // from the JSON throw missingProperty before the call is made.
            return localConstructor.newInstance(
                    round ?: throw Util.missingProperty("round", "r", reader),
                    roundStr,
                    roundPick ?: throw Util.missingProperty("roundPick", "rp", reader),
                    overallPick ?: throw Util.missingProperty("overallPick", "op", reader),
                    teamId ?: throw Util.missingProperty("teamId", "t", reader),
                    fromTeamId,
                    firstName,
                    lastName,
                    position,
                    school,
                    height,
                    weight,
                    homeTown,
                    timeRemaining,
                    pickIn,
                    info,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DraftPick?) {
        if (value_ == null) {
            // Null input is rejected rather than written as JSON null; callers that need null
            // output wrap the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All sixteen keys are written in a fixed order, nullable ones included. Whether a
        // null-valued key appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("r")
        intAdapter.toJson(writer, value_.round)
        writer.name("rd")
        nullableStringAdapter.toJson(writer, value_.roundStr)
        writer.name("rp")
        intAdapter.toJson(writer, value_.roundPick)
        writer.name("op")
        intAdapter.toJson(writer, value_.overallPick)
        writer.name("t")
        intAdapter.toJson(writer, value_.teamId)
        writer.name("ft")
        nullableIntAdapter.toJson(writer, value_.fromTeamId)
        writer.name("fn")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("ln")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("p")
        nullableStringAdapter.toJson(writer, value_.position)
        writer.name("s")
        nullableStringAdapter.toJson(writer, value_.school)
        writer.name("h")
        nullableStringAdapter.toJson(writer, value_.height)
        writer.name("w")
        nullableStringAdapter.toJson(writer, value_.weight)
        writer.name("ht")
        nullableStringAdapter.toJson(writer, value_.homeTown)
        writer.name("tr")
        nullableIntAdapter.toJson(writer, value_.timeRemaining)
        writer.name("pi")
        nullableBooleanAdapter.toJson(writer, value_.pickIn)
        writer.name("i")
        nullableDraftPickInfoAdapter.toJson(writer, value_.info)
        writer.endObject()
    }
}
