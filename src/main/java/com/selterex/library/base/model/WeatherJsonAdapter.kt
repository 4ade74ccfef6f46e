/*
 * Converts Weather to and from a JSON object with keys c, w and i, any of which may be absent or
 * null. fromJson records the keys that appeared in a bit mask. When all three appeared it calls
 * the constructor directly. Otherwise it looks up, caches and calls the reflected defaults
 * constructor so Weather's own defaults fill the absent ones. toJson writes all three keys in
 * fixed order.
 */
package com.selterex.library.base.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WeatherJsonAdapter(moshi: Moshi) : JsonAdapter<Weather>() {
    private val options: JsonReader.Options = JsonReader.Options.of("c", "w", "i")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "conditions")
    @Volatile
    private var constructorRef: Constructor<Weather>? = null

    override fun fromJson(reader: JsonReader): Weather {
        var conditions: String? = null
        var winds: String? = null
        var indoors: String? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    conditions = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    winds = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    indoors = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0 to 2 cleared, so all keys were seen. Example: {"c":"Sunny"} gives
        // mask -2 with the w and i bits still set, and takes the reflected path. A key given as
        // explicit null still clears its bit, so null is passed instead of the default.
        if (mask == -8) {
            return Weather(conditions, winds, indoors)
        }
        val constructor = constructorRef ?: Weather::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        // The trailing null fills the marker parameter, and mask selects which arguments Weather
        // replaces with defaults.
        return constructor.newInstance(conditions, winds, indoors, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: Weather?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("c")
        nullableStringAdapter.toJson(writer, value.conditions)
        writer.name("w")
        nullableStringAdapter.toJson(writer, value.winds)
        writer.name("i")
        nullableStringAdapter.toJson(writer, value.indoors)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Weather)"
}
