/*
 * Holds an alarm's id and its per-event notification switches. Identity is the id alone, since
 * equals and hashCode ignore every flag. The id's prefix tells whether the alarm targets a team or
 * a game.
 */
package com.selterex.library.base.model

data class Alarm(
        val id: String) {

    var gameStart: Int? = null
    var score: Boolean = false
    var gameEnd: Boolean = false
    var periodEnd: Boolean = false
    var overtime: Boolean = false
    var closeGame: Boolean = false
    var leadChange: Boolean = false
    var redZone: Boolean = false

    val teamId: Int?
        get() = if (id.startsWith(Alarmable.TEAM)) {
            // Both prefixes are five characters long, so "team_42" yields 42, and a non-numeric
            // remainder yields null.
            id.substring(5).toIntOrNull()
        } else null

    val gameId: Int?
        get() = if (id.startsWith(Alarmable.GAME)) {
            id.substring(5).toIntOrNull()
        } else null

    val hasAnyNotification: Boolean
        get() = periodEnd || gameEnd || score || hasGameStartNotification || overtime || leadChange || closeGame || redZone

    val hasGameStartNotification: Boolean
        get() = gameStart != null && gameStart!! >= 0

    /**
     * Copies every flag but not id, so the receiver keeps its identity and stays equal to the same
     * alarms as before.
     */
    fun updateFrom(alarm: Alarm) {
        gameStart = alarm.gameStart
        score = alarm.score
        gameEnd = alarm.gameEnd
        periodEnd = alarm.periodEnd
        overtime = alarm.overtime
        closeGame = alarm.closeGame
        leadChange = alarm.leadChange
        redZone = alarm.redZone
    }

    override fun equals(other: Any?) = if (this === other) {
        true
    } else if (javaClass != other?.javaClass) {
        false
    } else {
        id == (other as Alarm).id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "Alarm(id='$id', gameStart=$gameStart, score=$score, gameEnd=$gameEnd, periodEnd=$periodEnd, overtime=$overtime, closeGame=$closeGame, leadChange=$leadChange, redZone=$redZone)"
    }
}
