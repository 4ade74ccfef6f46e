package com.selterex.app.global

import android.os.Looper
import android.view.View
import com.flurry.android.FlurryAgent
import com.flurry.android.FlurryEventRecordStatus
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.selterex.app.SportsApp
import com.selterex.app.di.ApplicationProvider
import com.selterex.app.provider.AppUpdateProvider
import com.selterex.app.ui.activities.MainActivity
import com.selterex.app.ui.activities.MainActivityFieldInjector
import com.sports.schedules.football.nfl.R
import java.nio.file.Path
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import server.StubScoresServer

/** From the app's start against the stand-in server: analytics and error reports, the in-app update. */
@RunWith(RobolectricTestRunner::class)
class AppServicesTest {
    companion object {
        private lateinit var data: Path
        private lateinit var server: StubScoresServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            data = AppRun.data { it }
            server = AppRun.serve(StubScoresServer.start(0, data))
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            AppRun.unserve(server)
        }
    }

    private val app get() = RuntimeEnvironment.getApplication() as SportsApp

    @Before
    fun onlineInWeek2() {
        DateTimeUtils.setCurrentMillisFixed(DateTime.parse("2026-09-20T21:00:00Z").millis)
        AppRun.online()
    }

    private val opened = mutableListOf<ActivityController<MainActivity>>()

    /** Ends the screens, so no later test's night-mode change recreates them. */
    @After
    fun end() {
        DateTimeUtils.setCurrentMillisSystem()
        opened.forEach { it.pause().stop().destroy() }
    }

    /** The main screen after a start; the graph's own injector gives its update provider [updates] for Play's manager. */
    private fun main(updates: FakeAppUpdateManager): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java, AppRun.start().second).also { opened += it }
        val main = controller.get()
        main.addOnContextAvailableListener { MainActivityFieldInjector.injectAppUpdateProvider(main, AppUpdateProvider(main, updates, app.prefs)) }
        return controller.setup().get()
    }

    @Test
    fun theConfigsShowUpgradeStartsTheImmediateUpdateAndWithoutItNothingIsAsked() {
        val updates = FakeAppUpdateManager(app).apply { setUpdateAvailable(471, AppUpdateType.IMMEDIATE) }
        AppRun.config(data) { it }
        main(updates)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(updates.isImmediateFlowVisible)

        // A later start, its data stale, reads the config again.
        AppRun.config(data) { it.replace("\"su\": false", "\"su\": true") }
        DateTimeUtils.setCurrentMillisFixed(DateTime.parse("2026-09-20T23:00:00Z").millis)
        main(updates)
        assertEquals(true, AppRun.waitFor { updates.isImmediateFlowVisible.takeIf { it } })
    }

    @Test
    fun settingsEventsReachFlurryAndTheReporterWhichSendsAnErrorOnceTheServerAllowsIt() {
        AppRun.config(data) { it }
        val main = main(FakeAppUpdateManager(app))
        // FlurryTracker started Flurry at the app's start with the app's key: events are recorded.
        assertEquals(FlurryEventRecordStatus.kFlurryEventRecorded, FlurryAgent.logEvent("probe"))
        main.findViewById<NavigationView>(R.id.navigationView)!!.menu.performIdentifierAction(R.id.drawer_settings, 0)
        AppRun.waitFor { main.findViewById<View>(R.id.feedbackRow) }
        main.findViewById<View>(R.id.hideScoresRow)!!.performClick()
        main.findViewById<View>(R.id.feedbackRow)!!.performClick()
        // A fresh install's reporter was built with 0 % of errors to send.
        assertTrue(ShadowLog.getLogsForTag("Bugsnag").isEmpty())

        // The next start builds it with the share the server stored (100 %), as the graph's provider does here.
        ApplicationProvider.provideLogger(app, app.prefs)
        main.findViewById<View>(R.id.feedbackRow)!!.performClick()
        val event = ShadowLog.getLogsForTag("Bugsnag").single()
        assertEquals("Feedback", event.throwable.message)
        // The setting's analytics event also left its breadcrumb with the reporter.
        assertTrue(event.msg, event.msg.contains("setting, hide_scores = true"))
    }
}
