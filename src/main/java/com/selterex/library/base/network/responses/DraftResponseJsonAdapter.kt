/*
 * Reads and writes DraftResponse as a JSON object with keys "p" and "r", passing each list to a
 * Moshi adapter obtained once in the constructor. fromJson records in a bit mask which keys it has
 * seen. When both keys were seen it calls the plain constructor; otherwise it calls the defaulting
 * constructor through reflection, so absent fields take their declared empty-list defaults. toJson
 * writes both keys every time.
 */
package com.selterex.library.base.network.responses

import com.selterex.library.base.model.DraftPick
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime
import java.lang.reflect.Constructor

@Suppress("unused")
class DraftResponseJsonAdapter(
	moshi: Moshi
) : JsonAdapter<DraftResponse>() {
	/**
	 * The position of each key here is the index that selectName returns: 0 is picks and 1 is
	 * rounds, matching the when branches in fromJson.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("p", "r")

	private val listOfDraftPickAdapter: JsonAdapter<List<DraftPick>> = moshi.adapter(Types.newParameterizedType(List::class.java, DraftPick::class.java),
            emptySet(), "picks")

	private val listOfDateTimeAdapter: JsonAdapter<List<DateTime>> = moshi.adapter(Types.newParameterizedType(List::class.java, DateTime::class.java),
            emptySet(), "rounds")

	@Volatile
	private var constructorRef: Constructor<DraftResponse>? = null

	override fun toString(): String = buildString(35) {
		append("GeneratedJsonAdapter(").append("DraftResponse").append(')')
	}

	override fun fromJson(reader: JsonReader): DraftResponse {
		var picks: List<DraftPick>? = null
		var rounds: List<DateTime>? = null
		// Every bit starts set. Clearing bit 0 or bit 1 marks picks or rounds as read, and a bit
		// still set tells the defaulting constructor to use that field's default.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(this.options)) {
			0 -> {
				// A key that is present but holds JSON null is rejected, not replaced by the
				// default.
				picks = listOfDraftPickAdapter.fromJson(reader) ?:
						throw Util.unexpectedNull("picks", "p", reader)
				mask0 = mask0 and 1.inv()
			}
			1 -> {
				rounds = listOfDateTimeAdapter.fromJson(reader) ?:
						throw Util.unexpectedNull("rounds", "r", reader)
				mask0 = mask0 and 2.inv()
			}
			-1 -> {
				// Unknown name, skip it.
				reader.skipName()
				reader.skipValue()
			}
			}
		}
		reader.endObject()
		// -4 means bits 0 and 1 are both clear, so both lists were read and neither is null. If
		// only "p" was present, the mask is -2 and the else branch runs.
		return if (mask0 == -4) {
			@Suppress("UNCHECKED_CAST")
			DraftResponse(
					picks = picks as List<DraftPick>,
					rounds = rounds as List<DateTime>
			)
		} else {
			@Suppress("UNCHECKED_CAST")
			val constructorRef = this.constructorRef ?:
					DraftResponse::class.java.getDeclaredConstructor(List::class.java,
					List::class.java, Int::class.javaPrimitiveType,
					Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
			constructorRef.newInstance(
					picks,
					rounds,
					mask0,
					null
					)
		}
	}

	override fun toJson(writer: JsonWriter, value_: DraftResponse?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("p")
		listOfDraftPickAdapter.toJson(writer, value_.picks)
		writer.name("r")
		listOfDateTimeAdapter.toJson(writer, value_.rounds)
		writer.endObject()
	}
}
