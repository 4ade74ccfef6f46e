/*
 * Builds and posts game push notifications and keeps the notification channels in step with a team
 * list. The constructor creates the general channel at once; updateTeamChannels then adds one
 * channel per team, deletes any channel not in the list and renames the general channel.
 * notifyDevice picks an id and launch intent from the message, builds through the channel path or
 * the NotificationCompat path depending on NotificationSupport.isSupported, posts, and then clears
 * the stored game start on the game's alarm. Both builders share one weakly cached large icon
 * bitmap.
 */
package com.selterex.app.notification

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.NotificationCompat
import com.selterex.app.SportsApp
import com.selterex.app.binding2.drawableToBitmap
import com.selterex.app.platform.NotificationSupport
import com.selterex.app.ui.activities.SplashActivity
import com.selterex.library.base.model.Team
import com.selterex.library.base.repository.AlarmRepo
import com.sports.schedules.football.nfl.R
import java.lang.ref.WeakReference
import timber.log.Timber

class PushNotificationManager(
        private val app: SportsApp,
        private val alarmRepo: AlarmRepo,
        private val notificationManager: NotificationManager) {

    /**
     * Random value in 0..99999, fixed per instance; every non-game notification is posted under
     * it, so each one replaces the previous while this instance lives.
     */
    private val baseRequestCode = (StrictMath.random() * 100000).toInt()
    private var largeIconRef: WeakReference<Bitmap?>? = null
    init {
        // Runs on construction so the general channel exists before updateTeamChannels looks it up
        // with getNotificationChannel.
        createGeneralChannel()
    }

    /**
     * The reference is set again whenever it holds no bitmap. Drawables passed while it still
     * holds one are ignored.
     */
    private fun loadLargeIcon(drawable: Drawable?): Bitmap? {
        if (largeIconRef?.get() == null) {
            largeIconRef = if (drawable is BitmapDrawable) {
                WeakReference(drawable.bitmap)
            } else {
                WeakReference(drawable?.drawableToBitmap())
            }
        }
        return largeIconRef?.get()
    }

    // Derives a notification id from a game id (truncated to Int before scaling)
    private fun gameNotificationId(gameId: Double): Int {
        // Game 42 gives 42000; the same game always maps to the same id, so a later message for it
        // replaces the earlier notification.
        return gameId.toInt() * 1000
    }

    fun cancelAll() {
        notificationManager.cancelAll()
    }

    @TargetApi(Build.VERSION_CODES.O)
    fun createGeneralChannel() {
        if (!NotificationSupport.isSupported) return

        val desc = app.getString(R.string.channel_general_desc)
        // Counts channels already registered: with the general channel plus one team channel (2)
        // the plural name is used, with none or only the general one the single name.
        val name = if (notificationManager.notificationChannels.size > 1) {
            app.getString(R.string.channel_general_multiple_name)
        } else {
            app.getString(R.string.channel_general_name)
        }
        val channel = createChannel(CHANNEL_GENERAL, name).apply {
            description = desc
        }
        // For an id that already exists, Android keeps the user's channel settings and only
        // updates name and description.
        notificationManager.createNotificationChannel(channel)
    }

    suspend fun notifyDevice(notif: SportsMessagingService.GameNotification) {
        val notificationId: Int

        Timber.d("notifyDevice")

        val launchIntent = Intent(app, SplashActivity::class.java)

        // Game notifications use an id derived from the game, others the random base code
        if (notif.game == null) {
            notificationId = baseRequestCode
        } else {
            notificationId = gameNotificationId(notif.game!!.id.toDouble())
            launchIntent.putExtra("gid", notif.game!!.id)
            // The extra carries the same id the notification is posted under.
            launchIntent.putExtra("notificationId", gameNotificationId(notif.game!!.id.toDouble()))
        }

        // Using the notification id as request code keeps PendingIntents of different games apart,
        // since intents differing only in extras would otherwise match.
        val pendingIntent = PendingIntent.getActivity(app, notificationId, launchIntent, 0)

        val drawable = AppCompatResources.getDrawable(app, R.mipmap.appicon)
        val icon = R.drawable.icon_nfl_notif

        val notification = if (NotificationSupport.isSupported) {
            buildChannelNotification(notif, drawable, icon, pendingIntent)
        } else {
            buildLegacyNotification(notif, drawable, icon, pendingIntent)
        }

        if (notif.isGameStart) {
            notification.category = Notification.CATEGORY_EVENT
        }

        notificationManager.notify(notificationId, notification)

        notif.game?.let {
            // Runs only after posting and only when the message has a game whose alarm is found;
            // the alarm's gameStart is cleared and it is saved together with the game.
            alarmRepo.findAlarmById(it.alarmId)?.apply {
                gameStart = null
                alarmRepo.saveAlarm(this, it)
            }
        }
    }

    // Prefers an existing team channel (home, then away, then explicit team) over the general one
    @TargetApi(Build.VERSION_CODES.O)
    private fun buildChannelNotification(notif: SportsMessagingService.GameNotification, drawable: Drawable?, smallIcon: Int, pendingIntent: PendingIntent): Notification {
        // Ids registered right now; a team channel is used only if it appears here, otherwise the
        // notification stays on the general channel.
        val possibleChannels = notificationManager.notificationChannels.map { it.id }
        var channelId = CHANNEL_GENERAL
        notif.game?.apply {
            when {
                formatChannelId(this.homeId) in possibleChannels -> {
                    channelId = formatChannelId(this.homeId)
                }
                formatChannelId(this.awayId) in possibleChannels -> {
                    channelId = formatChannelId(this.awayId)
                }
            }
        }
        // An explicit team id overrides the game's choice, but only if its channel exists.
        // Example: home 3, away 7, only chn_7 registered, teamId 3: the when picks chn_7 and this
        // step keeps it.
        notif.teamId?.apply {
            channelId = when (formatChannelId(this)) {
                in possibleChannels -> {
                    formatChannelId(this)
                }
                else -> {
                    channelId
                }
            }
        }

        val builder = Notification.Builder(app, channelId)
                .setContentTitle(notif.title)
                .setContentText(notif.statusText)
                .setTicker(notif.statusText)
                .setSettingsText(app.getString(R.string.notification_settings_text))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
        // If loading the icon or setting the small icon throws, the app icon from applicationInfo
        // becomes the small icon and the error is logged, so a notification is still built.
        try {
            loadLargeIcon(drawable)?.let { builder.setLargeIcon(it) }
            builder.setSmallIcon(smallIcon)
        } catch (e: Exception) {
            builder.setSmallIcon(app.applicationInfo.icon)
            Timber.e(e, "notify set images")
        }

        return builder.build()
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun createChannel(channelId: String, channelName: String): NotificationChannel {
        // On an existing channel Android keeps the user's importance, vibration and light
        // settings, so changes here reach only newly created channels.
        return NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
                .apply {
                    enableVibration(true)
                    vibrationPattern = VIBRATION_PATTERN
                    enableLights(true)
                    lightColor = LIGHT_COLOR
                }
    }

    private fun buildLegacyNotification(notif: SportsMessagingService.GameNotification, drawable: Drawable?, smallIcon: Int, pendingIntent: PendingIntent): Notification {
        return buildNotification(notif.title, notif.statusText, drawable, smallIcon, pendingIntent)
    }

    private fun buildNotification(title: String, msg: String, drawable: Drawable?, smallIcon: Int, pendingIntent: PendingIntent): Notification {
        val builder = NotificationCompat.Builder(app, CHANNEL_GENERAL)
                .setContentTitle(title)
                .setContentText(msg)
                .setTicker(msg)
                .setPriority(1)
                .setAutoCancel(true)
                .setVibrate(VIBRATION_PATTERN)
                .setDefaults(5)
                .setLights(LIGHT_COLOR, 1000, 1000)
                .setContentIntent(pendingIntent)

        // Same fallback as in the channel builder.
        try {
            loadLargeIcon(drawable)?.let { builder.setLargeIcon(it) }
            builder.setSmallIcon(smallIcon)
        } catch (e: Exception) {
            builder.setSmallIcon(app.applicationInfo.icon)
            Timber.e(e, "notify set images")
        }

        return builder.build()
    }

    @TargetApi(Build.VERSION_CODES.O)
    fun updateTeamChannels(teams: List<Team>) {
        if (!NotificationSupport.isSupported) return

        Timber.d("updateTeamNotificationChannels... ")

        // Snapshot taken before the loop, so channels created below are not in it and cannot be
        // deleted in this call.
        val possibleChannels = notificationManager.notificationChannels.map { it.id }
        val channelsToKeep = ArrayList<String>().apply {
            add(CHANNEL_GENERAL)
        }

        teams.forEach { team ->
            val channelId = formatChannelId(team.id)
            if (!possibleChannels.contains(channelId)) {
                val name = app.getString(R.string.channel_team_name, team.name)
                val desc = app.getString(R.string.channel_team_desc, team.name)
                val channel = createChannel(channelId, name).apply {
                    description = desc
                }
                notificationManager.createNotificationChannel(channel)
                Timber.d("createNotificationGroups $channelId created!")
            } else {
                Timber.d("updateTeamNotificationChannels $channelId already exists")
            }
            channelsToKeep.add(channelId)
        }

        val channelsToDelete = ArrayList<String>()
        // Anything registered but not kept is deleted. Example: registered chn_general, chn_5,
        // chn_9 with teams 9 and 12: chn_12 is created and chn_5 deleted.
        possibleChannels.forEach {
            if (!channelsToKeep.contains(it)) {
                channelsToDelete.add(it)
            }
        }

        channelsToDelete.forEach {
            Timber.d("updateTeamNotificationChannels $it deleted!")
            notificationManager.deleteNotificationChannel(it)
        }

        val generalChannel = notificationManager.getNotificationChannel(CHANNEL_GENERAL)
        // channelsToKeep holds the general id plus one entry per team, so any non-empty team list
        // gives the plural name (size 3 in the example above); re-registering applies the new
        // name.
        generalChannel.name = if (channelsToKeep.size > 1) {
            app.getString(R.string.channel_general_multiple_name)
        } else {
            app.getString(R.string.channel_general_name)
        }
        notificationManager.createNotificationChannel(generalChannel)
    }

    companion object {
        private const val CHANNEL_GENERAL = "chn_general"
        /**
         * Delay followed by alternating on and off durations in milliseconds, as Android vibration
         * patterns expect.
         */
        private val VIBRATION_PATTERN = longArrayOf(0, 400, 100, 400)
        private const val LIGHT_COLOR = Color.GREEN

        private fun formatChannelId(i: Int): String {
            // Team 12 gives chn_12; the general id chn_general is not numeric, so it cannot
            // collide with a team id.
            return "chn_$i"
        }
    }
}
