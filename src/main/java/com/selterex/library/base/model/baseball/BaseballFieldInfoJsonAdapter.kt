package com.selterex.library.base.model.baseball

import com.squareup.moshi.JsonReader
import com.squareup.moshi.h
import com.squareup.moshi.p
import com.squareup.moshi.r
import com.squareup.moshi.u
import com.squareup.moshi.v.c_2
import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter for [BaseballFieldInfo].
 */
class BaseballFieldInfoJsonAdapter(
    moshi: r
) : h<BaseballFieldInfo>() {
    /**
     * Index order here must match the when branches in fromJson: 0 is "c", 1 is "i", 2 is "b".
     */
    private val options: JsonReader.a = JsonReader.a.a("c", "i", "b")
    private val nullableStringAdapter: h<String?> = moshi.f(String::class.java, emptySet(), "count")
    private val nullableListOfIntAdapter: h<List<Int>?> =
        moshi.f(u.j(List::class.java, Int::class.javaObjectType), emptySet(), "bases")

    /**
     * Caching the constructor in a volatile field lets racing threads at worst look it up twice.
     */
    @Volatile
    private var constructorRef: Constructor<BaseballFieldInfo>? = null

    /**
     * The capacity fits the whole string exactly: 21 + 17 + 1 = 39 characters.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("BaseballFieldInfo").append(')')
    }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): BaseballFieldInfo {
        reader.c()
        // Each bit cleared marks a constructor parameter read from the JSON
        var mask = -1
        var count: String? = null
        var inning: String? = null
        var bases: List<Int>? = null
        while (reader.q()) {
            when (reader.L(options)) {
                -1 -> {
                    reader.T()
                    reader.Y()
                }
                0 -> {
                    count = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    inning = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    bases = nullableListOfIntAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.g()

        // All three bits cleared gives -1 & ~7 = -8, so every value came from the JSON and the
        // plain constructor is used. A key present with JSON null still clears its bit.
        if (mask == -8) {
            return BaseballFieldInfo(
                count = count,
                inning = inning,
                bases = bases
            )
        }

        // Missing parameters fall back to their defaults through the synthetic constructor
        val constructor = constructorRef
            ?: BaseballFieldInfo::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, List::class.java,
                Int::class.javaPrimitiveType, c_2.c
            ).also { constructorRef = it }
        // The mask marks which parameters to default. For example, a missing "b" leaves mask = -4,
        // so bit 4 is still set and bases takes its default.
        return constructor.newInstance(count, inning, bases, mask, null)
    }

    override fun toJson(writer: p, value: BaseballFieldInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.w("c")
        nullableStringAdapter.toJson(writer, value.count)
        writer.w("i")
        nullableStringAdapter.toJson(writer, value.inning)
        writer.w("b")
        nullableListOfIntAdapter.toJson(writer, value.bases)
        writer.m()
    }
}
