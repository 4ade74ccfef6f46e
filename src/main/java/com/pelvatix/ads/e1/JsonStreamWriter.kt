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
class JsonStreamWriter(writer: Writer) : Closeable {

    /**
     * All methods write through this one JsonWriter, and its nesting state carries across calls,
     * so every beginObject() or beginArray() needs a matching endObject() or endArray().
     */
    private val jsonWriter: JsonWriter

    init {
        this.jsonWriter = JsonWriter(writer)
    }

    /**
     * Writes a JSONObject.
     *
     * @param obj The [JSONObject] to write.
     * @throws IOException if the underlying serialization fails.
     */
    fun writeObject(obj: JSONObject) {
        beginObject()
        val keys = obj.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = obj[key]
            // The key is written first, because JsonWriter expects each name to be followed by
            // exactly one value.
            name(key)

            if( value is JSONObject ){
                writeObject(value)
            } else if (value is JSONArray){
                writeArray(value)
            } else if (value is Boolean){
                value(value)
            } else if (value is Long) {
                value(value)
            } else if (value is Double){
                value(value)
            } else if (value is Number){
                value(value)
            } else if (value is String){
                value(value)
            } else if (value == JSONObject.NULL){
                jsonWriter.nullValue()
            }
        }
        endObject()
    }

    /**
     * Write a JSONArray.
     *
     * @param array The [JSONArray] to write.
     * @throws IOException if the underlying serialization fails.
     */
    fun writeArray(array: JSONArray) {
        beginArray()

        var i = 0
        val length = array.length()
        // The length is read once, so elements added during the loop are not written.
        while (i < length) {
            val value = array[i]

            if( value is JSONObject ){
                writeObject(value)
            } else if (value is JSONArray){
                writeArray(value)
            } else if (value is Boolean){
                value(value)
            } else if (value is Long) {
                value(value)
            } else if (value is Double){
                value(value)
            } else if (value is Number){
                value(value)
            } else if (value is String){
                value(value)
            } else if (value == JSONObject.NULL){
                jsonWriter.nullValue()
            }

            i++
        }
        endArray()
    }

    /**
     * Writes beginning array object.
     *
     * @throws IOException if the underlying serialization fails.
     */
    fun beginArray() {
        jsonWriter.beginArray()
    }

    /**
     * Writes beginning object.
     *
     * @throws IOException if the underlying serialization fails.
     */
    fun beginObject() {
        jsonWriter.beginObject()
    }

    /**
     * Closes the underlying [Writer].
     */
    override fun close() {
        // This also closes the wrapped Writer, and it throws IOException if an object or array is
        // still open.
        jsonWriter.close()
    }

    /**
     * Writes ending array object.
     *
     * @throws IOException if the underlying serialization fails.
     */
    fun endArray() {
        jsonWriter.endArray()
    }

    /**
     * Writes ending object.
     *
     * @throws IOException if the underlying serialization fails.
     */
    fun endObject() {
        jsonWriter.endObject()
    }

    /**
     * Writes a keyword followed by a colon.
     *
     * @param name Keyword to be written followed by a colon.
     * @throws IOException if the underlying serialization fails.
     */
    fun name(name: String) {
        jsonWriter.name(name)
    }

    @Throws(IOException::class)
    fun value(value: Double) {
        // JsonWriter throws IllegalArgumentException for NaN or infinite values unless it is
        // lenient.
        jsonWriter.value(value)
    }

    @Throws(IOException::class)
    fun value(value: Long) {
        jsonWriter.value(value)
    }

    @Throws(IOException::class)
    fun value(value: Number) {
        jsonWriter.value(value)
    }

    @Throws(IOException::class)
    fun value(value: String) {
        jsonWriter.value(value)
    }

    @Throws(IOException::class)
    fun value(value: Boolean) {
        jsonWriter.value(value)
    }

}
