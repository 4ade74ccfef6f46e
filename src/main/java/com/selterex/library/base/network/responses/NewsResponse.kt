/*
 * Holds the team and league news lists, both defaulting to null when absent.
 */
package com.selterex.library.base.network.responses

import com.selterex.library.base.model.NewsItem
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewsResponse(
    val team : List<NewsItem>? = null,
    val league: List<NewsItem>? = null,
)
