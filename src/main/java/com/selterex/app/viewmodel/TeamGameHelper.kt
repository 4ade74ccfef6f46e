/*
 * Gathers settings and the team, standings and alarm repositories behind one object that answers
 * per-game and per-team display questions. Each method reads prefs or a repository at call time.
 * Apart from leagueId, the object keeps no state of its own.
 */
package com.selterex.app.viewmodel

import com.selterex.app.global.LeagueCode
import com.selterex.app.prefs.AppSettings
import com.selterex.library.base.model.Game
import com.selterex.library.base.model.Team
import com.selterex.library.base.repository.AlarmRepo
import com.selterex.library.base.repository.StandingsRepo
import com.selterex.library.base.repository.TeamRepo
import app.util.text.isToday

class TeamGameHelper(
    val prefs: AppSettings,
    private val teamRepo: TeamRepo,
    private val standingsRepo: StandingsRepo,
    private val alarmRepo: AlarmRepo,
) {

    /**
     * Read once, when the helper is constructed.
     */
    val leagueId = LeagueCode.id
    fun showLogos(): Boolean = prefs.showLogos

    // A game alarm wins over team alarms; otherwise either team's alarm counts
    fun hasAlarm(game: Game): Boolean =
        if (alarmRepo.hasAlarm(game)) {
            // If a game alarm exists but findAlarm returns null or has no notification on, the
            // result is false, and team alarms are never consulted.
            alarmRepo.findAlarm(game)?.hasAnyNotification == true

        } else {
            alarmRepo.hasAlarm(teamRepo.getHomeTeam(game)) ||
                    alarmRepo.hasAlarm(teamRepo.getAwayTeam(game))
        }

    /**
     * True only when the hideTodayScores setting is on and the game starts today.
     */
    fun shouldHideScores(game: Game): Boolean =
        prefs.hideTodayScores && game.startDay.isToday()

    fun isFavorite(team: Team?) = teamRepo.isFavoriteTeam(team)

    fun getStandingsRank(team: Team) = standingsRepo.getTeamRank(team)

    fun findTeam(id: Int?): Team? = teamRepo.getTeamById(id)
}
