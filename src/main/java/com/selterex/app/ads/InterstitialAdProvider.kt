/*
 * Loads and shows a full-screen interstitial ad from one of two networks, chosen by
 * prefs.mopubInterstitial. initialize stores a request code and starts a load. Each load runs a
 * callbackFlow, collected in the activity's lifecycleScope, which passes the loaded ad into a
 * field. showAd, or a matching RESULT_OK in onActivityResult, shows that ad only when canShowAd
 * passes. Dismissing an ad starts a new load, so a fresh ad is ready. MoPub pause, resume and stop
 * calls follow the activity lifecycle only on the MoPub path, because the observer is registered
 * only there.
 */
package com.selterex.app.ads

import timber.log.Timber
import android.app.Activity.RESULT_OK
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.mopub.common.MoPub
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubInterstitial
import com.selterex.app.prefs.AppSettings
import app.util.text.isDebuggable
import com.sports.schedules.football.nfl.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class InterstitialAdProvider(
    private val activity: AppCompatActivity,
    private val prefs: AppSettings,
    private val keywordsProvider: KeywordsProvider,
) : LifecycleObserver {
    companion object {
        /**
         * The product is 604,800,000, which fits in an Int before it is widened to Long.
         */
        private const val ONE_WEEK_IN_MS = (1000 * 60 * 60 * 24 * 7).toLong()
    }

    /**
     * Holds the loaded AdMob ad until it is shown. It is also cleared on a failed load and when
     * its collection ends.
     */
    private var interstitialAd: InterstitialAd? = null
    private var mopubInterstitial: MoPubInterstitial? = null
    /**
     * Stays null until initialize runs, so before that no request code passed to onActivityResult
     * matches.
     */
    private var pendingRequestCode: Int? = null
    /**
     * Keeps the current AdMob collection so that loadAdmob can cancel it before it starts another.
     */
    private var admobJob: Job? = null

    private val admobAdUnitId = activity.run {
        isDebuggable()
        getString(R.string.key_admob_interstitial)
    }
    private val mopubAdUnitId = activity.run {
        isDebuggable()
        getString(R.string.key_mopub_interstitial)
    }

    /**
     * Adds each keyword from keywordsProvider. An empty list gives a request with no keywords.
     */
    private fun buildAdRequest(): AdRequest = AdRequest.Builder()
        .apply {
            for (keyword in keywordsProvider.keywords) {
                addKeyword(keyword)
            }
        }
        .build()

    /**
     * All three checks must pass. For example, with showInterstitial true, a count of 5 and an
     * install 8 days old, the result is true. With a count of 4 it is false.
     */
    fun canShowAd() =
        prefs.showInterstitial
                && prefs.gameScreenCount > 4
                && System.currentTimeMillis() - prefs.appInstalledDate > ONE_WEEK_IN_MS

    /**
     * Each call starts a new collector and therefore a new run of mopubFlow's block. No Job is
     * kept for it, so it ends only when the channel closes or the scope ends.
     */
    private fun loadMoPub() {
        activity.lifecycleScope.launch {
            mopubFlow.collect {
                mopubInterstitial = it
            }
        }
    }

    /**
     * The flow stays open until it is closed on dismissal or its collector is cancelled, which
     * happens when the activity's lifecycleScope ends. Nothing is sent on a failed load.
     */
    private val mopubFlow: Flow<MoPubInterstitial> = callbackFlow {
        val mInterstitial = MoPubInterstitial(activity, mopubAdUnitId)
        mInterstitial.interstitialAdListener = object : MoPubInterstitial.InterstitialAdListener {
            override fun onInterstitialLoaded(interstitial: MoPubInterstitial) {
                // Sends only while the producer scope is still open. The trySend result is not
                // checked.
                if (isActive) {
                    trySend(interstitial)
                }
            }

            override fun onInterstitialFailed(interstitial: MoPubInterstitial, errorCode: MoPubErrorCode) {
                Timber.w("onAdFailedToLoad, adError: $errorCode")
                // The flow stays open after a failure, so no new load starts from here.
                mopubInterstitial = null
            }

            override fun onInterstitialShown(interstitial: MoPubInterstitial) {}
            override fun onInterstitialClicked(interstitial: MoPubInterstitial) {}
            // After a dismissal, this closes the flow, waits 500 ms and then starts a new
            // collection, which builds and loads a new MoPubInterstitial.
            override fun onInterstitialDismissed(interstitial: MoPubInterstitial) {
                channel.close()
                activity.lifecycleScope.launch {
                    delay(500L)
                    loadMoPub()
                }
            }
        }
        mInterstitial.load()
        // Runs when collection ends. It destroys this collection's interstitial and clears the field
        // if it still holds it, so it can't be shown afterwards.
        awaitClose {
            mInterstitial.destroy()
            if (mopubInterstitial === mInterstitial) mopubInterstitial = null
        }
    }

    private fun showAdmobInterstitial() {
        // Does nothing when no ad has loaded yet.
        val ad = interstitialAd ?: return
        if (canShowAd()) {
            ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                // A shown ad can't be shown again, so the next one is loaded.
                override fun onAdDismissedFullScreenContent() {
                    loadAdmob()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    loadAdmob()
                }

                override fun onAdShowedFullScreenContent() {
                }
            }
            // The field is cleared before show, so later calls return early until a reload sets it
            // again.
            interstitialAd = null
            ad.show(activity)
        }
    }

    /** Shows the loaded interstitial of the chosen network, as a return from the game screen does. */
    fun showAd() = if (prefs.mopubInterstitial) showMoPubInterstitial() else showAdmobInterstitial()

    private fun showMoPubInterstitial() {
        val ad = mopubInterstitial ?: return
        // A loaded MoPub ad is shown only once it reports ready.
        if (canShowAd() && ad.isReady) {
            ad.show()
        }
    }

    private val admobFlow: Flow<InterstitialAd> = callbackFlow {
        // The AdMob ad is loaded once per collection; a dismissed ad starts a new collection.
        InterstitialAd.load(activity, admobAdUnitId, buildAdRequest(), object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Timber.w("onAdFailedToLoad, adError: $adError")
                interstitialAd = null
            }

            override fun onAdLoaded(ad: InterstitialAd) {
                Timber.d("onAdLoaded")
                if (isActive) {
                    trySend(ad)
                }
            }
        })
        // Clears the field when this collection ends, for example when loadAdmob cancels the
        // previous job.
        awaitClose {
            interstitialAd = null
        }
    }

    /**
     * These handlers run only on the MoPub path, because that is the only place the observer is
     * added.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() = MoPub.onPause(activity)

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() = MoPub.onResume(activity)

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() = MoPub.onStop(activity)

    fun initialize(requestCode: Int) {
        pendingRequestCode = requestCode
        if (prefs.mopubInterstitial) {
            // Registering the observer here ties MoPub's pause, resume and stop calls to the
            // activity lifecycle.
            activity.lifecycle.addObserver(this)
            loadMoPub()
        } else {
            loadAdmob()
        }
    }

    private fun loadAdmob() {
        admobJob?.cancel()
        admobJob = activity.lifecycleScope.launch {
            admobFlow.collect {
                interstitialAd = it
            }
        }
    }

    /**
     * Returns true for the stored request code whether or not an ad is shown, and false otherwise
     * so the caller can handle other codes. An ad is shown only when the result is RESULT_OK.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int): Boolean {
        if (requestCode == pendingRequestCode) {
            if (resultCode == RESULT_OK) {
                if (prefs.mopubInterstitial) {
                    showMoPubInterstitial()
                } else {
                    showAdmobInterstitial()
                }
            }
            return true
        }
        return false
    }
}
