/*
 * Loads news for a league and optional favorite teams on the IO dispatcher.
 */
package com.selterex.library.base.repository

import com.selterex.library.base.model.news.NewsItems
import com.selterex.library.base.network.ScoresRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NewsRepo(private val apiClient: ScoresRepository) {

  suspend fun fetchNews(leagueId: Int, favoriteTeamIds: Set<Int>?): NewsItems =
    withContext(Dispatchers.IO) {
      val idString = favoriteTeamIds?.joinToString(",")

      val newsResponse = apiClient.fetchNews(leagueId, idString).body()

      // A null body yields empty league and team lists; exceptions from the call are not caught.
      NewsItems(newsResponse?.league ?: listOf(), newsResponse?.team ?: listOf())
    }
}
