/*
 * Converts NewsItem objects to and from JSON objects keyed "img", "title", "summary", "link", "by"
 * and "date". Each value is handed to a String or DateTime adapter obtained from the Moshi
 * instance. fromJson reads the keys in any order into locals and records which ones appeared in a
 * bit mask. It then builds the object with the plain constructor when every key appeared, or with
 * a reflectively found default-argument constructor that takes the mask. toJson writes all six
 * keys in a fixed order.
 */
package com.selterex.library.base.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime
import java.lang.reflect.Constructor

class NewsItemJsonAdapter(moshi: Moshi) : JsonAdapter<NewsItem>() {

    /**
     * Order matters: selectName returns the index of the matched name, and the when branches in
     * fromJson rely on these positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "img",
        "title",
        "summary",
        "link",
        "by",
        "date"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "img")

    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter(DateTime::class.java,
        emptySet(), "date")

    /**
     * Cached after the first lookup so reflection runs once per adapter instance; concurrent first
     * calls may each do the lookup, which only repeats the work.
     */
    @Volatile
    private var constructorRef: Constructor<NewsItem>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("NewsItem").append(')')
    }

    override fun fromJson(reader: JsonReader): NewsItem = reader.run {
        var img: String? = null
        var title: String? = null
        var summary: String? = null
        var link: String? = null
        var by: String? = null
        var date: DateTime? = null
        // Starts with all bits set, and each key read clears its own bit, "img" at bit 0 through
        // "date" at bit 5, so a set bit means the key was missing. An explicit JSON null still
        // clears the bit, so that field receives null rather than its default.
        var mask0 = -1
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    img = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    summary = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    link = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    by = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    date = nullableDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // Equal only when all six low bits are cleared, meaning every key was present. For
        // example, JSON holding just "title" and "date" clears bits 1 and 5, leaving bits 0, 2, 3
        // and 4 set, so the else branch runs.
        if (mask0 == 0xffffffc0.toInt()) {
            NewsItem(
                img = img,
                title = title,
                summary = summary,
                link = link,
                by = by,
                date = date,
            )
        } else {
            // The trailing Int and marker parameters belong to the default-argument constructor;
            // the mask tells it which parameters to replace with their declared defaults, and null
            // is passed for the marker.
            val constructorRef =
                this@NewsItemJsonAdapter.constructorRef ?: NewsItem::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    DateTime::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this@NewsItemJsonAdapter.constructorRef = it }
            constructorRef.newInstance(img,
                title,
                summary,
                link,
                by,
                date,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: NewsItem?): Unit = writer.run{
        if (value_ == null) {
            // Null input is refused here, and callers that need to write null must wrap the
            // adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        writer.name("img")
        nullableStringAdapter.toJson(writer, value_.img)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("summary")
        nullableStringAdapter.toJson(writer, value_.summary)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value_.link)
        writer.name("by")
        nullableStringAdapter.toJson(writer, value_.by)
        writer.name("date")
        nullableDateTimeAdapter.toJson(writer, value_.date)
        endObject()
    }
}
