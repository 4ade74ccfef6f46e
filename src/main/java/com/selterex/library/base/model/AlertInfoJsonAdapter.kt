/*
 * Reads and writes AlertInfo as a JSON object whose names match the property names. It shares one
 * nullable-string adapter across five fields and uses a nullable-Boolean adapter for cancelButton.
 * fromJson records the names it has seen in a bit mask to decide whether the declared defaults
 * must be applied. toJson writes all six names in a fixed order.
 */
package com.selterex.library.base.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AlertInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AlertInfo>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "title", "msg", "button", "buttonUrl", "cancelButton")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * javaObjectType gives the boxed Boolean, so a JSON null can be kept as null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "cancelButton")

  @Volatile
  private var constructorRef: Constructor<AlertInfo>? = null

  override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(").append("AlertInfo").append(')') }

  override fun fromJson(reader: JsonReader): AlertInfo {
    var id: String? = null
    var title: String? = null
    var msg: String? = null
    var button: String? = null
    var buttonUrl: String? = null
    var cancelButton: Boolean? = null
    // Bits 0x1 to 0x20 follow the order of options, and reading a name clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          msg = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          button = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          buttonUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          cancelButton = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        -1 -> {
          // Names that are not in options are skipped along with their values, so extra fields do
          // not break parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -64 is -1 with the six low bits cleared, meaning every name appeared. Otherwise defaults
    // apply: for {"id":"a"} the mask is -2, bit 0x20 stays set, and cancelButton becomes false,
    // while an explicit "cancelButton":null stays null.
    if (mask0 == -64) {
      return AlertInfo(id, title, msg, button, buttonUrl, cancelButton)
    } else {
      // The lookup signature must match the six properties followed by the Int mask and the marker
      // parameter, or getDeclaredConstructor throws.
      val localConstructor = this.constructorRef
          ?: AlertInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
          it }
      return localConstructor.newInstance(
          id,
          title,
          msg,
          button,
          buttonUrl,
          cancelButton,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AlertInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("msg")
    nullableStringAdapter.toJson(writer, value_.msg)
    writer.name("button")
    nullableStringAdapter.toJson(writer, value_.button)
    writer.name("buttonUrl")
    nullableStringAdapter.toJson(writer, value_.buttonUrl)
    // Null properties still pass through the adapters; whether a null pair is emitted depends on
    // the writer's serializeNulls setting.
    writer.name("cancelButton")
    nullableBooleanAdapter.toJson(writer, value_.cancelButton)
    writer.endObject()
  }
}
