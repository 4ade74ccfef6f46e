/*
 * Builds analytics event parameter maps through extension functions on a mutable string-keyed map,
 * lowercasing the text values they add. The game helper calls the status and team helpers, so one
 * call fills status, team_home and team_away together.
 */
package com.selterex.app.tracking

import com.selterex.app.ads.AdItem
import com.selterex.app.ads.Banner
import com.selterex.app.ads.Native
import com.selterex.app.ads.Rectangle
import com.selterex.library.base.model.Alarm
import com.selterex.library.base.model.Game
import com.selterex.library.base.model.GameFilter
import com.selterex.library.base.model.GameStatus
import com.selterex.library.base.model.League
import com.selterex.library.base.model.Team
import com.selterex.library.base.repository.TeamRepo

fun AdItem.adNetworkName(): String = adType.key.lowercase()
/**
 * Any ad type other than the three listed maps to an empty string.
 */
fun AdItem.adTypeName(): String = when (adType) {
    is Banner -> "banner"
    is Native -> "native"
    is Rectangle -> "rectangle"
    else -> ""
}

fun MutableMap<String, Any?>.putAdParams(ad: AdItem) {
    put("network", ad.adNetworkName())
    put("type", ad.adTypeName().lowercase())
}

fun MutableMap<String, Any?>.putAlarmParams(alarm: Alarm, leagueId: Int) {
    // A missing game start is recorded as -1. Score is skipped for basketball leagues, and
    // red_zone is added only for NFL.
    put("start", alarm.gameStart ?: -1)
    if (!League.isBasketball(leagueId)) {
        put("score", alarm.score)
    }
    put("period_end", alarm.periodEnd)
    put("game_end", alarm.gameEnd)
    put("overtime", alarm.overtime)
    put("close_game", alarm.closeGame)
    if (League.isNFL(leagueId)) {
        put("red_zone", alarm.redZone)
    }
}

fun MutableMap<String, Any?>.putGameParams(teamRepo: TeamRepo, game: Game?) {
    // A null game adds nothing and leaves the map unchanged.
    if (game == null) return

    putGameStatusParams(game.status, game.isLive)
    putTeamParams(teamRepo, teamRepo.getHomeTeam(game), key = "team_home")
    putTeamParams(teamRepo, teamRepo.getAwayTeam(game), key ="team_away")
}

fun MutableMap<String, Any?>.putGameFilterParams(filter: GameFilter) {
    put(FlurryTracker.formatKey(filter.type.name), "enabled")
}

fun MutableMap<String, Any?>.putGameStatusParams(status: GameStatus, isLive: Boolean) {
    // A live game always reports in_progress, whatever its stored status is.
    put("status", if (isLive) "in_progress" else status.name.lowercase())
}

fun MutableMap<String, Any?>.putTeamParams(teamRepo: TeamRepo, team: Team?, key: String = "team") {
    if (team == null) return

    val league = teamRepo.getLeague(team)
    val leagueName = league?.shortName?.lowercase() ?: ""

    // For example, league short name "ABC" and team name "Lions" give "abc-lions". College teams
    // use uniqueName instead of name. A missing league leaves "-lions".
    put(key, "$leagueName-${if (League.isCollege(team.leagueId)) team.uniqueName else team.name}".lowercase())
}
