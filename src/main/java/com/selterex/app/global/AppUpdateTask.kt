/*
 * Fetches a per-league update bundle from the server and, when one arrives, writes its league
 * structure, teams, records, games, standings and settings into local repositories and
 * preferences. fetchUpdate is the entry point and calls applyUpdate only when a response is
 * present. applyUpdate runs every write on the IO dispatcher in a fixed order.
 */
package com.selterex.app.global

import com.selterex.app.ads.AdController
import com.selterex.app.model.Waterfall
import com.selterex.app.prefs.AppSettings
import com.selterex.library.base.network.responses.AppUpdateResponse
import com.selterex.library.base.repository.AlarmRepo
import com.selterex.library.base.repository.AppUpdateRepo
import com.selterex.library.base.repository.GameRepo
import com.selterex.library.base.repository.HierarchyRepo
import com.selterex.library.base.repository.StandingsRepo
import com.selterex.library.base.repository.TeamRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import timber.log.Timber

class AppUpdateTask(
    private val leagueRepo: HierarchyRepo,
    private val teamRepo: TeamRepo,
    private val gameRepo: GameRepo,
    private val standingsRepo: StandingsRepo,
    private val alarmRepo: AlarmRepo,
    private val prefs: AppSettings,
    private val adController: AdController,
    private val appUpdateRepo: AppUpdateRepo
) {

    private suspend fun applyUpdate(leagueId: Int, response: AppUpdateResponse) {
        withContext(Dispatchers.IO) {
            // The launch time is stored before any repository write, so it stays updated even if a
            // later save throws.
            prefs.setLastLaunch(DateTime.now())

            leagueRepo.replaceLeagues(response.leagues)
            leagueRepo.replaceConferences(response.conferences)
            leagueRepo.replaceDivisions(response.divisions)
            teamRepo.saveTeams(response.teams)
            teamRepo.saveRecords(response.records, response.seriesRecords)
            // The same gameIdsToRemove list drives both game removal and alarm removal, so alarms
            // for removed games are dropped as well.
            gameRepo.saveGames(leagueId, response.games, response.gameIdsToRemove)
            alarmRepo.removeForGameIds(response.gameIdsToRemove)
            standingsRepo.save(response.standings, response.polls)

            prefs.showInterstitial = response.showInterstitial
            prefs.mopubInterstitial = response.moPubInterstitial
            // A missing hideLogs value becomes 100, and a missing rectangle position below becomes
            // -1.
            prefs.showLogsPercent = response.hideLogs ?: 100
            prefs.appUpdateSince = response.serverTime
            prefs.defaultMenu = response.defaultTab
            prefs.gameListRectanglePosition = response.gameListRectanglePosition ?: -1
            prefs.setReady(response.showUpgrade)
            prefs.setAdKeys(response.adKeys)

            prefs.setAlertInfo(response.alertInfo)

            // An empty waterfall map leaves the ad controller's current waterfalls unchanged
            // instead of clearing them.
            if (response.waterfalls.isNotEmpty()) {
                val waterfalls = response.waterfalls.map { Waterfall(it.key, it.value) }
                adController.setWaterfalls(waterfalls)
            }

            // The server can only switch hidden features on: a false flag never turns them off,
            // and logos are forced on only at that first switch.
            if (response.showHiddenFeatures && !prefs.showHiddenFeatures) {
                prefs.showHiddenFeatures = true
                prefs.showLogos = true
            }
        }
    }

    suspend fun fetchUpdate(leagueId: Int, appVersion: String): AppUpdateResponse? {
        val result = appUpdateRepo.fetchAppUpdates(leagueId, appVersion)
        val response = result.getOrNull()
        if (response != null) {
            applyUpdate(leagueId, response)
            return response
        }
        // A missing response returns null; only a failed result carries an exception to log.
        result.exceptionOrNull()?.let { Timber.e(it) }
        return null
    }
}
