/*
 * Converts BaseballPlaysStatus to and from JSON using the key p for the pitcher, b for the batter
 * and d for the on-deck player. Each nested object is handled by a Moshi adapter for Pitcher or
 * Batter. fromJson tracks which keys are present in a bit mask. It uses the primary constructor
 * when all three keys appeared, and otherwise the reflected defaults constructor cached in
 * constructorRef. toJson writes the three keys in the same order.
 */
package com.selterex.library.base.model.baseball

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BaseballPlaysStatusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BaseballPlaysStatus>() {

    private val options: JsonReader.Options = JsonReader.Options.of("p", "b", "d")

    private val nullablePitcherAdapter: JsonAdapter<Pitcher?> = moshi.adapter(
        Pitcher::class.java,
        emptySet(), "pitcher"
    )

    /**
     * Shared by batter and onDeck, since both hold a Batter.
     */
    private val nullableBatterAdapter: JsonAdapter<Batter?> = moshi.adapter(
        Batter::class.java,
        emptySet(), "batter"
    )

    override fun fromJson(reader: JsonReader): BaseballPlaysStatus {
        var pitcher: Pitcher? = null
        var batter: Batter? = null
        var onDeck: Batter? = null

        // One bit per property; a bit is cleared once its property has been read
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {

            // The branch numbers follow the order of the names in options, and each branch clears
            // the bit with the same index.
            when (reader.selectName(options)) {
                0 -> {
                    pitcher = nullablePitcherAdapter.fromJson(reader)
                    mask = mask and 0b0001.inv()
                }
                1 -> {
                    batter = nullableBatterAdapter.fromJson(reader)
                    mask = mask and 0b0010.inv()
                }
                2 -> {
                    onDeck = nullableBatterAdapter.fromJson(reader)
                    mask = mask and 0b0100.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0b0111.inv() means bits 0 to 2 are all clear, so p, b and d all appeared. For example,
        // JSON with only p leaves bits 1 and 2 set, so batter and onDeck take their declared
        // defaults through the defaults constructor.
        if (mask == 0b0111.inv()) {
            return BaseballPlaysStatus(
                pitcher, batter, onDeck
            )
        } else {
            // The parameter list is the three properties, then the int mask and the marker type,
            // matching the synthetic constructor Kotlin creates for a class whose parameters have
            // default values.
            val constructor = this.constructorRef ?: BaseballPlaysStatus::class.java.getDeclaredConstructor(
                Pitcher::class.java, Batter::class.java,
                Batter::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }

            return constructor.newInstance(
                pitcher, batter,
                onDeck, mask, null
            )
        }
    }

    @Volatile
    private var constructorRef: Constructor<BaseballPlaysStatus>? = null

    override fun toJson(writer: JsonWriter, value_: BaseballPlaysStatus?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("p")
        nullablePitcherAdapter.toJson(writer, value_.pitcher)

        writer.name("b")
        nullableBatterAdapter.toJson(writer, value_.batter)

        writer.name("d")
        nullableBatterAdapter.toJson(writer, value_.onDeck)

        writer.endObject()
    }

    override fun toString(): String {
        // 41 is the exact length of the result: 21 characters of prefix, 19 for the class name and
        // 1 for the closing parenthesis.
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("BaseballPlaysStatus").append(')')
        }
    }


}
