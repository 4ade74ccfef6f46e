package com.selterex.app.ui.activities

import com.selterex.app.ui.fragments.GameListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import server.StubScoresServer

/** J1: the launcher splash loads the season from the (stand-in) server and opens the main screen on the game list. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val server = StubScoresServer.start(0).also { System.setProperty(StubScoresServer.URL_PROPERTY, it.baseUrl()) }

    @After
    fun stop() {
        server.stop()
        System.clearProperty(StubScoresServer.URL_PROPERTY)
    }

    @Test
    fun splashOpensTheGameList() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next = shadowOf(splash).nextStartedActivity
        for (i in 0 until 100) {
            if (next != null) break
            Thread.sleep(100)
            ShadowLooper.idleMainLooper()
            next = shadowOf(splash).nextStartedActivity
        }
        assertEquals(MainActivity::class.java.name, next.component?.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertNotNull(main.supportFragmentManager.findFragmentByTag(GameListFragment::class.java.simpleName))
    }
}
