package com.selterex.app.global

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.selterex.app.ui.activities.MainActivity
import com.selterex.app.ui.activities.SplashActivity
import com.selterex.library.base.util.Logger
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import server.StubScoresServer

/** Shared test steps: an offline first start on Thursday of week 16 (raw/league), and waiting on the main looper. */
object AppRun {
    fun offline() {
        DateTimeUtils.setCurrentMillisFixed(DateTime.parse("2026-12-17T12:00:00Z").millis)
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
    }

    /** On a network with internet (the stand-in server answers). */
    fun online() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** Back on a network after offline() took it away (its clock stays). */
    fun reconnect() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        online()
    }

    /** Names [server] to the app; run before Robolectric creates the app (and its ApiFactory client). */
    fun serve(server: StubScoresServer = StubScoresServer.start(0)) =
        server.also { System.setProperty(StubScoresServer.URL_PROPERTY, it.baseUrl()) }

    /** Stops [server] and forgets its address. */
    fun unserve(server: StubScoresServer) {
        server.stop()
        System.clearProperty(StubScoresServer.URL_PROPERTY)
    }

    /** A copy of the stand-in server's data, its app config (app.json) changed by [edit]. */
    fun data(edit: (String) -> String): Path =
        Files.createTempDirectory("data").also { copy -> File("stubs/server/data").copyRecursively(copy.toFile()); config(copy, edit) }

    /** Rewrites the copy's app config from the shared one; the server reads it at each request. */
    fun config(data: Path, edit: (String) -> String) =
        data.resolve("app.json").toFile().writeText(edit(File("stubs/server/data/app.json").readText()))

    /** A Logger that records nothing, for parts built outside the app's graph. */
    val noLogger = object : Logger {
        override fun logThrowable(throwable: Throwable) = Unit
        override fun logMessage(typeName: String, message: String) = Unit
        override fun logError(typeName: String, error: Throwable) = Unit
        override fun logWithFlag(typeName: String, flag: Boolean) = Unit
    }

    fun <T> waitFor(check: () -> T?): T? {
        for (i in 0 until 200) {
            check()?.let { return it }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        return null
    }

    /** As waitFor, with the main looper's clock running (20 ms a step), for delayed work. */
    fun <T> runFor(check: () -> T?): T? {
        for (i in 0 until 400) {
            check()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        return null
    }

    /** The texts of [view] and of all the views below it, in layout order. */
    fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Starts the splash; returns it once it has started the next activity. */
    fun start(): Pair<SplashActivity, Intent?> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        return splash to waitFor { shadowOf(splash).nextStartedActivity }
    }

    /** Starts the app up to its main screen. */
    fun startMain() = Robolectric.buildActivity(MainActivity::class.java, start().second).setup()
}

/**
 * A test class whose app may talk to the stand-in server: it is up and named before the class's tests, as
 * Robolectric creates the app (and its API client) before each test's instance. JUnit runs a superclass's
 * class methods; RobolectricTestRunner does not run a @ClassRule.
 */
abstract class ServedTest {
    companion object {
        private lateinit var server: StubScoresServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = AppRun.serve()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            AppRun.unserve(server)
        }
    }
}
