/*
 * Extension helpers that pass alarm queries from an AlarmProvider straight through to its
 * alarmRepo.
 */
package com.selterex.app.viewmodel

import com.selterex.library.base.model.Game

internal fun AlarmProvider.getAlarmsFlow() = alarmRepo.alarmsFlow

internal fun AlarmProvider.isAlarmSet(alarmId: String) = alarmRepo.hasAlarmWithId(alarmId)

internal fun AlarmProvider.hasAlarmForGame(game: Game) = alarmRepo.hasNotificationFor(game)
