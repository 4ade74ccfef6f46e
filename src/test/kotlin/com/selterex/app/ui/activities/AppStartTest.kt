package com.selterex.app.ui.activities

import android.content.Intent
import com.google.android.material.tabs.TabLayout
import com.selterex.app.SportsApp
import com.selterex.app.ui.fragments.GameListFragment
import com.sports.schedules.football.nfl.R
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import server.StubScoresServer

/**
 * J1 and J4: the launcher splash stores the first season and opens the main screen on the game
 * list; a stored game opens its detail screen with the five tabs.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val server = StubScoresServer.start(0).also { System.setProperty(StubScoresServer.URL_PROPERTY, it.baseUrl()) }

    @After
    fun stop() {
        server.stop()
        System.clearProperty(StubScoresServer.URL_PROPERTY)
    }

    @Test
    fun splashOpensTheGameListAndAGameOpensItsTabs() {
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

        val gameRepo = (RuntimeEnvironment.getApplication() as SportsApp).gameRepo
        val game = gameRepo.getGamesBetween(LocalDate(2000, 1, 1), LocalDate(2100, 1, 1)).first()
        val detail = Robolectric.buildActivity(GameActivity::class.java, Intent(main, GameActivity::class.java).putExtra("gid", game.id)).setup().get()
        assertFalse(detail.isFinishing)
        assertEquals(5, detail.findViewById<TabLayout>(R.id.tabLayout)!!.tabCount)
    }
}
