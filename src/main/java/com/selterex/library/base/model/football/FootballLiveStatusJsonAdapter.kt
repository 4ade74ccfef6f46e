/*
 * Reads and writes FootballLiveStatus as a JSON object with short keys through Moshi. fromJson
 * matches each name against options and passes its value to a shared adapter for that type. It
 * notes which of the eight constructor keys appeared in a bit mask, and which inherited LiveStatus
 * keys appeared in booleans. It then builds the object with the plain constructor when all eight
 * are present, and with the default-arguments constructor otherwise. Inherited properties are
 * copied only for keys that were seen. toJson writes all sixteen keys in a fixed order.
 */
package com.selterex.library.base.model.football

import com.selterex.library.base.model.HomeAwayValues
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class FootballLiveStatusJsonAdapter(
		moshi: Moshi
) : JsonAdapter<FootballLiveStatus>() {
	/**
	 * A name's position here is the number selectName returns in fromJson's when. The first eight
	 * are constructor parameters and the rest are LiveStatus properties, so reordering this list
	 * breaks the mapping.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("yn", "ys", "yl", "dw",
		"tg", "tm", "fi", "to", "f", "h", "p", "pd", "s1", "s2", "tk", "t")

	/**
	 * One Int? adapter serves every integer key, including period.
	 */
	private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
		emptySet(), "yardLineNumber")

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
		emptySet(), "yardLineFull")

	private val nullableFootballFieldInfoAdapter: JsonAdapter<FootballFieldInfo?> =
			moshi.adapter(FootballFieldInfo::class.java, emptySet(), "fieldInfo")

	private val nullableHomeAwayValuesAdapter: JsonAdapter<HomeAwayValues?> =
			moshi.adapter(HomeAwayValues::class.java, emptySet(), "timeOuts")

	private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
		Boolean::class.javaObjectType, emptySet(), "highlight")

	/**
	 * The reflective constructor is cached once looked up. Volatile makes it visible across
	 * threads, and two threads racing may both look it up and store an equivalent constructor.
	 */
	@Volatile
	private var constructorRef: Constructor<FootballLiveStatus>? = null

	override fun toString(): String = buildString(40) {
		append("GeneratedJsonAdapter(").append("FootballLiveStatus").append(')')
	}

	override fun fromJson(reader: JsonReader): FootballLiveStatus {
		var yardLineNumber: Int? = null
		var yardLineSideTeamId: Int? = null
		var yardLineFull: String? = null
		var down: Int? = null
		var yardsToGo: Int? = null
		var possessionTeamId: Int? = null
		var fieldInfo: FootballFieldInfo? = null
		var timeOuts: HomeAwayValues? = null
		var flag: String? = null
		var highlight: Boolean? = null
		var period: Int? = null
		var periodDisplay: String? = null
		var statusLine1: String? = null
		var statusLine2: String? = null
		var ticker: String? = null
		var time: String? = null
		// All bits start set. Each of the low eight bits stands for one constructor parameter and
		// is cleared when its key appears, so a bit still set means "use the default".
		var mask0 = -1
		var flagSet = false
		var highlightSet = false
		var periodSet = false
		var periodDisplaySet = false
		var statusLine1Set = false
		var statusLine2Set = false
		var tickerSet = false
		var timeSet = false

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					// An explicit JSON null still clears the bit, so the value counts as given.
					yardLineNumber = nullableIntAdapter.fromJson(reader)
					mask0 = mask0 and 0x01.inv()
				}
				1 -> {
					yardLineSideTeamId = nullableIntAdapter.fromJson(reader)
					mask0 = mask0 and 0x02.inv()
				}
				2 -> {
					yardLineFull = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0x04.inv()
				}
				3 -> {
					down = nullableIntAdapter.fromJson(reader)
					mask0 = mask0 and 0x08.inv()
				}
				4 -> {
					yardsToGo = nullableIntAdapter.fromJson(reader)
					mask0 = mask0 and 0x10.inv()
				}
				5 -> {
					possessionTeamId = nullableIntAdapter.fromJson(reader)
					mask0 = mask0 and 0x20.inv()
				}
				6 -> {
					fieldInfo = nullableFootballFieldInfoAdapter.fromJson(reader)
					mask0 = mask0 and 0x40.inv()
				}
				7 -> {
					timeOuts = nullableHomeAwayValuesAdapter.fromJson(reader)
					mask0 = mask0 and 0x80.inv()
				}
				// Inherited properties are not constructor parameters, so their presence is
				// tracked with booleans instead of mask bits.
				8 -> {
					flag = nullableStringAdapter.fromJson(reader)
					flagSet = true
				}
				9 -> {
					highlight = nullableBooleanAdapter.fromJson(reader)
					highlightSet = true
				}
				10 -> {
					period = nullableIntAdapter.fromJson(reader)
					periodSet = true
				}
				11 -> {
					periodDisplay = nullableStringAdapter.fromJson(reader)
					periodDisplaySet = true
				}
				12 -> {
					statusLine1 = nullableStringAdapter.fromJson(reader)
					statusLine1Set = true
				}
				13 -> {
					statusLine2 = nullableStringAdapter.fromJson(reader)
					statusLine2Set = true
				}
				14 -> {
					ticker = nullableStringAdapter.fromJson(reader)
					tickerSet = true
				}
				15 -> {
					time = nullableStringAdapter.fromJson(reader)
					timeSet = true
				}
			}
		}
		reader.endObject()
		// 0xffffff00 means all eight low bits are cleared, that is, every constructor key
		// appeared. With only "yn" and "dw" present, mask0 is -1 with 0x01 and 0x08 cleared,
		// 0xfffffff6, so the else branch runs.
		return if (mask0 == 0xffffff00.toInt()) {
			FootballLiveStatus(yardLineNumber, yardLineSideTeamId, yardLineFull,
				down, yardsToGo, possessionTeamId, fieldInfo, timeOuts).apply {
				// A property is overwritten only when its key appeared, so absent keys keep
				// whatever value LiveStatus starts with.
				this.flag = if (flagSet) flag else this.flag
				this.highlight = if (highlightSet) highlight else this.highlight
				this.period = if (periodSet) period else this.period
				this.periodDisplay = if (periodDisplaySet) periodDisplay else
					this.periodDisplay
				this.statusLine1 = if (statusLine1Set) statusLine1 else this.statusLine1
				this.statusLine2 = if (statusLine2Set) statusLine2 else this.statusLine2
				this.ticker = if (tickerSet) ticker else this.ticker
				this.time = if (timeSet) time else this.time
			}
		} else {
			// This is Kotlin's synthetic default-arguments constructor: the eight parameters, then
			// an Int mask, then a marker. It substitutes declared defaults for each parameter
			// whose mask bit is set.
			val localConstructor = constructorRef ?:
					FootballLiveStatus::class.java.getDeclaredConstructor(
							java.lang.Integer::class.javaObjectType, java.lang.Integer::class.javaObjectType,
							String::class.java, java.lang.Integer::class.javaObjectType,
							java.lang.Integer::class.javaObjectType, java.lang.Integer::class.javaObjectType,
							FootballFieldInfo::class.java, HomeAwayValues::class.java,
							Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
			// The trailing null fills the marker parameter, and mask0 tells the constructor which
			// arguments to replace with defaults.
			localConstructor.newInstance(yardLineNumber, yardLineSideTeamId,
				yardLineFull, down, yardsToGo, possessionTeamId, fieldInfo,
				timeOuts, mask0, null)
					.apply {
						this.flag = if (flagSet) flag else this.flag
						this.highlight = if (highlightSet) highlight else this.highlight
						this.period = if (periodSet) period else this.period
						this.periodDisplay = if (periodDisplaySet) periodDisplay else
							this.periodDisplay
						this.statusLine1 = if (statusLine1Set) statusLine1 else
							this.statusLine1
						this.statusLine2 = if (statusLine2Set) statusLine2 else
							this.statusLine2
						this.ticker = if (tickerSet) ticker else this.ticker
						this.time = if (timeSet) time else this.time
					}
		}
	}

	override fun toJson(writer: JsonWriter,
	                    value_: FootballLiveStatus?) {
		// A null top-level value is rejected; nullSafe() wraps this adapter to allow it.
		val value = value_ ?: throw NullPointerException("value_ was null! Wrap " +
				"in .nullSafe() to write nullable values.")
		// Every key is written even when its value is null; whether null entries appear in the
		// output depends on the writer's serializeNulls setting.
		writer.beginObject()
		writer.name("yn")
		nullableIntAdapter.toJson(writer, value.yardLineNumber)
		writer.name("ys")
		nullableIntAdapter.toJson(writer, value.yardLineSideTeamId)
		writer.name("yl")
		nullableStringAdapter.toJson(writer, value.yardLineFull)
		writer.name("dw")
		nullableIntAdapter.toJson(writer, value.down)
		writer.name("tg")
		nullableIntAdapter.toJson(writer, value.yardsToGo)
		writer.name("tm")
		nullableIntAdapter.toJson(writer, value.possessionTeamId)
		writer.name("fi")
		nullableFootballFieldInfoAdapter.toJson(writer, value.fieldInfo)
		writer.name("to")
		nullableHomeAwayValuesAdapter.toJson(writer, value.timeOuts)
		writer.name("f")
		nullableStringAdapter.toJson(writer, value.flag)
		writer.name("h")
		nullableBooleanAdapter.toJson(writer, value.highlight)
		writer.name("p")
		nullableIntAdapter.toJson(writer, value.period)
		writer.name("pd")
		nullableStringAdapter.toJson(writer, value.periodDisplay)
		writer.name("s1")
		nullableStringAdapter.toJson(writer, value.statusLine1)
		writer.name("s2")
		nullableStringAdapter.toJson(writer, value.statusLine2)
		writer.name("tk")
		nullableStringAdapter.toJson(writer, value.ticker)
		writer.name("t")
		nullableStringAdapter.toJson(writer, value.time)
		writer.endObject()
	}
}
