/*
 * Builds the ad targeting keywords anew on each read, starting with the league short name and the
 * sport name.
 */
package com.selterex.app.ads

import com.selterex.app.SportsApp
import com.selterex.library.base.repository.TeamRepo

class KeywordsProvider(private val app: SportsApp, private val teamRepo: TeamRepo) {
    private val defaultKeywords = listOf("american football", "national football league", "super bowl")

    /**
     * Adds the name and then the location of each favourite team, skipping ids with no team, then
     * the fixed defaults; duplicates stay.
     */
    val keywords: List<String> get() = mutableListOf(app.getLeague().shortName, app.getSportName())
        .apply { teamRepo.getFavoriteIds().mapNotNull { teamRepo.getTeamById(it) }.forEach { add(it.name); add(it.location) } }
        .apply { addAll(defaultKeywords) }

    val appShortName get() = app.getLeague().shortName
    val appName get() = app.getSportName()
}
