/*
 * Receives push messages, looks up the stored game when the payload has a game id, and routes each
 * message to an in-app snackbar or a device notification. GameNotification wraps the raw data map
 * and derives the text shown to the user. With no current activity, or a finishing one, the
 * message goes to notifyBackground. Otherwise the foreground path saves any newer scores and then
 * shows a snackbar.
 */
package com.selterex.app.notification

import android.app.Activity
import com.google.firebase.messaging.RemoteMessage
import com.selterex.app.SportsApp
import com.selterex.app.ui.GlobalDialogProvider
import com.selterex.app.ui.activities.GameActivity
import com.selterex.library.base.model.Game
import com.selterex.library.base.repository.GameRepo
import com.sports.schedules.football.nfl.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import app.util.text.formatTime
import timber.log.Timber

@AndroidEntryPoint
class SportsMessagingService : Hilt_SportsMessagingService() {

    @Inject
    lateinit var app: SportsApp

    @Inject
    lateinit var pushNotificationManager: PushNotificationManager

    @Inject
    lateinit var gameRepo: GameRepo

    @Inject
    lateinit var dialogProvider: GlobalDialogProvider

    /**
     * Inner, so that statusText can load strings through the service's app. Missing keys read as
     * an empty string, a null flag or team, or a score of -1.
     */
    inner class GameNotification(
        private val remoteMessage: RemoteMessage,
        val game: Game? = null,
        val teamId: Int? = null
    ) {
        /**
         * Used for messages without a game. A team id that is absent or not an integer becomes
         * null.
         */
        constructor(remoteMessage: RemoteMessage, teamId: String?) : this(remoteMessage, teamId = teamId?.toIntOrNull())

        val title get() = remoteMessage.data["title"] ?: ""
        val body get() = remoteMessage.data["body"] ?: ""
        val type get() = remoteMessage.data["type"] ?: ""

        val isGameStart get() = type.startsWith("game_start_")

        val flag get() = remoteMessage.data["flag"]
        /**
         * These four are computed once, at construction, while the getters above reread the map on
         * each access.
         */
        private val delayed = flag == "delayed"
        private val postponed = flag == "postponed"
        private val cancelled = flag == "cancelled"
        private val delayOver = flag == "delayOver"

        val awayScore get() = remoteMessage.data["away_score"]?.toIntOrNull() ?: -1
        val homeScore get() = remoteMessage.data["home_score"]?.toIntOrNull() ?: -1

        /**
         * Only game-start messages for a known game get a generated status. Other messages, or a
         * flag outside the four known values, fall back to the raw body.
         */
        val statusText get(): String {
            if (game != null && isGameStart) {
                if (flag.isNullOrEmpty()) {
                    // A three-hour window around now picks the wording. At 17:00, a game starting
                    // at 13:00 gets game_started, one at 21:00 gets game_will_start, and one at
                    // 15:00 gets game_start_now.
                    val tooOld = DateTime.now().minusHours(3)
                    val tooNew = DateTime.now().plusHours(3)

                    val translationKey = when {
                        game.start.isBefore(tooOld) -> R.string.game_started
                        game.start.isAfter(tooNew) -> R.string.game_will_start
                        else -> R.string.game_start_now
                    }
                    return app.getString(translationKey, game.start.formatTime(app))
                } else {
                    if (delayed)
                        return app.getString(R.string.game_delayed)
                    if (postponed)
                        return app.getString(R.string.game_postponed)
                    if (cancelled)
                        return app.getString(R.string.game_cancelled)
                    if (delayOver)
                        return app.getString(R.string.game_delay_over)
                }
            }
            return body
        }

        fun hasContent(): Boolean {
            return title.isNotEmpty() || body.isNotEmpty()
        }

        fun hasScoreUpdate(): Boolean {
            // True when either incoming score beats the stored one. A missing score reads as -1,
            // so it never beats a stored score of zero or more.
            return game != null && (game.homeScore < homeScore || game.awayScore < awayScore)
        }
    }

    private fun notifyBackground(notif: GameNotification) {
        if (notif.hasContent()) {
            // Launched on the app's scope, so this returns before the notification is posted.
            app.scope.launch {
                pushNotificationManager.notifyDevice(notif)
            }
        }
    }

    private fun handleForegroundNotification(notif: GameNotification) {
        // Newer scores are saved even when the activity lookup below finds nothing.
        notif.game?.let { game ->
            if (notif.hasScoreUpdate()) {
                gameRepo.saveGame(
                    game.copy(
                        homeScore = notif.homeScore,
                        awayScore = notif.awayScore
                    )
                )
            }
        }

        // The activity is fetched again here; if it is now null, the message falls back to a
        // device notification.
        val activity = app.getSportsActivity()
        if (activity != null) {
            val message = notif.title + "\n" + notif.statusText

            val game = notif.game
            if (game != null) {
                // Null unless a GameActivity is open. In that case, or for a different game, the
                // snackbar offers a button that opens this game.
                val currentGameId = (activity as? GameActivity)?.intent?.getIntExtra("gid", 0)
                if (currentGameId == null || currentGameId != game.id) {
                    dialogProvider.showSnackBar(message, R.string.view_game, {
                        GameActivity.startGame(game.id, activity)
                    })
                } else {
                    dialogProvider.showSnackBar(message)
                }
            } else {
                dialogProvider.showSnackBar(message)
            }
        } else {
            notifyBackground(notif)
        }
    }

    private fun Activity?.handleNotification(pushNotification: GameNotification) {
        if (this == null) {
            notifyBackground(pushNotification)
        } else if (isFinishing) {
            notifyBackground(pushNotification)
        } else {
            handleForegroundNotification(pushNotification)
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        Timber.d(message.data.toString())

        // A game id with no stored game is only logged. A message without a usable game id is
        // treated as a team message.
        val gameId = message.data["game_id"]?.toIntOrNull()
        if (gameId != null) {
            val game = gameRepo.getGame(gameId)
            if (game == null) {
                Timber.w("Game Message Received, game is null ${message.from}, ${message.messageId}")
            } else {
                app.getSportsActivity().handleNotification(GameNotification(message, game))
            }
        } else {
            app.getSportsActivity().handleNotification(GameNotification(message, message.data["team_id"]))
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }
}
