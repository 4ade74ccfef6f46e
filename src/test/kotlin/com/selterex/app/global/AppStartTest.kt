package com.selterex.app.global

import android.app.Notification
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.google.firebase.messaging.RemoteMessage
import com.selterex.app.SportsApp
import com.selterex.app.notification.SportsMessagingService
import com.selterex.app.ui.activities.MainActivity
import com.selterex.app.viewmodel.GameFilterViewModel
import com.selterex.app.viewmodel.GameListViewModel
import com.selterex.library.base.model.GameFilter
import com.selterex.app.widget.SportsWidgetProvider
import com.selterex.app.widget.SportsWidgetService
import com.sports.schedules.football.nfl.R
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * From a first start without a network (the splash's initialization loads raw/league into SQLite):
 * a team filter, the widget and a push message (StartTest covers the start and the week's list).
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app = RuntimeEnvironment.getApplication() as SportsApp

    @Before
    fun offlineOnThursdayOfWeek16() = AppRun.offline()

    @After
    fun clock() = DateTimeUtils.setCurrentMillisSystem()

    @Test
    fun teamFilterShowsThatTeamsSeasonWithoutWeekArrows() {
        val splash = AppRun.start().first
        val gameList = ViewModelProvider(splash)[GameListViewModel::class.java]
        val filterScreen = ViewModelStore()
        ViewModelProvider(filterScreen, splash.defaultViewModelProviderFactory, splash.defaultViewModelCreationExtras)[GameFilterViewModel::class.java]
            .toggleFilter(GameFilter.from(app.teamRepo.getTeamById(19)!!))
        filterScreen.clear()

        val season = AppRun.waitFor { gameList.scheduleFlow.value.takeIf { it.team != null } }!!
        assertEquals(19, season.team?.id)
        assertTrue(season.hideDateNavigation)
        assertEquals(listOf(1002), season.games.map { it.id })
    }

    @Test
    fun widgetListsFavouritesFirstAndATapOpensThatGame() {
        AppRun.start()
        app.teamRepo.updateTeamFavorite(app.teamRepo.getTeamById(31)!!, true)
        shadowOf(AppWidgetManager.getInstance(app)).createWidget(SportsWidgetProvider::class.java, R.layout.view_widget)
        val rows = Robolectric.setupService(SportsWidgetService::class.java).onGetViewFactory(Intent()).apply { onCreate() }
        assertEquals(listOf(1004L, 1002L, 1003L), (0 until rows.count).map { rows.getItemId(it) })

        SportsWidgetProvider().onReceive(app, Intent(SportsWidgetProvider.WIDGET_INTENT_ACTION_GAME_TAP).putExtra("gid", 1004))
        assertEquals(1004, shadowOf(app).nextStartedActivity.getIntExtra("gid", 0))
    }

    @Test
    fun pushWithNoScreenInFrontPostsANotificationThatOpensTheGame() {
        AppRun.start()
        Robolectric.setupService(SportsMessagingService::class.java).onMessageReceived(RemoteMessage.Builder("app")
            .setData(mapOf("game_id" to "1002", "title" to "Kickoff soon", "type" to "game_start_10")).build())

        val posted = AppRun.waitFor { shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.firstOrNull() }!!
        assertEquals("Kickoff soon", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(Notification.CATEGORY_EVENT, posted.category)
        assertEquals(1002, shadowOf(posted.contentIntent).savedIntent.getIntExtra("gid", 0))
    }
}
