package com.selterex.app.ads

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import androidx.preference.PreferenceManager
import com.selterex.app.SportsApp
import com.selterex.app.model.Waterfall
import com.selterex.app.prefs.AppSettings
import com.selterex.library.base.persistence.sqlite.CacheDao
import com.selterex.library.base.persistence.sqlite.ScoresDatabaseHelper
import com.selterex.library.base.serialization.JsonSerializer
import com.selterex.library.base.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdControllerTest {
    private val logger = object : Logger {
        override fun logThrowable(throwable: Throwable) = Unit
        override fun logMessage(typeName: String, message: String) = Unit
        override fun logError(typeName: String, error: Throwable) = Unit
        override fun logWithFlag(typeName: String, flag: Boolean) = Unit
    }

    @Test
    fun picksTheWeightedWaterfallAndHandsOnAfterAFailure() {
        val context = RuntimeEnvironment.getApplication()
        val app = SportsApp()
        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
            .apply { isAccessible = true }.invoke(app, context)
        val serializer = JsonSerializer()
        val cacheDao = CacheDao(CoroutineScope(Dispatchers.Unconfined), ScoresDatabaseHelper(context), serializer, logger)
        val prefs = AppSettings(context, serializer, PreferenceManager.getDefaultSharedPreferences(context))
        val controller = AdController(app, cacheDao, serializer, logger, AdKeyProvider(context, prefs))

        // A 0 % waterfall is never drawn; the 100 % one gives the order PubMatic, AdMob (two loads), MoPub.
        controller.setWaterfalls(listOf(Waterfall(0, listOf("mp")), Waterfall(100, listOf("pm", "xx", "am:2", "amr", "mp"))))
        // A failed network hands on to the next.
        val pubMatic = controller.nextBanner()!!
        assertEquals(Banner.PubMatic, pubMatic.banner)
        controller.removeAd(pubMatic)
        val admob = controller.nextBanner()!!
        assertEquals(Banner.AdMob, admob.banner)
        // A loaded ad stays at the head until its count is used up.
        controller.consumeAd(admob)
        assertEquals(Banner.AdMob, controller.nextBanner()!!.banner)
        controller.consumeAd(admob)
        assertEquals(Banner.MoPub, controller.nextBanner()!!.banner)
    }
}
