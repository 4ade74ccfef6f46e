/*
 * Reads and writes AdKey as a JSON object with the names "k", "c", "b", "r" and "n", using one
 * nullable-string adapter for every value. fromJson tracks the names it has seen in a bit mask,
 * then chooses between the plain constructor and a reflective one that fills in defaults. toJson
 * writes all five names in a fixed order.
 */
package com.selterex.library.base.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdKeyJsonAdapter(moshi: Moshi) : JsonAdapter<AdKey>() {
  /**
   * selectName returns indexes in this order, so the cases in fromJson must stay aligned with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("k", "c", "b", "r", "n")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "publisherKey")

  /**
   * Cached after the first reflective lookup, and volatile so other threads see the stored
   * reference.
   */
  @Volatile
  private var constructorRef: Constructor<AdKey>? = null

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("AdKey").append(')') }

  override fun fromJson(reader: JsonReader): AdKey {
    var publisherKey: String? = null
    var altKey: String? = null
    var bannerKey: String? = null
    var rectangleKey: String? = null
    var nativeKey: String? = null
    // Every bit starts set, and reading a name clears its bit (k 0x1, c 0x2, b 0x4, r 0x8, n
    // 0x10), so a bit that is still set marks an absent name.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          publisherKey = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          altKey = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          bannerKey = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          rectangleKey = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          nativeKey = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown names are skipped together with their values instead of causing a failure.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -32 is -1 with the low five bits cleared, so every name appeared; otherwise the mask tells
    // the constructor to use the null default for each absent property.
    if (mask0 == -32) {
      return AdKey(publisherKey, altKey, bannerKey, rectangleKey, nativeKey)
    } else {
      val localConstructor = this.constructorRef
          ?: AdKey::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          publisherKey,
          altKey,
          bannerKey,
          rectangleKey,
          nativeKey,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AdKey?) {
    // A null AdKey is rejected here rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("k")
    nullableStringAdapter.toJson(writer, value_.publisherKey)
    writer.name("c")
    nullableStringAdapter.toJson(writer, value_.altKey)
    writer.name("b")
    nullableStringAdapter.toJson(writer, value_.bannerKey)
    writer.name("r")
    nullableStringAdapter.toJson(writer, value_.rectangleKey)
    writer.name("n")
    nullableStringAdapter.toJson(writer, value_.nativeKey)
    writer.endObject()
  }
}
