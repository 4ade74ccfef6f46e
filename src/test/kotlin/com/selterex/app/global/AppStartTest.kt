package com.selterex.app.global

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.RemoteViews
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.google.firebase.messaging.RemoteMessage
import com.selterex.app.SportsApp
import com.selterex.app.notification.SportsMessagingService
import com.selterex.app.ui.activities.MainActivity
import com.selterex.app.ui.activities.SplashActivity
import com.selterex.app.viewmodel.GameFilterViewModel
import com.selterex.app.viewmodel.GameListViewModel
import com.selterex.library.base.model.GameFilter
import com.selterex.app.widget.SportsWidgetProvider
import com.selterex.app.widget.SportsWidgetService
import com.sports.schedules.football.nfl.R
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
 * a team filter, the widget and push messages (StartTest covers the start and the week's list); the
 * widget also from an online start against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest : ServedTest() {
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
        // No game starts within 45 minutes (Sunday is days away), so the next refresh is in 45 minutes, not 3.
        val refresh = shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!.triggerAtTime
        assertEquals(45L, (refresh - System.currentTimeMillis() + 30_000) / 60_000)

        SportsWidgetProvider().onReceive(app, Intent(SportsWidgetProvider.WIDGET_INTENT_ACTION_GAME_TAP).putExtra("gid", 1004))
        assertEquals(1004, shadowOf(app).nextStartedActivity.getIntExtra("gid", 0))
    }

    @Test
    fun pushForAFavouritesGamePostsOnItsChannelOrShowsASnackbarInFront() {
        val main = AppRun.start().second
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        val eagles = app.teamRepo.getTeamById(19)!!
        app.teamRepo.updateTeamFavorite(eagles, true)
        AppRun.waitFor { notifications.getNotificationChannel("chn_19") }
        val message = RemoteMessage.Builder("app").setData(mapOf("game_id" to "1002", "title" to "Kickoff soon", "type" to "game_start_10")).build()
        Robolectric.setupService(SportsMessagingService::class.java).onMessageReceived(message)

        val posted = AppRun.waitFor { shadowOf(notifications).allNotifications.firstOrNull() }!!
        assertEquals("Kickoff soon", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(Notification.CATEGORY_EVENT, posted.category)
        assertEquals("chn_19", posted.channelId)
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, opens.component?.className)
        assertEquals(1002, opens.getIntExtra("gid", 0))

        // With a screen in front the same message shows a snackbar instead.
        val front = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        AppRun.runFor { null }
        Robolectric.setupService(SportsMessagingService::class.java).onMessageReceived(message)
        val texts = ArrayList<View>()
        // The bar replaces the screen's offline bar once that has slid away, so the clock runs.
        AppRun.runFor { front.window.decorView.findViewsWithText(texts, "Kickoff soon", View.FIND_VIEWS_WITH_TEXT); texts.firstOrNull() }!!
        // Opening the main screen cleared the earlier notification; this message posted none.
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())

        app.teamRepo.updateTeamFavorite(eagles, false)
        AppRun.waitFor { Unit.takeIf { notifications.getNotificationChannel("chn_19") == null } }
        assertNull(notifications.getNotificationChannel("chn_19"))
    }

    @Test
    fun widgetListsTheServersWeekAndARowTapOpensThatGame() {
        DateTimeUtils.setCurrentMillisFixed(DateTime.parse("2026-09-20T21:00:00Z").millis)
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).setActiveNetworkInfo(cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE))
        AppRun.online()
        AppRun.start()
        // Each update is applied afresh under a widget host view, as on a home screen, so the list gets its remote adapter.
        val widgets = shadowOf(AppWidgetManager.getInstance(app)).apply { alwaysRecreateViewsDuringUpdate = true }
        val widget = widgets.getViewFor(widgets.createWidget(SportsWidgetProvider::class.java, R.layout.view_widget))
        assertEquals("Week 2 \u2022 ${app.getString(R.string.app_name)}", widget.findViewById<TextView>(R.id.headerTitleView)!!.text.toString())
        fun layout() = widget.run { measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY)); layout(0, 0, 400, 1200) }
        layout()
        val list = widget.findViewById<ListView>(R.id.listView)!!
        assertEquals(listOf(202L, 203L, 204L, 201L), (0 until list.adapter.count).map { list.adapter.getItemId(it) })
        // The live update from the server is in the first row.
        assertEquals("17", list.getChildAt(0).findViewById<TextView>(R.id.home_score)!!.text.toString())

        // A tap as the home screen makes it: its rows are collection children, so their fill-in intents
        // complete the list's template.
        val rows = Robolectric.setupService(SportsWidgetService::class.java).onGetViewFactory(Intent()).apply { onCreate() }
        list.adapter = object : BaseAdapter() {
            override fun getCount() = rows.count
            override fun getItem(position: Int) = position
            override fun getItemId(position: Int) = rows.getItemId(position)
            override fun getView(position: Int, convertView: View?, parent: ViewGroup) =
                rows.getViewAt(position).apply { addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD) }.apply(app, parent)
        }
        layout()
        list.performItemClick(list.getChildAt(0), 0, 202L)
        val opened = AppRun.waitFor { shadowOf(app).nextStartedActivity }!!
        assertEquals(SplashActivity::class.java.name, opened.component?.className)
        assertEquals(202, opened.getIntExtra("gid", 0))
    }
}
