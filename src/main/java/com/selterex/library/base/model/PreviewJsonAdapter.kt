package com.selterex.library.base.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.h
import com.squareup.moshi.p
import com.squareup.moshi.r
import com.squareup.moshi.u
import com.squareup.moshi.v.c_2
import java.lang.reflect.Constructor

class PreviewJsonAdapter(moshi: r) : h<Preview>() {
    /**
     * The order here fixes the indices 0, 1 and 2 matched below; reordering the names remaps
     * fields.
     */
    private val options = JsonReader.a.a("m", "a", "h")
    private val nullableListOfComparisonRowAdapter = moshi.f<List<ComparisonRow>?>(u.j(List::class.java, ComparisonRow::class.java), emptySet(), "matchup")
    private val nullableListOfPlayerStatRowAdapter = moshi.f<List<PlayerStatRow>?>(u.j(List::class.java, PlayerStatRow::class.java), emptySet(), "awayPlayerStats")

    /**
     * Capacity 29 is "GeneratedJsonAdapter(" (21) plus "Preview" (7) plus ")" (1).
     */
    override fun toString(): String = StringBuilder(29).append("GeneratedJsonAdapter(").append("Preview").append(')').toString()

    /**
     * Concurrent parses may each look up the constructor; the last write wins.
     */
    @Volatile
    private var constructorRef: Constructor<Preview>? = null

    override fun fromJson(reader: JsonReader): Preview {
        reader.c()
        var matchup: List<ComparisonRow>? = null
        var awayPlayerStats: List<PlayerStatRow>? = null
        var homePlayerStats: List<PlayerStatRow>? = null
        // Starts with all bits set, and each key read clears its own low bit. All three read gives
        // -1 and 0xfffffff8, which is -8.
        var mask = -1
        while (reader.q()) {
            // Any result outside 0..2 leaves the fields and the mask untouched. A repeated key
            // overwrites the earlier value.
            when (reader.L(options)) {
                -1 -> {
                    reader.T()
                    reader.Y()
                }
                0 -> {
                    matchup = nullableListOfComparisonRowAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    awayPlayerStats = nullableListOfPlayerStatRowAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    homePlayerStats = nullableListOfPlayerStatRowAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.g()
        // Only when all three keys were present are the constructor defaults not needed.
        return if (mask == -0x00000008) {
            Preview(
                matchup = matchup,
                awayPlayerStats = awayPlayerStats,
                homePlayerStats = homePlayerStats
            )
        } else {
            // This is Kotlin's default-argument constructor. The bits still set in the mask mark
            // parameters that take their defaults. For example, if only "m" was read, the mask is
            // -2.
            val localConstructor: Constructor<Preview> = this.constructorRef ?: Preview::class.java.getDeclaredConstructor(List::class.java, List::class.java, List::class.java, Int::class.java, c_2.c).also { this.constructorRef = it }
            localConstructor.newInstance(
                matchup,
                awayPlayerStats,
                homePlayerStats,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: p, value_: Preview?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are written in every call, even when a list is null.
        writer.c()
        writer.w("m")
        nullableListOfComparisonRowAdapter.toJson(writer, value_.matchup)
        writer.w("a")
        nullableListOfPlayerStatRowAdapter.toJson(writer, value_.awayPlayerStats)
        writer.w("h")
        nullableListOfPlayerStatRowAdapter.toJson(writer, value_.homePlayerStats)
        writer.m()
    }
}
