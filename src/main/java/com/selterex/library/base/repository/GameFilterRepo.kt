/*
 * Keeps game filters in memory, loaded from the cache at construction, and signals each save
 * through filterChanges before persisting it. Listeners get only Unit and then read filters
 * themselves.
 */
package com.selterex.library.base.repository

import com.selterex.library.base.model.GameFilter
import com.selterex.library.base.model.Team
import com.selterex.library.base.persistence.sqlite.CacheDao
import com.selterex.library.base.serialization.JsonSerializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class GameFilterRepo(
    private val appScope: CoroutineScope,
    private val cacheDao: CacheDao,
    private val teamRepo: TeamRepo,
    private val serializer: JsonSerializer
) {
    private val storageKey = "game_filters"
    /**
     * With no replay, a signal emitted while nobody is collecting is lost.
     */
    val filterChanges = MutableSharedFlow<Unit>()
    var filters: List<GameFilter>? = cacheDao.loadJson(storageKey)?.let {
        serializer.decode(it, GameFilter::class.java)
    }
        private set

    fun getTeamFilter(): Team? {
        val filters = this.filters
        // A team is returned only when there is exactly one filter and it is a team filter, so two
        // filters give null.
        return if (filters == null || filters.size != 1 || !filters.first().isTeam()) null
        else teamRepo.getTeamById(filters.first().value)
    }

    fun saveFilters(filters: List<GameFilter>?) {
        // This is set synchronously, so reads right after a save see the new list.
        this.filters = filters
        appScope.launch {
            filterChanges.emit(Unit)
            cacheDao.saveJson(storageKey, serializer.encode(filters, GameFilter::class.java))
        }
    }
}
