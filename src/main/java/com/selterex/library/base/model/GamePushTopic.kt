/*
 * Names push-notification topic prefixes for game events; each constant carries a game-scoped key,
 * and teamKey derives the matching team-scoped prefix.
 */
package com.selterex.library.base.model

enum class GamePushTopic(
        val key: String
) {
    Score("game_scores_"),
    End("game_end_"),
    Period("game_period_"),
    Overtime("game_ot_"),
    Close("game_close_"),
    LeadChange("game_lead_"),
    RedZone("game_redzone_"),
    Start0("game_start_0_"),
    Start10("game_start_10_"),
    Start30("game_start_30_"),
    Start60("game_start_60_");

    companion object {
        /**
         * Pairs each start topic with its lead time in minutes, from 0 up to 60.
         */
        val startMinutes: List<Pair<GamePushTopic, Int>> = listOf(
                Start0 to 0,
                Start10 to 10,
                Start30 to 30,
                Start60 to 60
        )
    }

    /**
     * Replaces every "game_" occurrence, e.g. Start10's "game_start_10_" becomes "team_start_10_".
     */
    val teamKey: String
        get() = key.replace("game_", "team_")
}
