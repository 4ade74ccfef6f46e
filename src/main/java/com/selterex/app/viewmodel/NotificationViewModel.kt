/*
 * Edits the notification alarm of one game or one team, picked by the ids in the saved state. Init
 * loads the target and its alarm, the getters read it and the setters change that alarm in place,
 * and save persists it. Callers must check isLoaded first: if nothing was found, alarmable and
 * alarm stay uninitialized and any getter reading them throws.
 */
package com.selterex.app.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.selterex.app.prefs.AppSettings
import com.selterex.app.tracking.FlurryTracker
import com.selterex.library.base.model.Alarm
import com.selterex.library.base.model.Alarmable
import com.selterex.library.base.model.Game
import com.selterex.library.base.model.Team
import com.selterex.library.base.repository.AlarmRepo
import com.selterex.library.base.repository.GameRepo
import com.selterex.library.base.repository.TeamRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NotificationViewModel(
    savedStateHandle: SavedStateHandle,
    gameRepo: GameRepo,
    private val prefs: AppSettings,
    private val teamRepo: TeamRepo,
    private val alarmRepo: AlarmRepo,
    private val appScope: CoroutineScope,
    private val track: FlurryTracker,
) : ViewModel() {

    /**
     * A missing id becomes -1, and any non-positive id is skipped. The game id is checked first,
     * so when both ids are positive the team id is ignored.
     */
    private val gameId: Int = savedStateHandle.get("gid") ?: -1
    private val teamId: Int = savedStateHandle.get("tid") ?: -1

    private lateinit var alarmable: Alarmable
    private lateinit var alarm: Alarm
    /**
     * Passed on to saveAlarm; it is true only when the game's home or away team has its own alarm,
     * and it stays false for a team.
     */
    private var hasAlarm = false
    private var dirty: Boolean = false
    // set once a game or team was found for the given id
    private var loaded: Boolean = false

    val isDirty get() = dirty
    val isLoaded get() = loaded
    /**
     * Always empty for a game, whose names come from homeTeamName and awayTeamName.
     */
    val alarmableName get() = (alarmable as? Team)?.name ?: ""
    val homeTeamName get() = (alarmable as? Game)?.let { teamRepo.getHomeTeam(it)?.nameModified } ?: ""
    val awayTeamName get() = (alarmable as? Game)?.let { teamRepo.getAwayTeam(it)?.nameModified } ?: ""

    val isCloseGameNotified get() = (alarmable as? Game)?.hasShownCloseGameNotification == true
    val isGameAlarmable get() = alarmable is Game
    val isTeamAlarmable get() = alarmable is Team
    val isGameStarted get() = (alarmable as? Game)?.hasStarted == true
    /**
     * Both this and isGameStarted are false for a team, so they are not exact opposites.
     */
    val isGameNotStarted get() = (alarmable as? Game)?.hasStarted == false
    val isGameStartNotified get() = alarm.hasGameStartNotification

    val isCloseGame get() = alarm.closeGame
    val isRedZone get() = alarm.redZone
    val isOvertime get() = alarm.overtime
    val isPeriodEnd get() = alarm.periodEnd
    val isScore get() = alarm.score
    val isGameEnd get() = alarm.gameEnd
    val gameStart get() = alarm.gameStart

    init {
        if (gameId > 0) {
            gameRepo.getGame(gameId)?.let {
                val homeTeam = teamRepo.getHomeTeam(it)
                val awayTeam = teamRepo.getAwayTeam(it)
                alarmable = it
                // without a game alarm, start from the teams' alarms
                alarm = alarmRepo.findAlarm(it) ?: Alarm(it.alarmId).apply {
                    // The away team's alarm is applied before the home team's; both start from the
                    // game's own alarm id.
                    alarmRepo.findAlarm(awayTeam)?.let { teamAlarm -> updateFrom(teamAlarm) }
                    alarmRepo.findAlarm(homeTeam)?.let { teamAlarm -> updateFrom(teamAlarm) }
                }
                hasAlarm = alarmRepo.findAlarm(homeTeam) != null || alarmRepo.findAlarm(awayTeam) != null
                loaded = true
            }
        } else if (teamId > 0) {
            teamRepo.getTeamById(teamId)?.let {
                alarmable = it
                alarm = alarmRepo.findAlarm(it) ?: Alarm(it.alarmId)
                loaded = true
            }
        }
    }

    /**
     * A null gameStart means no start notification, so it counts only when set.
     */
    val hasAnyNotification: Boolean
        get() = alarm.closeGame || alarm.redZone || alarm.overtime || alarm.periodEnd || alarm.score || alarm.gameEnd || alarm.gameStart != null

    fun setDirty(dirty: Boolean) { this.dirty = dirty }
    fun setCloseGame(closeGame: Boolean) { alarm.closeGame = closeGame }
    fun setRedZone(redZone: Boolean) { alarm.redZone = redZone }
    fun setOvertime(overtime: Boolean) { alarm.overtime = overtime }
    fun setPeriodEnd(periodEnd: Boolean) { alarm.periodEnd = periodEnd }
    fun setScore(score: Boolean) { alarm.score = score }
    fun setGameEnd(gameEnd: Boolean) { alarm.gameEnd = gameEnd }
    fun setGameStart(gameStart: Int?) {
        alarm.gameStart = gameStart
        // Clearing the start to null leaves prefs.alarmTime at the last chosen value, which keeps
        // it as the remembered default.
        gameStart?.let { prefs.alarmTime = it }
    }

    fun save() {
        // runs in the app scope rather than the view model's scope
        appScope.launch {
            alarmRepo.saveAlarm(alarm, alarmable, hasAlarm)
            track.trackAlarmNotification(alarmable)
        }
    }
}
