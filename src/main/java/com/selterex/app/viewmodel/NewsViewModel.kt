/*
 * Loads league news and news for the favorite and selected teams, and exposes them as two lists
 * with placeholder entries mixed in. Each resume, and each connectivity emission reporting a
 * connection, launches its own fetch coroutine, which emits loading true, then new sections or an
 * error, then loading false. sections replays its latest value, but loading and errorMessages have
 * no replay, so events emitted while nothing collects are dropped.
 */
package com.selterex.app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selterex.app.SportsApp
import com.selterex.app.global.LeagueCode
import com.selterex.library.base.model.NewsItem
import com.selterex.library.base.model.news.NewsItems
import com.selterex.library.base.network.ConnectivityState
import com.selterex.library.base.repository.NewsRepo
import com.selterex.library.base.repository.TeamRepo
import com.sports.schedules.football.nfl.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import timber.log.Timber

class NewsViewModel(
    private val app: SportsApp,
    private val teamRepo: TeamRepo,
    private val newsRepo: NewsRepo,
    private val connectivityState: ConnectivityState
) : ViewModel() {

    interface NewsListItem
    inner class NewsItemEntry(val newsItem: NewsItem) : NewsListItem
    inner class PlaceholderItem : NewsListItem

    inner class NewsSections(
        private val leagueNews: List<NewsListItem>,
        private val teamNews: List<NewsListItem>
    ) {
        val leagueNewsItems: List<NewsListItem> get() = leagueNews
        val teamNewsItems: List<NewsListItem> get() = teamNews
    }

    /**
     * Placeholders start at this index and repeat every placeholderInterval positions; lists
     * shorter than this get one trailing placeholder instead.
     */
    private val placeholderMinCount = 3
    private val placeholderInterval = 10

    private val sectionsState: MutableStateFlow<NewsSections?> = MutableStateFlow(null)
    val sections: StateFlow<NewsSections?> = sectionsState.asStateFlow()

    private val errorMessagesFlow: MutableSharedFlow<String> = MutableSharedFlow()
    val errorMessages: SharedFlow<String> = errorMessagesFlow.asSharedFlow()

    private val loadingState: MutableSharedFlow<Boolean> = MutableSharedFlow()
    val loading: SharedFlow<Boolean> = loadingState.asSharedFlow()

    init {
        viewModelScope.launch {
            connectivityState.connectivityState.collect { onConnected(it) }
        }
    }

    fun hasAnyNews(): Boolean = hasLeagueNews || hasTeamNews
    val hasFavoriteTeams: Boolean get() = favoriteIds.isNotEmpty()
    val hasTeamNews get() = teamNews.isNotEmpty()
    private val hasLeagueNews get() = leagueNews.isNotEmpty()
    val leagueNews get() = sectionsState.value?.leagueNewsItems ?: listOf()
    val appShortName get() = app.getLeague().shortName
    val teamNews get() = sectionsState.value?.teamNewsItems ?: listOf()

    /**
     * One favorite gives that team's name, or null if the repo has no such team; zero or several
     * favorites give the fixed label.
     */
    val title: String?
        get() = if (favoriteIds.size == 1) {
            teamRepo.getTeamById(favoriteIds.first())?.name
        } else {
            "Favorite Teams"
        }

    /**
     * Null or empty input yields an empty list with no placeholder. For 2 items the result is 2
     * entries plus a trailing placeholder; for 25 items, placeholders are inserted at indexes 3,
     * 13 and 23, giving 28 items. Exactly 3 items gets none, because the range 3 until 3 is empty.
     */
    private fun buildItems(list: List<NewsItem>?): List<NewsListItem> {
        if (list.isNullOrEmpty()) return listOf()
        val items: MutableList<NewsListItem> = list.map { NewsItemEntry(it) }.toMutableList()
        // Short lists get one placeholder at the end; longer ones get one every interval, starting after the first few
        if (items.size < placeholderMinCount) {
            items.add(PlaceholderItem())
        } else {
            for (i in placeholderMinCount until list.size step placeholderInterval) {
                items.add(i, PlaceholderItem())
            }
        }
        return items
    }

    fun onResume() {
        fetchNews()
    }

    private fun onConnected(connected: Boolean) {
        if (connected) {
            fetchNews()
        }
    }

    private fun fetchNews() {
        viewModelScope.launch {
            loadingState.emit(true)
            runCatching {
                newsRepo.fetchNews(LeagueCode.id, favoriteIds)
            }.onSuccess { news ->
                sectionsState.emit(NewsSections(
                    leagueNews = buildItems(news.leagueNews),
                    teamNews = buildItems(news.teamNews)
                ))
            }.onFailure { e ->
                Timber.e(e)
                // Failures while offline stay silent; emptyMessage asks the user to check the
                // connection instead.
                if (connectivityState.isInternetAvailable()) {
                    errorMessagesFlow.emit("Sorry, there was an issue grabbing the latest news.")
                }
            }
            // Runs after either outcome, so loading is also cleared after a failure.
            loadingState.emit(false)
        }
    }

    private val favoriteIds
        get(): Set<Int> {
            // Recomputed on every read; the selected team is merged into the favorites, and the
            // set ignores it if it is already one.
            return teamRepo.getFavoriteIds().toMutableSet().apply {
                app.getSelectedTeam()?.let {
                    this.add(it.id)
                }
            }
        }

    val emptyMessage: String get() {
        val baseMessage = app.getString(R.string.game_empty_news)
        return if (connectivityState.isOffline) {
            "$baseMessage\n\nPlease check your internet connection"
        } else {
            baseMessage
        }
    }
}
