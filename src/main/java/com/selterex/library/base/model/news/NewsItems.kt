/*
 * Holds league and team news lists, both empty by default.
 */
package com.selterex.library.base.model.news

import com.selterex.library.base.model.NewsItem

data class NewsItems(
    val leagueNews: List<NewsItem> = emptyList(),
    val teamNews: List<NewsItem> = emptyList()
)
