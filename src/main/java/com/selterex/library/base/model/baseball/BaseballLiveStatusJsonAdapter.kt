/*
 * Converts BaseballLiveStatus to and from JSON objects with nine short keys. Only fieldInfo ("fi")
 * is a constructor parameter, and it is tracked in a bitmask as in the field-info adapter. The
 * other eight values are assigned to mutable properties after construction. Each has a companion
 * Set flag, so a key present with JSON null overwrites its property with null, while an absent key
 * leaves the value the class initialises it to. Nested "fi" objects are delegated to the adapter
 * Moshi supplies for BaseballFieldInfo.
 */
package com.selterex.library.base.model.baseball

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter for [BaseballLiveStatus].
 */
class BaseballLiveStatusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BaseballLiveStatus>() {
    /**
     * Indices follow this order: 0 is "fi", 1 is "f", and so on up to 8 for "t". The when branches
     * below rely on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fi", "f", "h", "p", "pd", "s1", "s2", "tk", "t")
    private val nullableBaseballFieldInfoAdapter: JsonAdapter<BaseballFieldInfo?> =
        moshi.adapter(BaseballFieldInfo::class.java, emptySet(), "fieldInfo")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "flag")
    /**
     * Boxed classes here and for Int let the adapters accept and return null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "highlight")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "period")

    @Volatile
    private var constructorRef: Constructor<BaseballLiveStatus>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("BaseballLiveStatus").append(')')
    }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): BaseballLiveStatus {
        reader.beginObject()
        // Each bit cleared marks a constructor parameter read from the JSON
        var mask = -1
        var fieldInfo: BaseballFieldInfo? = null
        var flag: String? = null
        // These are plain booleans rather than mask bits because these values are set through
        // properties, not passed to a constructor.
        var flagSet = false
        var highlight: Boolean? = null
        var highlightSet = false
        var period: Int? = null
        var periodSet = false
        var periodDisplay: String? = null
        var periodDisplaySet = false
        var statusline1: String? = null
        var statusline1Set = false
        var statusline2: String? = null
        var statusline2Set = false
        var ticker: String? = null
        var tickerSet = false
        var time: String? = null
        var timeSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped and change neither the mask nor any Set flag.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Clearing bit 0 is the only mask change in this loop.
                    fieldInfo = nullableBaseballFieldInfoAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    flag = nullableStringAdapter.fromJson(reader)
                    flagSet = true
                }
                2 -> {
                    highlight = nullableBooleanAdapter.fromJson(reader)
                    highlightSet = true
                }
                3 -> {
                    period = nullableIntAdapter.fromJson(reader)
                    periodSet = true
                }
                4 -> {
                    periodDisplay = nullableStringAdapter.fromJson(reader)
                    periodDisplaySet = true
                }
                5 -> {
                    statusline1 = nullableStringAdapter.fromJson(reader)
                    statusline1Set = true
                }
                6 -> {
                    statusline2 = nullableStringAdapter.fromJson(reader)
                    statusline2Set = true
                }
                7 -> {
                    ticker = nullableStringAdapter.fromJson(reader)
                    tickerSet = true
                }
                8 -> {
                    time = nullableStringAdapter.fromJson(reader)
                    timeSet = true
                }
            }
        }
        reader.endObject()

        // -2 is -1 with bit 0 cleared, meaning "fi" was read. Otherwise the mask stays -1 and the
        // synthetic constructor applies fieldInfo's default.
        val result = if (mask == -2) {
            BaseballLiveStatus(
                fieldInfo = fieldInfo
            )
        } else {
            // Missing parameters fall back to their defaults through the synthetic constructor
            val constructor = constructorRef
                ?: BaseballLiveStatus::class.java.getDeclaredConstructor(
                    BaseballFieldInfo::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // With mask -1, the fieldInfo argument passed here is ignored and the default is used
            // instead.
            constructor.newInstance(fieldInfo, mask, null)
        }
        // This runs after construction, so these assignments override any values set by the
        // constructor or the property initialisers.
        result.apply {
            if (flagSet) {
                // Inside apply, this.flag is the property and flag is the local read above; the
                // explicit receiver keeps them apart.
                this.flag = flag
            }
            if (highlightSet) {
                this.highlight = highlight
            }
            if (periodSet) {
                this.period = period
            }
            if (periodDisplaySet) {
                this.periodDisplay = periodDisplay
            }
            if (statusline1Set) {
                // The local is named statusline1 while the property is statusLine1; both must stay
                // in step if either is renamed.
                this.statusLine1 = statusline1
            }
            if (statusline2Set) {
                this.statusLine2 = statusline2
            }
            if (tickerSet) {
                this.ticker = ticker
            }
            if (timeSet) {
                this.time = time
            }
        }
        return result
    }

    /**
     * Rejects null like the field-info adapter, then writes the nine keys in the same order as the
     * options list.
     */
    override fun toJson(writer: JsonWriter, value: BaseballLiveStatus?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fi")
        nullableBaseballFieldInfoAdapter.toJson(writer, value.fieldInfo)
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
