/*
 * Drives a home-screen widget that lists games. Every system callback and both custom broadcasts
 * funnel into updateWidget. For each widget, it rebuilds the RemoteViews, points the list at
 * SportsWidgetService and wires header, empty-view, list-item and refresh taps, then tells the
 * manager that the list data changed. WidgetHelper supplies the fallback AppWidgetManager, the
 * header and refresh texts, and the alarm: onEnabled schedules it, onDisabled cancels it, and
 * every updateWidget pass reschedules it, so the alarm's UPDATE broadcast keeps the cycle going. A
 * list-item tap comes back as a GAME_TAP broadcast, which refreshes the widgets before launching
 * SplashActivity.
 */
package com.selterex.app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.RemoteViews

import com.selterex.app.ui.activities.SplashActivity
import com.sports.schedules.football.nfl.R

import dagger.hilt.android.AndroidEntryPoint

import timber.log.Timber

import javax.inject.Inject

@AndroidEntryPoint
class SportsWidgetProvider : Hilt_SportsWidgetProvider() {

    @Inject
    lateinit var widgetHelper: WidgetHelper

    /**
     * super.onReceive dispatches the standard widget actions to the callbacks below; only the two
     * custom actions are handled afterwards in the when.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        Timber.d("onReceive: ${intent?.action}")
        super.onReceive(context, intent)
        if (intent == null) return
        when (intent.action ?: return) {
            // A null id array makes updateWidget update every widget of this provider. This also
            // handles the alarm broadcast, which carries no widget id.
            WIDGET_INTENT_ACTION_UPDATE -> updateWidget(context, null, null)
            WIDGET_INTENT_ACTION_GAME_TAP -> {
                updateWidget(context, null, null)
                // A missing extra reads as 0. Only positive ids are passed on, and without one the
                // app opens without a game. The game id is the request code, so this is not the
                // header's PendingIntent (request code 0, no extras).
                val gid = intent.getIntExtra("gid", 0)
                val launchIntent = Intent(context, SplashActivity::class.java)
                    .apply { if (gid > 0) putExtra("gid", gid) }
                // send() fires the launch at once from the receiver; FLAG_UPDATE_CURRENT swaps in
                // the new extras if a PendingIntent with the same request code already exists.
                PendingIntent.getActivity(context, gid, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT).send()
            }
        }
    }

    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        updateWidget(context, appWidgetManager, appWidgetIds)
    }

    /**
     * Restored widgets get new ids, so only newWidgetIds are rebuilt; the null manager makes
     * updateWidget fall back to the helper's.
     */
    override fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
        updateWidget(context, null, newWidgetIds)
    }

    /**
     * onEnabled and onDisabled bracket the alarm: adding the first widget starts the schedule and
     * removing the last one cancels it.
     */
    override fun onEnabled(context: Context?) {
        widgetHelper.startUpdates(context)
    }

    /**
     * A resize or other option change rebuilds only that one widget.
     */
    override fun onAppWidgetOptionsChanged(context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?) {

        updateWidget(context, appWidgetManager, intArrayOf(appWidgetId))
    }

    override fun onDisabled(context: Context?) {
        widgetHelper.stopUpdates(context)
    }

    /**
     * Looks up every widget id bound to this provider class; an empty array makes the update loop
     * a no-op, while the notify and reschedule steps still run.
     */
    private fun getWidgetIds(context: Context) = widgetHelper.appWidgetManager.getAppWidgetIds(ComponentName(context, SportsWidgetProvider::class.java))

    private fun updateWidget(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        Timber.d("updateWidget($context, $appWidgetManager, ${appWidgetIds?.contentToString()}")

        context ?: return
        // Explicit ids win; a null array means every widget of this provider is rebuilt.
        val widgetIds = appWidgetIds ?: getWidgetIds(context) ?: return
        val manager = appWidgetManager ?: widgetHelper.appWidgetManager

        Timber.d("updating widget...")

        widgetIds.forEach { appWidgetId ->
            // Set up the intent that starts the SportsWidgetService, which will
            // provide the views for this collection.
            val intent = Intent(context, SportsWidgetService::class.java).apply {
                // Add the app widget ID to the intent extras.
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                // Setting data to the intent's own URI form, widget id extra included, makes two
                // widgets' service intents unequal, so the system binds a separate list factory
                // for each widget instead of sharing one.
                data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
            }

            val gameTapIntent = Intent(context, SportsWidgetProvider::class.java).apply {
                action = WIDGET_INTENT_ACTION_GAME_TAP
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                // The service intent's URI, which holds the widget id, keeps each widget's
                // GAME_TAP PendingIntent apart from the others'; onReceive reads a gid extra that
                // this template itself never sets.
                data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
            }

            val updateIntent = Intent(context, SportsWidgetProvider::class.java).apply {
                action = WIDGET_INTENT_ACTION_UPDATE
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                // Same per-widget data as above; the action differs from gameTapIntent, so both
                // broadcasts can use request code 0 and still get separate PendingIntents.
                data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
            }

            // Build the widget's remote views.
            val views = RemoteViews(context.packageName, R.layout.view_widget).apply {
                // Set up the adapter.
                setRemoteAdapter(R.id.listView, intent)
                setEmptyView(R.id.listView, R.id.emptyView)

                // Header and empty view share one PendingIntent, which opens SplashActivity with
                // no game.
                setOnClickPendingIntent(R.id.headerTitleView, PendingIntent
                    .getActivity(context, 0, Intent(context, SplashActivity::class.java), 0))
                setOnClickPendingIntent(R.id.emptyView, PendingIntent
                    .getActivity(context, 0, Intent(context, SplashActivity::class.java), 0))

                setPendingIntentTemplate(R.id.listView,
                    PendingIntent.getBroadcast(context, 0, gameTapIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT))

                setOnClickPendingIntent(R.id.refreshView, PendingIntent.getBroadcast(
                    context, 0, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT))

                setTextViewText(R.id.headerTitleView, widgetHelper.getHeaderTitle(context))
                setTextViewText(R.id.refreshView, widgetHelper.getRefreshText(context))
            }

            // Update widget
            manager.updateAppWidget(appWidgetId, views)
        }

        // Notify the App Widget Manager that the data in widget has changed.
        notifyDataChanged(manager, widgetIds)

        // Each pass cancels and re-sets the alarm, so the next UPDATE broadcast uses whichever
        // delay the latest stored games choose.
        widgetHelper.scheduleNextUpdate(context)
    }

    private fun notifyDataChanged(widgetManager: AppWidgetManager, widgetIds: IntArray) {
        // Makes each listed widget's list factory reload its data after the new views above are in
        // place.
        widgetManager.notifyAppWidgetViewDataChanged(widgetIds, R.id.listView)
    }

    /**
     * Matched in onReceive and also used by WidgetHelper for the alarm broadcast, so renaming one
     * affects both senders.
     */
    companion object {
        const val WIDGET_INTENT_ACTION_GAME_TAP = "com.sports.schedules.intent.action.GAME_TAP"
        const val WIDGET_INTENT_ACTION_UPDATE = "com.sports.schedules.intent.action.UPDATE_WIDGET"
    }
}
