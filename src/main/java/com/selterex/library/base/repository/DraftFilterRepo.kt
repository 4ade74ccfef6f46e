/*
 * Keeps the draft pick filter list in a StateFlow, seeded from the cache when the repo is built,
 * and saves each change in the app scope.
 */
package com.selterex.library.base.repository

import com.selterex.library.base.persistence.sqlite.CacheDao
import com.selterex.library.base.serialization.JsonSerializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DraftFilterRepo(
    private val appScope: CoroutineScope,
    private val serializer: JsonSerializer,
    private val cacheDao: CacheDao
) {
    private val storageKey = "draft_pick_filters"
    /**
     * This is read synchronously during construction and is null when nothing is cached.
     */
    private val filtersFlow = MutableStateFlow<List<Int>?>(
        cacheDao.loadJson(storageKey)?.let {
            serializer.decode(it, Int::class.java)
        }
    )

    val filters: StateFlow<List<Int>?> = filtersFlow

    fun saveFilters(filters: List<Int>?) {
        appScope.launch {
            // The emit happens before the write, so collectors see the new list while the save is
            // still pending.
            filtersFlow.emit(filters)
            cacheDao.saveJson(storageKey, serializer.encode(filters, Int::class.java))
        }
    }

    /**
     * Both null and an empty list count as no filters.
     */
    fun hasFilters(): Boolean = !filtersFlow.value.isNullOrEmpty()
}
