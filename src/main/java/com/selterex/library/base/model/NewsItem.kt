/*
 * Holds one news entry's img, title, summary, link, by and date values, each optional and null
 * when absent from the JSON.
 */
package com.selterex.library.base.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

/**
 * The date property needs a Joda DateTime adapter on the Moshi instance, because Moshi has none
 * built in.
 */
@JsonClass(generateAdapter = true)
data class NewsItem(
		@Json(name = "img") val img: String? = null,
		@Json(name = "title") val title: String? = null,
		@Json(name = "summary") val summary: String? = null,
		@Json(name = "link") val link: String? = null,
		@Json(name = "by") val by: String? = null,
		@Json(name = "date") val date: DateTime? = null)
