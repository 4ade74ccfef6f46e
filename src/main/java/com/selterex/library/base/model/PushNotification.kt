/*
 * Keeps Firebase Cloud Messaging topic subscriptions in step with user alarm settings. Each
 * instance holds one topic string, formed from a topic key prefix followed by a game or team id.
 * The companion's helpers build instances and pass them to update(notification, enabled), which
 * subscribes or unsubscribes asynchronously. updateForAlarm runs on the IO dispatcher and maps
 * each alarm flag to one topic.
 */
package com.selterex.library.base.model

import com.google.firebase.messaging.FirebaseMessaging
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PushNotification {
    val topic: String

    /**
     * Topic is the key directly followed by the id, e.g. id 42 yields key + "42".
     */
    constructor(topic: GamePushTopic, game: Game) {
        this.topic = topic.key + game.id
    }

    constructor(topic: TeamPushTopic, team: Team) {
        this.topic = topic.key + team.id
    }

    /**
     * Same game topic types as the first constructor, but built from teamKey instead of key, so
     * team-wide game alerts use their own prefix.
     */
    constructor(topic: GamePushTopic, team: Team) {
        this.topic = topic.teamKey + team.id
    }

    /**
     * Only addTestTopic uses this raw-string form.
     */
    private constructor(s: String) {
        this.topic = s
    }

    companion object {
        fun removeAllForGame(game: Game) {
            for (game_push_topic in GamePushTopic.values()) {
                update(PushNotification(game_push_topic, game), false)
            }
        }

        fun removeAllForTeam(team: Team) {
            for (team_push_topic in TeamPushTopic.values()) {
                update(PushNotification(team_push_topic, team), false)
            }
        }

        /**
         * Unsubscribes the team-prefixed game topics, not the TeamPushTopic ones; removeAllForTeam
         * covers those.
         */
        fun removeGameAlarmsForTeam(team: Team) {
            for (game_push_topic in GamePushTopic.values()) {
                update(PushNotification(game_push_topic, team), false)
            }
        }

        fun update(topic: GamePushTopic, game: Game, enabled: Boolean) {
            update(PushNotification(topic, game), enabled)
        }

        fun update(topic: GamePushTopic, team: Team, enabled: Boolean) {
            update(PushNotification(topic, team), enabled)
        }

        fun update(topic: TeamPushTopic, team: Team, enabled: Boolean) {
            update(PushNotification(topic, team), enabled)
        }

        suspend fun updateForAlarm(alarm: Alarm, alarmable: Alarmable) {
            withContext(Dispatchers.IO) {
                Timber.d("save " + alarm.id)

                // A null gameStart becomes -1. Each startMinutes pair is then subscribed only when
                // its second value equals this number, and the others are unsubscribed. For
                // example, gameStart 15 enables only the pair holding 15.
                val startMinutes = alarm.gameStart ?: -1

                if (alarmable is Game) {
                    for (startMinute in GamePushTopic.startMinutes)
                        update(startMinute.first, alarmable, startMinute.second == startMinutes)

                    // Basketball leagues skip the Score topic entirely, leaving any existing
                    // subscription untouched.
                    if (!League.isBasketball(alarmable.leagueId))
                        update(GamePushTopic.Score, alarmable, alarm.score)

                    update(GamePushTopic.End, alarmable, alarm.gameEnd)
                    update(GamePushTopic.Period, alarmable, alarm.periodEnd)
                    update(GamePushTopic.Overtime, alarmable, alarm.overtime)
                    update(GamePushTopic.Close, alarmable, alarm.closeGame)
                    // RedZone is touched only for football leagues. There is no typed helper for
                    // it, so the notification is built directly.
                    if (League.isFootball(alarmable.leagueId)) update(PushNotification(GamePushTopic.RedZone, alarmable), alarm.redZone)
                } else if (alarmable is Team) {
                    for (startMinute in GamePushTopic.startMinutes)
                        update(startMinute.first, alarmable, startMinute.second == startMinutes)
                    if (!League.isBasketball(alarmable.leagueId))
                        update(GamePushTopic.Score, alarmable, alarm.score)
                    update(GamePushTopic.End, alarmable, alarm.gameEnd)
                    update(GamePushTopic.Period, alarmable, alarm.periodEnd)
                    update(GamePushTopic.Overtime, alarmable, alarm.overtime)
                    update(GamePushTopic.Close, alarmable, alarm.closeGame)
                    if (League.isFootball(alarmable.leagueId)) update(PushNotification(GamePushTopic.RedZone, alarmable), alarm.redZone)
                }
            }
        }

        fun update(notification: PushNotification, enabled: Boolean) {
            Timber.d("updateNotification, enabled? " + enabled + ", key= " + notification.topic)
            try {
                if (enabled) {
                    // Returns before the task completes; a failure is only logged and is not
                    // retried.
                    FirebaseMessaging.getInstance().subscribeToTopic(notification.topic).addOnCompleteListener { task ->
                        if (!task.isSuccessful) {
                            Timber.w("Topic subscribe failed: " + notification.topic)
                        }
                    }
                } else {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(notification.topic).addOnCompleteListener { task ->
                        if (!task.isSuccessful) {
                            Timber.w("Topic unsubscribe failed: " + notification.topic)
                        }
                    }
                }
            } catch (e: OutOfMemoryError) {
                Timber.e(e)
            }

        }

        fun addTestTopic(topic: String) {
            update(PushNotification(topic), true)
        }
    }
}
