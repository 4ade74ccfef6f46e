package com.selterex.app.global

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import com.selterex.app.ui.activities.MainActivity
import com.selterex.app.ui.activities.SplashActivity
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Shared test steps: an offline first start on Thursday of week 16 (raw/league), and waiting on the main looper. */
object AppRun {
    fun offline() {
        DateTimeUtils.setCurrentMillisFixed(DateTime.parse("2026-12-17T12:00:00Z").millis)
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
    }

    fun <T> waitFor(check: () -> T?): T? {
        for (i in 0 until 200) {
            check()?.let { return it }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        return null
    }

    /** Starts the splash; returns it once it has started the next activity. */
    fun start(): Pair<SplashActivity, Intent?> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        return splash to waitFor { shadowOf(splash).nextStartedActivity }
    }

    /** Starts the app up to its main screen. */
    fun startMain() = Robolectric.buildActivity(MainActivity::class.java, start().second).setup()
}
