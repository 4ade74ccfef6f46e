package com.selterex.library.base.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.h
import com.squareup.moshi.p
import com.squareup.moshi.r
import com.squareup.moshi.v.c_2

class RankJsonAdapter(moshi: r) : h<Rank>() {
    private val options = JsonReader.a.a("t", "r")
    private val intAdapter = moshi.f<Int>(Int::class.javaPrimitiveType, emptySet(), "teamId")

    /**
     * Capacity 26 is "GeneratedJsonAdapter(" (21) plus "Rank" (4) plus ")" (1).
     */
    override fun toString(): String = StringBuilder(26).append("GeneratedJsonAdapter(").append("Rank").append(')').toString()

    override fun fromJson(reader: JsonReader): Rank {
        reader.c()
        var teamId: Int? = null
        var rank: Int? = null
        while (reader.q()) {
            // A repeated key overwrites the earlier value, and unmatched keys are skipped.
            when (reader.L(options)) {
                -1 -> {
                    reader.T()
                    reader.Y()
                }
                // An explicit null fails at this key, while an absent key fails only after the
                // whole object is read.
                0 -> teamId = intAdapter.fromJson(reader)
                        ?: throw c_2.u("teamId", "t", reader)
                1 -> rank = intAdapter.fromJson(reader)
                        ?: throw c_2.u("rank", "r", reader)
            }
        }
        reader.g()
        // No default-argument path here, since every field must be present.
        return Rank(
            teamId = teamId ?: throw c_2.m("teamId", "t", reader),
            rank = rank ?: throw c_2.m("rank", "r", reader)
        )
    }

    override fun toJson(writer: p, value_: Rank?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.w("t")
        intAdapter.toJson(writer, value_.teamId)
        writer.w("r")
        intAdapter.toJson(writer, value_.rank)
        writer.m()
    }
}
