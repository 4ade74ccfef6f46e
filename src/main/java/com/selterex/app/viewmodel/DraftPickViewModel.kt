/*
 * Loads one draft pick, identified by the saved-state draft id, into a StateFlow and reports
 * loading and failures through shared flows. A fetch starts on each connected signal from
 * ConnectivityState and on each onResume call. Each fetch runs in its own coroutine, so several
 * can overlap.
 */
package com.selterex.app.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selterex.app.global.LeagueCode
import com.selterex.library.base.model.DraftPick
import com.selterex.library.base.model.Team
import com.selterex.library.base.network.ConnectivityState
import com.selterex.library.base.repository.DraftRepo
import com.selterex.library.base.repository.TeamRepo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class DraftPickViewModel(
    savedStateHandle: SavedStateHandle,
    private val draftRepo: DraftRepo,
    private val teamRepo: TeamRepo,
    private val connectivityState: ConnectivityState
) : ViewModel() {

    private val pickState = MutableStateFlow<DraftPick?>(null)
    val draftPick = pickState.asStateFlow()

    private val errorChannel = MutableSharedFlow<String>()
    val errorMessage = errorChannel.asSharedFlow()

    private val loadingChannel = MutableSharedFlow<Boolean>()
    val loading = loadingChannel.asSharedFlow()

    /**
     * A missing argument falls back to -1, which is still passed to the repository.
     */
    private val draftId: Int =
        savedStateHandle.get<Int>("draft_id") ?: -1

    init {
        viewModelScope.launch {
            // Every true emission refetches, so the pick loads again after reconnecting.
            connectivityState.connectivityState.collect { connected ->
                if (connected) {
                    fetchDraftPick()
                }
            }
        }
    }

    private fun fetchDraftPick() {
        viewModelScope.launch {
            loadingChannel.emit(true)
            val result = draftRepo.fetchDraftPick(LeagueCode.id, draftId)
            // On failure, pickState keeps its previous value, so an earlier pick stays shown.
            result.getOrNull()?.let {
                pickState.value = it
            }
            result.onFailure {
                // Errors are not reported while offline, because regaining connectivity triggers a
                // refetch anyway.
                if (connectivityState.isInternetAvailable()) {
                    errorChannel.emit("There was an issue fetching this draft pick")
                }
            }
            // This is sent after both success and failure. Loading and error flows have no replay,
            // so emissions made without a collector are lost.
            loadingChannel.emit(false)
        }
    }

    fun onResume() {
        fetchDraftPick()
    }

    fun getTeam(teamId: Int): Team? = teamRepo.getTeamById(teamId)
}
