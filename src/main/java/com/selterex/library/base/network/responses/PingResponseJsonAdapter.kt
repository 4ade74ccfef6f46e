/*
 * Reads and writes PingResponse as a JSON object with "dt" for server time and "ns" for the
 * new-season flag. fromJson rejects JSON nulls for either key and clears one mask bit for each key
 * it reads. With both present it calls the constructor directly; otherwise it uses a cached
 * reflective constructor that applies defaults for the keys still marked in the mask. toJson
 * writes both keys in order.
 */
package com.selterex.library.base.network.responses

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PingResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PingResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("dt", "ns")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "serverTime")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "newSeasonAvailable")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("PingResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): PingResponse {
        var serverTime: String? = null
        // This starts as false rather than null because the reflective constructor takes a
        // primitive boolean, and reflection cannot pass null into it when "ns" is absent.
        var newSeasonAvailable: Boolean? = false
        // One bit per property, cleared once it is read; any set bit means a default is used
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null throws rather than being stored, since serverTime is a non-null
                    // String.
                    serverTime = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "serverTime",
                                "dt",
                                reader
                            )
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    newSeasonAvailable = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "newSeasonAvailable",
                                "ns",
                                reader
                            )
                    mask = mask and 0x2.inv()
                }
            }
        }
        reader.endObject()

        // Bits 0x1 and 0x2 cleared give -4; a missing "ns" leaves -2 and a missing "dt" leaves -3,
        // and both cases go to the defaults constructor.
        return if (mask == -4) {
            PingResponse(serverTime as String, newSeasonAvailable as Boolean)
        } else {
            val localConstructor: Constructor<PingResponse> =
                this.constructorRef ?: PingResponse::class.java.getDeclaredConstructor(
                    String::class.java, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }

            // The mask's set bits tell the constructor to use the default for each absent key, and
            // the trailing null fills the marker parameter.
            localConstructor.newInstance(serverTime, newSeasonAvailable, mask, null)
        }
    }

    /**
     * A null value throws; use nullSafe for nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: PingResponse?): Unit = value_.let {
        if (it == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dt")
        stringAdapter.toJson(writer, it.serverTime)
        writer.name("ns")
        booleanAdapter.toJson(writer, it.newSeasonAvailable)
        writer.endObject()
    }

    /**
     * Volatile so that a constructor cached by one thread is seen by the others.
     */
    @Volatile
    private var constructorRef: Constructor<PingResponse>? = null
}
