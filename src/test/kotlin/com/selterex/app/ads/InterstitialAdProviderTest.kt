/*
 * Builds an InterstitialAdProvider over a Robolectric activity, settings backed by the default
 * shared preferences, and a team repository on SQLite DAOs. It then changes the settings the
 * provider reads and checks canShowAd after each change. Both the game screen count and the
 * install age must pass before the gate opens.
 */
package com.selterex.app.ads

import android.app.Activity
import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import com.selterex.app.SportsApp
import com.selterex.app.global.AppRun
import com.selterex.app.prefs.AppSettings
import com.selterex.library.base.persistence.sqlite.ConferenceDao
import com.selterex.library.base.persistence.sqlite.DivisionDao
import com.selterex.library.base.persistence.sqlite.GameDao
import com.selterex.library.base.persistence.sqlite.LeagueDao
import com.selterex.library.base.persistence.sqlite.ScoresDatabaseHelper
import com.selterex.library.base.persistence.sqlite.TeamDao
import com.selterex.library.base.repository.HierarchyRepo
import com.selterex.library.base.repository.TeamRepo
import com.selterex.library.base.serialization.JsonSerializer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Robolectric creates a plain Application here, so the only SportsApp is the one constructed by
 * hand for KeywordsProvider below.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InterstitialAdProviderTest {
    private val logger = AppRun.noLogger

    @Test
    fun allowsAnAdFromTheFifthGameScreenOnceInstalledAWeek() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        val serializer = JsonSerializer()
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(activity)
        val prefs = AppSettings(activity, serializer, sharedPrefs)
        val db = ScoresDatabaseHelper(activity)
        val hierarchy = HierarchyRepo(LeagueDao(db, serializer, logger), ConferenceDao(db, serializer, logger), DivisionDao(db, serializer, logger))
        val teamRepo = TeamRepo(TeamDao(db, serializer), GameDao(db, serializer), hierarchy, sharedPrefs)
        val provider = InterstitialAdProvider(activity, prefs, KeywordsProvider(SportsApp(), teamRepo))
        prefs.showInterstitial = true
        prefs.mopubInterstitial = true
        // 8 × 24 × 3600 × 1000 = 691,200,000 ms, eight days back; the 1000L operand makes the
        // product a Long.
        prefs.appInstalledDate = System.currentTimeMillis() - 8 * 24 * 3600 * 1000L
        prefs.gameScreenCount = 4
        // The same request code is handed to onActivityResult below.
        provider.initialize(1878)

        // With four game screens counted, no ad is allowed yet.
        assertFalse(provider.canShowAd())
        // The game screen counts itself: the fifth one opens the gate.
        prefs.gameScreenCount = 5
        // The provider claims a result for its own request code by returning true.
        assertTrue(provider.onActivityResult(1878, Activity.RESULT_OK))
        assertTrue(provider.canShowAd())
        prefs.appInstalledDate = System.currentTimeMillis()
        // An install date of this moment is too recent, so the same count of five no longer opens
        // the gate.
        assertFalse(provider.canShowAd())
    }
}
