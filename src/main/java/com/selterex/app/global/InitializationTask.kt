package com.selterex.app.global

import com.selterex.app.SportsApp
import com.selterex.app.prefs.AppSettings
import com.selterex.app.provider.ThemeRepository
import com.selterex.app.tracking.FlurryTracker
import com.selterex.library.base.network.ConnectivityState
import com.selterex.library.base.network.responses.LeagueSeasonResponse
import com.selterex.library.base.repository.AlarmRepo
import com.selterex.library.base.repository.GameRepo
import com.selterex.library.base.repository.HierarchyRepo
import com.selterex.library.base.repository.SeasonRepo
import com.selterex.library.base.repository.StatsRepo
import com.selterex.library.base.repository.TeamRepo
import com.sports.schedules.football.nfl.R
import app.util.text.isBeforeToday
import com.selterex.library.base.extensions.isOlderThan
import com.selterex.library.base.serialization.JsonSerializer
import okio.buffer
import okio.source
import org.joda.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Data flow used at app startup to either
 * A) load the database into the app or
 * B) update the app for a new season
 */
class InitializationTask(
    val app: SportsApp,
    val prefs: AppSettings,
    private val leagueRepo: HierarchyRepo,
    val teamRepo: TeamRepo,
    private val gameRepo: GameRepo,
    private val appUpdateTask: AppUpdateTask,
    val alarmRepo: AlarmRepo,
    private val statsRepo: StatsRepo,
    private val theme: ThemeRepository,
    private val track: FlurryTracker,
    private val serializer: JsonSerializer,
    private val connectivityState: ConnectivityState,
    private val seasonRepo: SeasonRepo,
    private val migrationTask: MigrationTask
) {
    sealed class Status {
        /** emitted when the task finishes; value is the result of the app update step */
        class Success(val value: Boolean) : Status()

        /** exception if initialization fails */
        class Failure(val throwable: Throwable) : Status()

        /** progress text emitted while data is being refreshed */
        class Progress(val text: String) : Status()
    }

    /** status events of the running task; the last one is kept for a caller that subscribes after it was sent */
    private val statusFlow = MutableSharedFlow<Status>(replay = 1)

    /** whether the stored data is considered stale */
    val isDataStale
        get() = !app.hasSelectedLeague() || prefs.getLastLaunch().isOlderThan(75)

    private suspend fun checkAppUpdate(): Boolean {
        return try {
            // Returns true only when fetchUpdate completes without throwing.
            appUpdateTask.fetchUpdate(LeagueCode.id, prefs.appUpdateSince)
            true
        } catch (e: Throwable) {
            Timber.e(e)
            false
        }
    }

    private fun resetIfNeeded(): Boolean {
        // After the first run the stored marker matches, so later runs return false and keep the
        // alarm time.
        if (prefs.appReset != "reset-2021-05-12") {
            //
            // one-time reset, the stored marker keeps it from running again
            //

            prefs.appUpdateSince = "2021-06-12 06:00:00"
            prefs.appReset = "reset-2021-05-12"

            return true
        }

        return false
    }

    private suspend fun runTask(appStart: Boolean) {
        // The whole task runs on the IO dispatcher, so the database and file reads stay off the
        // caller's thread.
        withContext(Dispatchers.IO) {
            //
            // if necessary migrate settings
            //

            if (appStart) {
                // These migrations run only on app start, before any setting is read in this task.
                migrationTask.migrateDarkMode()
                migrationTask.migrateSettings()
            }

            //
            // flow variables
            //

            val firstLoad = prefs.isFirstLoad

            // The install date is written once, when still unset (zero or below), and kept
            // afterwards.
            if (prefs.appInstalledDate <= 0) {
                prefs.appInstalledDate = System.currentTimeMillis()
            }

            // This prefix appears only on first load. Later runs show the bare progress text.
            val displayText = if (firstLoad) {
                "Initializing the app,\nthis may take a few moments.\n\n"
            } else {
                ""
            }

            //
            // determine if app needs to update its data
            //

            val league = leagueRepo.getLeagueById(LeagueCode.id)
            // This uses the same 75 threshold as isDataStale.
            val staleFlag = prefs.getLastLaunch().isOlderThan(75)
            // resetIfNeeded runs before the league check, so its marker is written on every run,
            // even when the league is missing.
            val resetFlag = resetIfNeeded() || league == null
            var seasonUpdate: LeagueSeasonResponse? = null
            var appUpdate = false

            //
            // pull the latest version of the season from the server when possible
            //

            if (!firstLoad && league != null && connectivityState.isInternetAvailable() && !league.postSeasonEnd.isBeforeToday()) {
                val seasonCall = seasonRepo.fetchSeasonData(
                    league.id,
                    league.season
                ).getOrNull()

                // getOrNull turns a failed fetch into null, so the database is reloaded only when
                // the server answered or a reset is due.
                if (seasonCall != null) {
                    seasonUpdate = seasonCall

                    //
                    // season data came from the server, update the prefs
                    //

                    prefs.appUpdateSince = seasonUpdate.serverTime
                }
            }

            //
            // only reload the database when a reset is due or new season data arrived
            //

            if (resetFlag || seasonUpdate != null) {
                //
                // changes coming, emit a status event
                //

                statusFlow.emit(Status.Progress(displayText + "...updating games..."))

                //
                // clear the database & prepare for the new season
                //

                leagueRepo.clearAll()
                // Stored league, team and game data is cleared before the replacement is read, so
                // the saves below fill an empty database.
                teamRepo.clearTeams()
                gameRepo.clearGames()

                //
                // get the league data from the preloaded resource or the server
                //

                val seasonConfig = seasonUpdate
                    ?: app.resources.openRawResource(R.raw.league)
                        // read the bundled league file
                        .source()
                        // buffer the data in the league file
                        .buffer()
                        // parse the json body from the buffer
                        .use { serializer.fromJson(it, LeagueSeasonResponse::class.java) }

                Timber.d("loading season into db")

                // seasonConfig comes from the server response when there is one, otherwise from
                // the bundled league file.
                seasonConfig?.let {
                    // save the league, its conferences and divisions to the database
                    leagueRepo.replaceLeagues(listOf(seasonConfig.league))
                    leagueRepo.replaceConferences(seasonConfig.conferences)
                    leagueRepo.replaceDivisions(seasonConfig.divisions)

                    // save the new teams to the database
                    teamRepo.saveTeams(seasonConfig.teams)

                    // save the new games to the database
                    gameRepo.saveGames(seasonConfig.league.id, seasonConfig.games)
                }
            }

            //
            // determine if app needs to fetch games or check for app update
            //

            val seasonActive = resetFlag || app.getLeague().postSeasonStart.isBefore(
                LocalDate()
            )

            // Without internet, appUpdate stays false and no update check runs.
            if (connectivityState.isInternetAvailable() && (staleFlag || seasonActive)) {
                //
                // data is stale or the season flag is set,
                // the app needs to refresh many of its other database entities
                //

                statusFlow.emit(
                    Status.Progress(
                        if (prefs.isFirstLoad) displayText + "...updating scores..." else "...updating scores..."
                    )
                )

                // The Success value is this result only when seasonActive. Otherwise the check
                // runs in the background and true is reported whatever it returns.
                appUpdate = if (seasonActive) {
                    checkAppUpdate()
                } else {
                    //
                    // otherwise just check for app update in background
                    //

                    app.scope.launch { checkAppUpdate() }
                    true
                }
            }

            if (appStart || seasonActive) {
                //
                // app just started or the season flag is set, update alarms
                //

                alarmRepo.updateAlarms()

                // Raises versionCode to 470 only when it is lower, so a higher stored value is
                // never reduced.
                if (prefs.versionCode < 470) {
                    prefs.versionCode = 470
                }
            }

            //
            // update the weeks of the league
            //

            gameRepo.loadWeeks(LeagueCode.id)

            //
            // run misc tasks
            //

            migrationTask.migrateTeamAlarms()

            //
            // fetch the stats if needed
            //

            statsRepo.fetchStatsIfNeeded(LeagueCode.id)

            //
            // report the result of the app update step
            //

            statusFlow.emit(Status.Success(appUpdate))
        }
    }

    /** launches the task and returns its status flow */
    fun start(appStart: Boolean): SharedFlow<Status> {
        // The task runs in the app scope, so it continues after the caller stops collecting. The
        // returned flow replays this run's latest event (a previous run's is dropped here), so a
        // caller collecting after a quick run still gets its Success.
        statusFlow.resetReplayCache()
        app.scope.launch {
            try {
                runTask(appStart)
            } catch (e: Throwable) {
                // Any throwable from runTask, including cancellation, ends as Failure, and no
                // Success follows.
                statusFlow.emit(Status.Failure(e))
            }
        }

        return statusFlow
    }

    companion object {

    }
}
