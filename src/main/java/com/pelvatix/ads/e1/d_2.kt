package com.pelvatix.ads.e1

import android.util.JsonWriter
import java.io.Closeable
import java.io.IOException
import java.io.Writer
import org.json.JSONArray
import org.json.JSONObject

/**
 * Streams [JSONObject] and [JSONArray] trees to a [Writer] through an Android [JsonWriter].
 */
class d_2(writer: Writer) : Closeable {

    /**
     * All methods write through this one JsonWriter, and its nesting state carries across calls,
     * so every c() or a() needs a matching g() or f().
     */
    private val a: JsonWriter

    init {
        this.a = JsonWriter(writer)
    }

    /**
     * Writes a JSONObject.
     *
     * @param obj The [JSONObject] to write.
     * @throws IOException if the underlying serialization fails.
     */
    fun A(obj: JSONObject) {
        c()
        val keys = obj.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = obj[key]
            // The key is written first, because JsonWriter expects each name to be followed by
            // exactly one value.
            m(key)

            if( value is JSONObject ){
                A(value as JSONObject)
            } else if (value is JSONArray){
                D(value as JSONArray)
            } else if (value is Boolean){
                z(value as Boolean)
            } else if (value is Long) {
                r(value as Long)
            } else if (value is Double){
                q(value as Double)
            } else if (value is Number){
                v(value as Number)
            } else if (value is String){
                w(value as String)
            } else if (value == JSONObject.NULL){
                a.nullValue()
            }
        }
        g()
    }

    /**
     * Write a JSONArray.
     *
     * @param array The [JSONArray] to write.
     * @throws IOException if the underlying serialization fails.
     */
    fun D(array: JSONArray) {
        a()

        var i = 0
        val length = array.length()
        // The length is read once, so elements added during the loop are not written.
        while (i < length) {
            val value = array[i]

            if( value is JSONObject ){
                A(value)
            } else if (value is JSONArray){
                D(value)
            } else if (value is Boolean){
                z(value)
            } else if (value is Long) {
                r(value as Long)
            } else if (value is Double){
                q(value as Double)
            } else if (value is Number){
                v(value as Number)
            } else if (value is String){
                w(value as String)
            } else if (value == JSONObject.NULL){
                a.nullValue()
            }

            i++
        }
        f()
    }

    /**
     * Writes beginning array object.
     *
     * @throws IOException if the underlying serialization fails.
     */
    fun a() {
        a.beginArray()
    }

    /**
     * Writes beginning object.
     *
     * @throws IOException if the underlying serialization fails.
     */
    fun c() {
        a.beginObject()
    }

    /**
     * Closes the underlying [Writer].
     */
    override fun close() {
        // This also closes the wrapped Writer, and it throws IOException if an object or array is
        // still open.
        a.close()
    }

    /**
     * Writes ending array object.
     *
     * @throws IOException if the underlying serialization fails.
     */
    fun f() {
        a.endArray()
    }

    /**
     * Writes ending object.
     *
     * @throws IOException if the underlying serialization fails.
     */
    fun g() {
        a.endObject()
    }

    /**
     * Writes a keyword followed by a colon.
     *
     * @param name Keyword to be written followed by a colon.
     * @throws IOException if the underlying serialization fails.
     */
    fun m(name: String) {
        a.name(name)
    }

    @Throws(IOException::class)
    fun q(value: Double) {
        // JsonWriter throws IllegalArgumentException for NaN or infinite values unless it is
        // lenient.
        a.value(value)
    }

    @Throws(IOException::class)
    fun r(value: Long) {
        a.value(value)
    }

    @Throws(IOException::class)
    fun v(value: Number) {
        a.value(value)
    }

    @Throws(IOException::class)
    fun w(value: String) {
        a.value(value)
    }

    @Throws(IOException::class)
    fun z(value: Boolean) {
        a.value(value)
    }

}
