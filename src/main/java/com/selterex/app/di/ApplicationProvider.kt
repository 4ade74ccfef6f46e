/*
 * Stateless factory functions that turn the Application or a Context into app-wide objects: system
 * services fetched by name and cast, the app's own SportsApp and its scope, default shared
 * preferences, a request configuration and a logger. None of these functions keeps state, and
 * provideNetworkHandler and provideLogger build a new object on every call, so a caller that needs
 * one shared instance must hold on to it.
 */
package com.selterex.app.di

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.view.WindowManager
import androidx.preference.PreferenceManager
import com.google.android.gms.common.GoogleApiAvailability
import com.selterex.app.SportsApp
import com.selterex.app.global.BugsnagErrorReporter
import com.selterex.app.prefs.AppSettings
import com.selterex.app.provider.NetworkConfig
import com.selterex.app.ui.GlobalDialogProvider
import com.selterex.library.base.network.RequestConfig
import com.selterex.library.base.util.Logger

object ApplicationProvider {

    fun provideAlarmManager(app: Application) = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    fun provideNetworkHandler(context: Context, dialogProvider: GlobalDialogProvider): RequestConfig = NetworkConfig(context, dialogProvider)

    fun provideSportsApp(application: Application): SportsApp {
        // Throws ClassCastException unless the Application really is a SportsApp; provideAppScope
        // needs that type to reach app.scope.
        return application as SportsApp
    }

    fun provideAppScope(app: SportsApp) = app.scope

    fun provideAppWidgetManager(app: Application): AppWidgetManager {
        return AppWidgetManager.getInstance(app)
    }

    fun provideConnectivityManager(app: Application): ConnectivityManager {
        return app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    fun provideLogger(context: Context, prefs: AppSettings): Logger {
        // The debug id and showLogsPercent are read from AppSettings when the logger is built and
        // passed to its constructor.
        return BugsnagErrorReporter(context, prefs.getOrCreateDebugId(), prefs.showLogsPercent)
    }

    fun provideGoogleApiAvailability(): GoogleApiAvailability = GoogleApiAvailability.getInstance()

    fun provideNotificationManager(app: Application): NotificationManager {
        return app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    fun provideSharedPreferences(app: Application): SharedPreferences {
        // Returns the app's default preferences file, not a named one.
        return PreferenceManager.getDefaultSharedPreferences(app)
    }

    fun provideWindowManager(app: Application): WindowManager {
        return app.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }
}
