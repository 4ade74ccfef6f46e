/*
 * Converts Settings to and from a JSON object of 19 keys, two of which differ from their property
 * names. fromJson reads each known key into a local through a per-type adapter from Moshi and
 * skips unknown keys. It then builds a default Settings and overwrites only the properties whose
 * keys appeared. Nullable properties use a flag to tell an explicit null from an absent key, while
 * non-null ones reject JSON null. toJson writes every property under its JSON key in a fixed
 * order.
 */
package com.selterex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SettingsJsonAdapter(moshi: Moshi) : JsonAdapter<Settings>() {
  /**
   * selectName returns the index of the matching name, so this order must match the numbered
   * branches in fromJson; index 4 is darkTheme for dark and index 11 is longTeamNames for
   * showLongTeamNames.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adKey", "adWaterfalls",
      "alarmTime", "appTheme", "darkTheme", "debugId", "hideTodayScores", "isFirstLoad",
      "keepScreenOn", "showHiddenFeatures", "showLogos", "longTeamNames", "showOdds", "showRadio",
      "showTV", "themeColor", "timeZone", "updatedSince", "versionCode")

  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "adKey")

  private val nullableListOfWaterfallAdapter: JsonAdapter<List<Waterfall>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Waterfall::class.java), emptySet(),
      "adWaterfalls")

  /**
   * One adapter serves every property of its type, because the last argument only labels lookup
   * errors; booleanAdapter also handles the other non-null Booleans, and nullableStringAdapter
   * also handles themeColor, timeZone and updatedSince.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "alarmTime")

  private val nullableOldThemeAdapter: JsonAdapter<OldTheme?> = moshi.adapter(OldTheme::class.java,
      emptySet(), "appTheme")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "dark")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "debugId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isFirstLoad")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "showRadio")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "versionCode")

  override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(").append("Settings").append(')') }

  override fun fromJson(reader: JsonReader): Settings {
    var adKey: Any? = null
    var adWaterfalls: List<Waterfall>? = null
    // Non-null properties are held in nullable locals, so a null after the loop means the key
    // never appeared.
    var alarmTime: Int? = null
    var appTheme: OldTheme? = null
    var dark: Boolean? = null
    var debugId: String? = null
    var hideTodayScores: Boolean? = null
    var isFirstLoad: Boolean? = null
    var keepScreenOn: Boolean? = null
    var showHiddenFeatures: Boolean? = null
    var showLogos: Boolean? = null
    var showLongTeamNames: Boolean? = null
    var showOdds: Boolean? = null
    var showRadio: String? = null
    var showTV: String? = null
    var themeColor: String? = null
    var timeZone: String? = null
    var updatedSince: String? = null
    var versionCode: Int? = null
    // A JSON null and a missing key both leave a nullable local at null, so these flags record
    // that the key appeared and let an explicit null override the default.
    var adKeySet = false
    var adWaterfallsSet = false
    var appThemeSet = false
    var debugIdSet = false
    var isFirstLoadSet = false
    var themeColorSet = false
    var timeZoneSet = false
    var updatedSinceSet = false
    var versionCodeSet = false
    reader.beginObject()
    // A key repeated in the input is read again, and the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          adKey = nullableAnyAdapter.fromJson(reader)
          adKeySet = true
        }
        1 -> {
          adWaterfalls = nullableListOfWaterfallAdapter.fromJson(reader)
          adWaterfallsSet = true
        }
        // A JSON null for a non-null property throws instead of falling back to the default; the
        // error names both the property and its JSON key, for example dark and darkTheme.
        2 -> alarmTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alarmTime",
            "alarmTime", reader)
        3 -> {
          appTheme = nullableOldThemeAdapter.fromJson(reader)
          appThemeSet = true
        }
        4 -> dark = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dark",
            "darkTheme", reader)
        5 -> {
          debugId = nullableStringAdapter.fromJson(reader)
          debugIdSet = true
        }
        6 -> hideTodayScores = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideTodayScores",
            "hideTodayScores", reader)
        7 -> {
          isFirstLoad = nullableBooleanAdapter.fromJson(reader)
          isFirstLoadSet = true
        }
        8 -> keepScreenOn = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keepScreenOn",
            "keepScreenOn", reader)
        9 -> showHiddenFeatures = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showHiddenFeatures",
            "showHiddenFeatures", reader)
        10 -> showLogos = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showLogos",
            "showLogos", reader)
        11 -> showLongTeamNames = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showLongTeamNames",
            "longTeamNames", reader)
        12 -> showOdds = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showOdds",
            "showOdds", reader)
        13 -> showRadio = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showRadio",
            "showRadio", reader)
        14 -> showTV = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showTV",
            "showTV", reader)
        15 -> {
          themeColor = nullableStringAdapter.fromJson(reader)
          themeColorSet = true
        }
        16 -> {
          timeZone = nullableStringAdapter.fromJson(reader)
          timeZoneSet = true
        }
        17 -> {
          updatedSince = nullableStringAdapter.fromJson(reader)
          updatedSinceSet = true
        }
        18 -> {
          versionCode = nullableIntAdapter.fromJson(reader)
          versionCodeSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Starts from a default-constructed Settings. Inside apply, the unqualified names are the
    // locals, which shadow the receiver's properties, and this. reads the default.
    return Settings().apply {
      // For flagged properties, {"adKey":null} sets adKey to null, while an absent key keeps
      // this.adKey.
      this.adKey = if (adKeySet) adKey else this.adKey
      this.adWaterfalls = if (adWaterfallsSet) adWaterfalls else this.adWaterfalls
      // For non-null properties, {} keeps alarmTime at 10 and {"alarmTime":5} gives 5.
      this.alarmTime = alarmTime ?: this.alarmTime
      this.appTheme = if (appThemeSet) appTheme else this.appTheme
      this.dark = dark ?: this.dark
      this.debugId = if (debugIdSet) debugId else this.debugId
      this.hideTodayScores = hideTodayScores ?: this.hideTodayScores
      this.isFirstLoad = if (isFirstLoadSet) isFirstLoad else this.isFirstLoad
      this.keepScreenOn = keepScreenOn ?: this.keepScreenOn
      this.showHiddenFeatures = showHiddenFeatures ?: this.showHiddenFeatures
      this.showLogos = showLogos ?: this.showLogos
      this.showLongTeamNames = showLongTeamNames ?: this.showLongTeamNames
      this.showOdds = showOdds ?: this.showOdds
      // Strings work the same way: {"showRadio":"x"} sets showRadio to x while showTV keeps its
      // default.
      this.showRadio = showRadio ?: this.showRadio
      this.showTV = showTV ?: this.showTV
      this.themeColor = if (themeColorSet) themeColor else this.themeColor
      this.timeZone = if (timeZoneSet) timeZone else this.timeZone
      this.updatedSince = if (updatedSinceSet) updatedSince else this.updatedSince
      this.versionCode = if (versionCodeSet) versionCode else this.versionCode
    }
  }

  override fun toJson(writer: JsonWriter, value_: Settings?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every one of the 19 keys is written in the same order as options, with dark and
    // showLongTeamNames under darkTheme and longTeamNames so that fromJson reads them back.
    writer.beginObject()
    writer.name("adKey")
    nullableAnyAdapter.toJson(writer, value_.adKey)
    writer.name("adWaterfalls")
    nullableListOfWaterfallAdapter.toJson(writer, value_.adWaterfalls)
    writer.name("alarmTime")
    intAdapter.toJson(writer, value_.alarmTime)
    writer.name("appTheme")
    nullableOldThemeAdapter.toJson(writer, value_.appTheme)
    writer.name("darkTheme")
    booleanAdapter.toJson(writer, value_.dark)
    writer.name("debugId")
    nullableStringAdapter.toJson(writer, value_.debugId)
    writer.name("hideTodayScores")
    booleanAdapter.toJson(writer, value_.hideTodayScores)
    writer.name("isFirstLoad")
    // Nullable properties pass null to their adapters, and the writer drops null values unless
    // serializeNulls is enabled.
    nullableBooleanAdapter.toJson(writer, value_.isFirstLoad)
    writer.name("keepScreenOn")
    booleanAdapter.toJson(writer, value_.keepScreenOn)
    writer.name("showHiddenFeatures")
    booleanAdapter.toJson(writer, value_.showHiddenFeatures)
    writer.name("showLogos")
    booleanAdapter.toJson(writer, value_.showLogos)
    writer.name("longTeamNames")
    booleanAdapter.toJson(writer, value_.showLongTeamNames)
    writer.name("showOdds")
    booleanAdapter.toJson(writer, value_.showOdds)
    writer.name("showRadio")
    stringAdapter.toJson(writer, value_.showRadio)
    writer.name("showTV")
    stringAdapter.toJson(writer, value_.showTV)
    writer.name("themeColor")
    nullableStringAdapter.toJson(writer, value_.themeColor)
    writer.name("timeZone")
    nullableStringAdapter.toJson(writer, value_.timeZone)
    writer.name("updatedSince")
    nullableStringAdapter.toJson(writer, value_.updatedSince)
    writer.name("versionCode")
    nullableIntAdapter.toJson(writer, value_.versionCode)
    writer.endObject()
  }
}
