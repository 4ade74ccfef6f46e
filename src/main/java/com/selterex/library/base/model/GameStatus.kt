/*
 * Lists the scheduling states a game can be in and maps each one to an Android string resource for
 * display.
 */
package com.selterex.library.base.model

import com.sports.schedules.football.nfl.R

enum class GameStatus {
    scheduled,
    completed,
    postponed,
    suspended,
    delayed,
    cancelled;

    /**
     * The when covers every constant, so adding a status fails compilation until it gets a label;
     * the result is a resource id, not text.
     */
    val label get() = when(this) {
        scheduled -> R.string.game_status_scheduled
        completed -> R.string.game_status_completed
        postponed -> R.string.game_status_postponed
        suspended -> R.string.game_status_suspended
        delayed -> R.string.game_status_delayed
        cancelled -> R.string.game_status_cancelled
    }
}
