/*
 * Keeps every alarm in an in-memory map keyed by id, loaded once from the DAO, and mirrors each
 * save or removal to the DAO and to push notifications while publishing the map on a shared flow.
 * Games and teams find their alarm through their alarmId, and lookups read only the map. Writes
 * and the cleanup pass run on the IO dispatcher.
 */
package com.selterex.library.base.repository

import com.selterex.library.base.model.Alarm
import com.selterex.library.base.model.Alarmable
import com.selterex.library.base.model.Game
import com.selterex.library.base.model.PushNotification
import com.selterex.library.base.model.Team
import com.selterex.library.base.persistence.sqlite.AlarmDao
import com.selterex.library.base.util.Logger
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate
import timber.log.Timber

class AlarmRepo(
    private val alarmDao: AlarmDao,
    private val gameRepo: GameRepo,
    private val teamRepo: TeamRepo,
    private val logger: Logger
) {
    companion object

    /**
     * Seeded synchronously from the DAO when the repo is constructed, so the first read happens on
     * the constructing thread; afterwards every change touches both the map and the DAO.
     */
    private val alarmMap = ConcurrentHashMap<String, Alarm>(alarmDao.getAlarms().associateBy { it.id })
    /**
     * There is no replay, so a collector only sees emissions made after it subscribes; most
     * emissions pass this live map itself rather than a snapshot.
     */
    val alarmsFlow = MutableSharedFlow<Map<String, Alarm>>()

    fun getAlarms(): List<Alarm> {
        return alarmMap.values.toList()
    }

    /**
     * The game id is checked first, so an alarm carrying both ids resolves to its game and the
     * team id is ignored.
     */
    private fun findAlarmable(alarm: Alarm): Alarmable? {
        return if (alarm.gameId != null) {
            gameRepo.getGame(alarm.gameId!!)
        } else if (alarm.teamId != null) {
            teamRepo.getTeamById(alarm.teamId!!)
        } else {
            null
        }
    }

    fun findAlarm(alarmable: Alarmable?): Alarm? {
        return findAlarmById(alarmable?.alarmId)
    }

    fun findAlarmById(id: String?): Alarm? {
        return if (id == null) null else alarmMap[id]
    }

    fun hasAlarm(alarmable: Alarmable?): Boolean {
        return hasAlarmWithId(alarmable?.alarmId)
    }

    fun hasAlarmWithId(id: String?): Boolean {
        return if (id == null) false else alarmMap.containsKey(id)
    }

    fun hasNotificationFor(game: Game): Boolean {
        // A game's own alarm decides alone: it counts only if it has a notification. Without one,
        // an alarm of any kind on the home or away team returns true, even an alarm with no
        // notifications.
        return if (hasAlarm(game)) findAlarm(game)?.hasAnyNotification == true else hasAlarm(teamRepo.getHomeTeam(game)) || hasAlarm(teamRepo.getAwayTeam(game))
    }

    /**
     * Game notifications are cleared only for games from yesterday through 15 days ahead. Every
     * non-temporary team is cleared too before the DAO and map are wiped and a new empty map is
     * emitted.
     */
    suspend fun removeAll() = withContext(Dispatchers.IO) {
        val start = LocalDate.now().minusDays(1)
        val end = LocalDate.now().plusDays(15)
        for (game in gameRepo.getGamesBetween(start, end)) {
            PushNotification.removeAllForGame(game)
        }
        for (team in teamRepo.getNonTemporaryTeams()) {
            PushNotification.removeAllForTeam(team)
            PushNotification.removeGameAlarmsForTeam(team)
        }
        alarmDao.deleteAll()
        alarmMap.clear()
        alarmsFlow.emit(ConcurrentHashMap())
    }

    /**
     * For a team, only its game alarms are removed from push notifications; a null alarmable
     * removes none.
     */
    private suspend fun removeAlarm(alarm: Alarm, alarmable: Alarmable?) {
        withContext(Dispatchers.IO) {
            Timber.d("alarm remove: $alarm")
            alarmMap.remove(alarm.id)
            alarmsFlow.emit(alarmMap)
            alarmDao.deleteAlarm(alarm.id)
            if (alarmable is Game) {
                PushNotification.removeAllForGame(alarmable)
            } else if (alarmable is Team) {
                PushNotification.removeGameAlarmsForTeam(alarmable)
            }
        }
    }

    /**
     * A null or empty list returns without touching the DAO or emitting. Each game id is turned
     * into its compound alarm id so it matches keys in both the map and the DAO.
     */
    suspend fun removeForGameIds(ids: List<Int>?) {
        return withContext(Dispatchers.IO) {
            if (ids.isNullOrEmpty()) return@withContext
            val compoundIds = ids.map { Alarmable.compoundIdForGameId(it) }
            alarmDao.deleteAlarms(compoundIds)
            compoundIds.forEach { alarmMap.remove(it) }
            alarmsFlow.emit(alarmMap)
        }
    }

    /**
     * Unless saveIfEmpty is set, an alarm with no notification is removed instead of stored. Push
     * notifications are updated only when an alarmable is given.
     */
    suspend fun saveAlarm(alarm: Alarm, alarmable: Alarmable?, saveIfEmpty: Boolean = false) = withContext(Dispatchers.IO) {
        Timber.d("alarm save: $alarm")
        if (!alarm.hasAnyNotification && !saveIfEmpty) {
            removeAlarm(alarm, alarmable)
        } else {
            alarmMap[alarm.id] = alarm
            alarmsFlow.emit(alarmMap)
            alarmDao.saveAlarm(alarm)
            if (alarmable != null) PushNotification.updateForAlarm(alarm, alarmable)
        }
    }

    /**
     * Iterates over a copy of the values, so removing entries mid-loop is fine. Team alarms are
     * kept. A game alarm goes once the game is complete, cancelled, or started over two hours ago.
     * Any throwable is logged and ends the pass early.
     */
    suspend fun updateAlarms() = withContext(Dispatchers.IO) {
        try {
            var anyRemoved = false
            for (alarm in getAlarms()) {
                val model = findAlarmable(alarm)
                if (model == null) {
                    removeAlarm(alarm, null)
                } else if (model is Game) {
                    if (model.isCompleteOrCancelled || model.start.plusHours(2).isBeforeNow) {
                        removeAlarm(alarm, model)
                        anyRemoved = true
                    }
                } else if (model !is Team) {
                    removeAlarm(alarm, null)
                    anyRemoved = true
                }
            }
            if (anyRemoved) {
                alarmsFlow.emit(alarmMap)
            }
        } catch (e: Throwable) {
            Timber.w(e, "updateAlarms")
            logger.logThrowable(e)
        }
    }
}
