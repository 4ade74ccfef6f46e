/*
 * Application class that, when the process starts, sets up debug logging, Firebase, the saved
 * day/night mode and ads, starts two long-running collectors, and keeps track of which activity is
 * in front. The repositories and helpers are filled in by Hilt during super.onCreate. The
 * collectors share one IO scope, so team and time-zone changes are handled off the main thread for
 * the life of the process. The league accessors all look up LeagueCode.id in the hierarchy
 * repository.
 */
package com.selterex.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import androidx.lifecycle.LifecycleObserver
import androidx.multidex.MultiDex
import com.google.firebase.FirebaseApp
import com.selterex.app.ads.AdController
import com.selterex.app.global.LeagueCode
import com.selterex.app.notification.PushNotificationManager
import com.selterex.app.prefs.AppSettings
import com.selterex.app.tracking.FlurryTracker
import com.selterex.app.ui.activities.SportsActivity
import com.selterex.library.base.model.League
import com.selterex.library.base.model.Team
import com.selterex.library.base.network.ConnectivityState
import com.selterex.library.base.repository.GameRepo
import com.selterex.library.base.repository.HierarchyRepo
import com.selterex.library.base.repository.TeamRepo
import com.selterex.library.base.repository.TimeZoneRepo
import com.selterex.library.base.util.Logger
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.util.text.isDebuggable
import timber.log.Timber

@HiltAndroidApp
class SportsApp : Hilt_SportsApp(), LifecycleObserver {

    @Inject
    lateinit var leagueRepo: HierarchyRepo
    @Inject
    lateinit var teamRepo: TeamRepo
    @Inject
    lateinit var prefs: AppSettings
    @Inject
    lateinit var adController: AdController
    @Inject
    lateinit var connectivityState: ConnectivityState
    @Inject
    lateinit var logger: Logger
    @Inject
    lateinit var track: FlurryTracker
    @Inject
    lateinit var gameRepo: GameRepo
    @Inject
    lateinit var timeZoneRepo: TimeZoneRepo
    @Inject
    lateinit var pushNotificationManager: PushNotificationManager

    /**
     * With a SupervisorJob, a failure in one launched collector does not cancel the others.
     * Nothing here cancels the scope, so its collectors run as long as the process does.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineName("Global Sports Scope"))

    /**
     * Holds the activity most recently reported by the lifecycle callbacks. It is null when that
     * activity is not an AppCompatActivity, or after the stored activity stops.
     */
    private var currentActivity: AppCompatActivity? = null

    fun setCurrentActivity(newActivity: AppCompatActivity?) {
        currentActivity = newActivity
    }

    fun getCurrentActivity(): AppCompatActivity? {
        return currentActivity
    }

    fun hasSelectedLeague() = leagueRepo.hasLeagues()

    /**
     * Throws if the repository has no league for LeagueCode.id.
     */
    fun getLeague(): League = leagueRepo.getLeagueById(LeagueCode.id)!!

    fun getLeagueId() = LeagueCode.id

    fun getSportName() = getLeague().sport.name

    /**
     * Returns null when nothing is tracked or when the tracked activity is some other type.
     */
    fun getSportsActivity() = currentActivity as? SportsActivity

    /**
     * Always returns null.
     */
    fun getSelectedTeam(): Team? = null

    override fun onCreate() {
        // Order matters: super.onCreate performs Hilt injection, so only the steps after it may
        // touch the lateinit fields. Logging uses none of them, so it runs first.
        initializeLogging()
        super.onCreate()
        initializeFirebase()
        applyDayNightTheme()
        initializeAds()
        initializeObservables()
        trackCurrentActivity()
    }


    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs before onCreate, so classes from secondary dex files can be loaded during startup.
        MultiDex.install(this)
    }

    private fun initializeFirebase() {
        // A failed Firebase start is logged at debug level and swallowed, so the rest of startup
        // still runs.
        try {
            FirebaseApp.initializeApp(this)
        } catch (e: Exception) {
            Timber.d(e, "initializeFirebase")
        }
    }

    private fun initializeObservables() {
        // Update notification topics when a team is changed.
        scope.launch {
            // Each update re-subscribes the notification channels for the whole favorites list,
            // not just the changed team, and then records the favorite change.
            teamRepo.teamUpdates.collect { team ->
                Timber.e("team updated: ${team.name}")
                pushNotificationManager.updateTeamChannels(teamRepo.getFavoriteTeams())
                track.trackTeamFavorite(team)
            }
        }
        scope.launch {
            timeZoneRepo.getZoneFlow().collect { timeZone ->
                Timber.e("time zone updated: $timeZone")
                // The zone is reinitialized before the weeks are reloaded for LeagueCode.id.
                timeZoneRepo.initializeTimeZone()
                gameRepo.loadWeeks(LeagueCode.id)
            }
        }
    }

    private fun initializeAds() {
        // Offline at launch: ads start on every true emission. For example, emissions of false,
        // true, false, true call initializeAds twice, and the collector never stops. Online at
        // launch: ads start once.
        if (connectivityState.isOffline) {
            // Initialize ads each time the connectivity flow reports true.
            val state = connectivityState.connectivityState
            scope.launch {
                state.collect { isConnected ->
                    if (isConnected) {
                        adController.initializeAds()
                    }
                }
            }
            return
        }

        scope.launch {
            adController.initializeAds()
        }
    }

    private fun applyDayNightTheme() {
        // Any stored value other than "night" or "day" falls back to following the system setting.
        val mode = when (prefs.mode) {
            "night" -> MODE_NIGHT_YES
            "day" -> MODE_NIGHT_NO
            else -> MODE_NIGHT_FOLLOW_SYSTEM
        }
        AppCompatDelegate.setDefaultNightMode(mode)
    }

    private fun initializeLogging() {
        if (isDebuggable()) {
            Timber.plant(Timber.DebugTree())
        }
    }

    fun trackCurrentActivity() {
        // Create, start, resume and pause all overwrite the tracked activity. When activity A
        // opens B, the callbacks run A paused, B created, B started, B resumed, A stopped. The
        // last step leaves B in place, because stop clears the field only when the stopped
        // activity is the one stored.
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                setCurrentActivity(activity as? AppCompatActivity)
            }
            override fun onActivityStarted(activity: Activity) {
                setCurrentActivity(activity as? AppCompatActivity)
            }
            override fun onActivityResumed(activity: Activity) {
                setCurrentActivity(activity as? AppCompatActivity)
            }
            override fun onActivityPaused(activity: Activity) {
                setCurrentActivity(activity as? AppCompatActivity)
            }
            override fun onActivityStopped(activity: Activity) {
                if (currentActivity == activity) {
                    setCurrentActivity(null)
                }
            }
            override fun onActivityDestroyed(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
        })
    }
}
