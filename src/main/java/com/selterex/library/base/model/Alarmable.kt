/*
 * Builds the prefixed alarm ids that Alarm parses back into team or game numbers.
 */
package com.selterex.library.base.model

/**
 * Alarmable represents anything that alarms can be set for (team, game).
 */
interface Alarmable {

    val alarmId: String

    companion object {
        // Alarm id prefixes
        const val GAME = "game_"
        const val TEAM = "team_"

        /**
         * A Game or Team becomes "game_" or "team_" plus its numeric id, so a Team with id 7 gives
         * "team_7"; any other Alarmable gives an empty string.
         */
        fun compoundIdFor(alarmable: Alarmable): String {
            return when (alarmable) {
                is Game -> {
                    compoundIdForGameId(alarmable.id)
                }
                is Team -> {
                    compoundIdForTeamId(alarmable.id)
                }
                else -> ""
            }
        }

        fun compoundIdForTeamId(teamId: Int): String {
            return TEAM + teamId.toString()
        }

        fun compoundIdForGameId(gameId: Int): String {
            return GAME + gameId.toString()
        }
    }
}
