package com.selterex.library.base.model

import app.resources.strings.status.StatusLabels

enum class GameStatus {
    scheduled,
    completed,
    postponed,
    suspended,
    delayed,
    cancelled;

    /**
     * The when has no else branch, so adding a constant fails to compile until it gets a label.
     */
    fun getLabel() = when(this) {
        scheduled -> StatusLabels.scheduled
        completed -> StatusLabels.completed
        postponed -> StatusLabels.postponed
        suspended -> StatusLabels.suspended
        delayed -> StatusLabels.delayed
        cancelled -> StatusLabels.cancelled
    }
}
