package com.selterex.app

import com.selterex.app.notification.SportsMessagingService
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * SportsApp is the manifest's application: its onCreate builds AppComponent on the Hilt runtime and
 * injects the app's fields; a service injected later gets the same app-wide instances.
 */
@RunWith(RobolectricTestRunner::class)
class SportsAppTest {
    @Test
    fun onCreateInjectsTheAppAndServicesShareItsSingletons() {
        val app = RuntimeEnvironment.getApplication() as SportsApp

        val service = Robolectric.setupService(SportsMessagingService::class.java)

        assertSame(app, service.app)
        assertSame(app.gameRepo, service.gameRepo)
        assertSame(app.pushNotificationManager, service.pushNotificationManager)
    }
}
