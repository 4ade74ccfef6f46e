/*
 * Holds a draft's picks and round dates, both defaulting to empty lists, and works out from the
 * round dates which round numbers are still open compared with the current date or time.
 */
package com.selterex.library.base.network.responses

import com.selterex.library.base.model.DraftPick
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime
import org.joda.time.LocalDate

@JsonClass(generateAdapter = true)
data class DraftResponse(
	@param:Json(name = "p")
	val picks: List<DraftPick> = emptyList(),
	@param:Json(name = "r")
	val rounds: List<DateTime> = emptyList()
) {

	// 1-based number of the first round whose date is not already past
	val firstRoundAvailable: Int
		get() {
			// This compares calendar dates, so a round dated earlier today still counts as
			// available.
			rounds.forEachIndexed { index, it ->
				if (!it.toLocalDate().isBefore(LocalDate.now())) {
					return index + 1
				}
			}
			// When there are no rounds, or every round date is before today, the result is one
			// past the round count. For example, two past rounds give 3.
			return rounds.size + 1
		}

	/**
	 * This counts the rounds strictly after the current instant. Unlike the getter above, a round
	 * earlier today is not counted.
	 */
	val lastRoundAvailable: Int
		get() = rounds.filter { it.isAfterNow }.size

}
