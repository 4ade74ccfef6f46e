package com.selterex.app.ads

import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import androidx.preference.PreferenceManager
import com.selterex.app.SportsApp
import com.selterex.app.global.AppRun
import com.selterex.app.model.Waterfall
import com.selterex.app.prefs.AppSettings
import com.selterex.app.ui.activities.GameActivity
import com.selterex.app.ui.views.ad.BannerAdContainer
import com.selterex.library.base.persistence.sqlite.CacheDao
import com.selterex.library.base.persistence.sqlite.ScoresDatabaseHelper
import com.selterex.library.base.serialization.JsonSerializer
import com.sports.schedules.football.nfl.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWebView
import server.StubScoresServer

/** The back-fill host can't be had: a WebView here finishes loading the page it is asked for. */
@Implements(WebView::class)
class LoadingWebView : ShadowWebView() {
    @Implementation
    override fun loadUrl(url: String) {
        performSuccessfulPageLoadClientCallbacks()
        super.loadUrl(url)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LoadingWebView::class])
class AdControllerTest {
    companion object {
        private lateinit var server: StubScoresServer

        /** The config's waterfalls: 69 % PubMatic, 30 % the pelvatix network, 1 % AdMob, each then the back-fill; interstitials on. */
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = AppRun.serve(StubScoresServer.start(0, AppRun.data {
                it.replace("\"wf\": {}", "\"wf\": {\"69\": [\"pm\", \"bf\"], \"30\": [\"vz\", \"bf\"], \"1\": [\"am\", \"bf\"]}").replace("\"is\": false", "\"is\": true")
            }))
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            AppRun.unserve(server)
        }
    }

    @After
    fun clock() = DateTimeUtils.setCurrentMillisSystem()

    @Test
    @Config(application = Application::class)
    fun picksTheWeightedWaterfallAndHandsOnAfterAFailure() {
        val context = RuntimeEnvironment.getApplication()
        val app = SportsApp()
        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
            .apply { isAccessible = true }.invoke(app, context)
        val serializer = JsonSerializer()
        val cacheDao = CacheDao(CoroutineScope(Dispatchers.Unconfined), ScoresDatabaseHelper(context), serializer, AppRun.noLogger)
        val prefs = AppSettings(context, serializer, PreferenceManager.getDefaultSharedPreferences(context))
        val controller = AdController(app, cacheDao, serializer, AppRun.noLogger, AdKeyProvider(context, prefs))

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
        // Once the queue runs empty it is refilled from the same ads, and AdMob again gets its two loads.
        controller.removeAd(controller.nextBanner()!!)
        controller.removeAd(controller.nextBanner()!!)
        controller.consumeAd(controller.nextBanner()!!)
        assertEquals(Banner.AdMob, controller.nextBanner()!!.banner)
    }

    /**
     * From the start with the config's waterfalls: the game list's and the game screen's banner slots hand on past
     * the no-fill stand-ins to the back-fill page; repeated draws follow the config's weights.
     */
    @Test
    fun fromTheStartBannerSlotsHandOnToTheBackFillAndTheDrawFollowsTheConfigsWeights() {
        DateTimeUtils.setCurrentMillisFixed(DateTime.parse("2026-09-20T21:00:00Z").millis)
        AppRun.online()
        val main = AppRun.startMain().get()
        val app = main.application as SportsApp
        fun BannerAdContainer.page() = AppRun.runFor { (getChildAt(0) as? WebView)?.let { shadowOf(it).lastLoadedUrl } }

        // The stand-ins answer as networks with no fill: the game list's slot hands on to the back-fill page.
        assertTrue(main.findViewById<BannerAdContainer>(R.id.bannerAdView)!!.page()!!.startsWith("https://www.backfill.example/ad.php?l=nfl&st=google"))
        assertEquals(Banner.BackFill, (app.adController.nextNative() as BannerAdType).banner)
        val game = Robolectric.buildActivity(GameActivity::class.java, Intent(app, GameActivity::class.java).putExtra("gid", 201)).setup().get()
        assertTrue(game.findViewById<BannerAdContainer>(R.id.bannerAdView)!!.page()!!.startsWith("https://www.backfill.example/ad.php?"))

        // Each emptied queue draws a waterfall anew: 1..69 PubMatic, 70..99 pelvatix, 100 AdMob.
        val draws = (1..5000).map {
            with(app.adController) { removeAd(BannerAdType(Banner.BackFill)); (nextBanner() ?: nextBanner()!!).also { removeAd(it) }.banner }
        }.groupingBy { it }.eachCount().withDefault { 0 }
        assertTrue(draws.toString(), draws.getValue(Banner.PubMatic) in 3250..3650 && draws.getValue(Banner.Verizon) in 1300..1700 && draws.getValue(Banner.AdMob) in 15..100)
    }

    /** With the config's gates open (AdMob, installed over a week), closing the fifth game screen on shows the interstitial. */
    @Test
    fun closingAGameFromTheFifthOnShowsTheInterstitialAndTheNextIsLoaded() {
        DateTimeUtils.setCurrentMillisFixed(DateTime.parse("2026-09-20T21:00:00Z").millis)
        AppRun.online()
        (RuntimeEnvironment.getApplication() as SportsApp).prefs.appInstalledDate = System.currentTimeMillis() - 8 * 24 * 3600 * 1000L
        val main = AppRun.startMain().get()
        /** Opens game 201 from the main screen, closes it, hands its result back; the interstitial shown then, if any. */
        fun closeGame(): Dialog? {
            shadowOf(Looper.getMainLooper()).idle()
            GameActivity.startGameForResult(201, main)
            val started = shadowOf(main).nextStartedActivityForResult
            val game = Robolectric.buildActivity(GameActivity::class.java, started.intent).setup()
            game.get().finish()
            game.pause().stop().destroy()
            ShadowDialog.reset()
            shadowOf(main).receiveResult(started.intent, shadowOf(game.get()).resultCode, shadowOf(game.get()).resultIntent)
            return ShadowDialog.getLatestDialog()
        }

        repeat(4) { assertEquals(null, closeGame()) }
        val ad = closeGame()!!
        assertTrue(ad.isShowing)
        // The placeholder's close button.
        (ad.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        assertFalse(ad.isShowing)
        // The dismissed ad's callback loads the next, which the next closed game shows.
        assertTrue(closeGame()!!.isShowing)
    }
}
