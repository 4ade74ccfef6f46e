/*
 * Loads Google Mobile Ads banners and native ads and delivers each outcome as a Flow. For banners,
 * loadAd builds an AdView, sizes it as a fixed medium rectangle or an adaptive anchored banner,
 * and its listener pushes success or failure into the flow. For native ads, observeAds makes one
 * AdLoader request for several ads, collects them in a list and emits them once loading ends. The
 * adView and ads fields are shared with release, onPause and onResume, which act on whatever those
 * fields hold. The companion's initialize sets up the SDK for the whole app.
 */
package com.selterex.app.ads.adapters

import android.app.Application
import app.util.text.isDebuggable
import android.content.Context
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.selterex.app.ads.AdController
import com.selterex.app.ads.AdFailure
import com.selterex.app.ads.AdItem
import com.selterex.app.ads.AdKeyProvider
import com.selterex.app.ads.AdListFailure
import com.selterex.app.ads.AdListSuccess
import com.selterex.app.ads.AdLoadException
import com.selterex.app.ads.AdResult
import com.selterex.app.ads.AdSuccess
import com.selterex.app.ads.BannerAdAdapter
import com.selterex.app.ads.KeywordsProvider
import com.selterex.app.ads.NativeAdAdapter
import com.selterex.app.ads.ViewAdResult
import com.selterex.app.ads.displayName
import com.selterex.app.ads.getKey
import com.selterex.app.ads.isRectangle
import com.selterex.app.binding2.density
import com.selterex.app.tracking.FlurryTracker
import com.selterex.app.ui.views.ad.BannerAdContainer
import com.selterex.library.base.util.Logger
import com.sports.schedules.football.nfl.R
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.isActive
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

class AdMobAdapter(
  override val ad: AdItem,
  private val track: FlurryTracker,
  override val keysProvider: AdKeyProvider,
  override val crashLog: Logger,
  private val keywordsProvider: KeywordsProvider,
  private val windowManager: WindowManager
) : BannerAdAdapter<AdView>,
  NativeAdAdapter<NativeAd> {

  companion object {

    /**
     * Catches every Throwable from SDK setup and logs it to Timber and the crash logger, so a
     * setup failure never propagates to the caller.
     */
    fun initialize(app: Application, crashLog: Logger) {
      try {
        MobileAds.initialize(app.applicationContext)
        MobileAds.setAppMuted(true)
        // The test device configuration is applied only when the app is debuggable.
        if (app.isDebuggable()) {
          MobileAds.setRequestConfiguration(
            RequestConfiguration.Builder()
              .setTestDeviceIds(listOf("YOUR_TEST_DEVICE_ID"))
              .build()
          )
        }
      } catch (e: Throwable) {
        Timber.e(e)
        crashLog.logThrowable(e)
      }
    }
  }

  // Falls back to the public AdMob test ad units when no key is configured
  private val bannerKey = getKey(R.string.key_admob_banner, "ca-app-pub-3940256099942544/6300978111")
  private val nativeKey = getKey(R.string.key_admob_native, "ca-app-pub-3940256099942544/1044960115")
  private val rectangleKey = getKey(R.string.key_admob_rectangle, "ca-app-pub-3940256099942544/6300978111")

  private val videoOptions: VideoOptions =
    VideoOptions
      .Builder()
      .setStartMuted(true)
      .build()

  /**
   * Native video starts muted, the AdChoices icon sits bottom-left, and landscape media is
   * requested.
   */
  private val nativeAdOptions: NativeAdOptions =
    NativeAdOptions
      .Builder()
      .setVideoOptions(videoOptions)
      .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_BOTTOM_LEFT)
      .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE)
      .build()

  override val loadingFlag: AtomicBoolean = AtomicBoolean(false)

  override val tracker get() = track

  /**
   * Set to true after the first banner load succeeds or any native ad arrives; nothing in this
   * class resets it.
   */
  override var isReady: Boolean = false
    private set

  /**
   * Holds the banner from the latest loadAd so lifecycle calls can reach it; it is cleared when
   * that flow closes.
   */
  var adView: AdView? = null

  override fun attachAdView(view: AdView) {
    adView = view
  }

  /**
   * Converts the available pixel width to dp, as the adaptive size API expects. For example, a
   * 1080 px wide container at density 2.75 gives 392 dp. A width of 0 falls back to the full
   * screen width.
   */
  private fun computeBannerSize(group: ViewGroup): AdSize {
    val defaultDisplay: Display = windowManager.defaultDisplay
    val outMetrics = DisplayMetrics()
    defaultDisplay.getMetrics(outMetrics)

    val density: Float = outMetrics.density
    val adWidthPixels: Float = group.width.toFloat()
    // A container that is not laid out yet has no width; use the screen width instead
    val adWidth: Int = ((if (adWidthPixels == 0F) outMetrics.widthPixels.toFloat() else adWidthPixels) / density).toInt()

    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(group.context, adWidth)
  }

  private fun buildAdRequest(): AdRequest =
    AdRequest.Builder().apply {
      keywordsProvider.keywords.forEach { addKeyword(it) }
    }.build()

  /**
   * The fallback height in dp: 250 for a medium rectangle and 50 for a standard banner.
   */
  private fun bannerHeight(): Int =
    (if (isRectangle) AdSize.MEDIUM_RECTANGLE else AdSize.BANNER).height

  /**
   * Returns a pixel height plus one. The AdView's own size is used when set, otherwise
   * bannerHeight. For example, 50 dp at density 3 gives 151.
   */
  override fun measureAdHeight(context: Context, adView: AdView): Int {
    val defaultHeight: Int = bannerHeight()
    val height: Int = adView.adSize?.height ?: defaultHeight
    return (height * context.density).toInt() + 1
  }

  /**
   * Destroys the banner and every native ad held, then empties the list. Errors are logged and not
   * rethrown.
   */
  override fun release() {
    try {
      Timber.d("onDestroy")
      adView?.destroy()
      ads.forEach(NativeAd::destroy)
      ads = emptyList()
    } catch (e: Throwable) {
      Timber.e(e)
    }
  }

  /**
   * Forwards lifecycle to the current banner, and does nothing when there is none.
   */
  override fun onPause() {
    try {
      adView?.pause()
    } catch (e: Throwable) {
      Timber.e(e)
    }
  }

  override fun onResume() {
    try {
      adView?.resume()
    } catch (e: Throwable) {
      Timber.e(e)
    }
  }

  /**
   * The flow stays open after a result until the collector cancels. Only then is the adView
   * reference dropped, without destroying the view.
   */
  override fun loadAd(
    context: Context,
    container: BannerAdContainer
  ): Flow<ViewAdResult<AdView>> =
    callbackFlow {
      loadAndReport(this) {
        val adView = AdView(context)
        // The view is attached before loading starts, so release, onPause and onResume reach it
        // while the request is still in flight.
        attachAdView(adView)
        if (isRectangle) {
          adView.adUnitId = rectangleKey
          adView.setAdSize(AdSize.MEDIUM_RECTANGLE)
        } else {
          adView.adUnitId = bannerKey
          adView.setAdSize(computeBannerSize(container))
        }

        adView.adListener = object : AdListener() {

          override fun onAdClicked() {
            track.trackAdTapped(ad)
          }

          override fun onAdFailedToLoad(error: LoadAdError) {
            // The error object's string form becomes the exception message.
            sendResult(this@callbackFlow, AdFailure(AdLoadException("errorCode: $error")))
          }

          override fun onAdLoaded() {
            isReady = true
            sendResult(this@callbackFlow, AdSuccess(adView))
          }
        }
        adView.loadAd(buildAdRequest())
      }

      awaitClose {
        Timber.i("awaitClose $displayName")
        this@AdMobAdapter.adView = null
      }
    }

  /**
   * Assigned inside the load block before loadAds runs. The forNativeAd callback reads it only
   * after that call.
   */
  private lateinit var adLoader: AdLoader
  override var ads: List<NativeAd> = emptyList()

  override fun observeAds(context: Context): Flow<AdResult<NativeAd>> = callbackFlow {
    // Fresh per collection. Each ad delivered in this flow is appended, and this same list
    // instance is what gets emitted.
    val list: MutableList<NativeAd> = mutableListOf()
    runLoadSafely(this@AdMobAdapter, this) {
      adLoader = AdLoader
        .Builder(context, nativeKey)
        .forNativeAd { nativeAd ->
          if (!isActive) return@forNativeAd
          list.add(nativeAd)
          isReady = true
          // Report once the loader has delivered all requested ads
          if (!adLoader.isLoading) sendResultIfActive(this@AdMobAdapter, this@callbackFlow, AdListSuccess(list))
        }
        .withAdListener(object : AdListener() {

          override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            // One failure report covers the whole request, even if some ads were already added to
            // the list.
            sendResultIfActive(this@AdMobAdapter, this@callbackFlow, AdListFailure(AdLoadException("loadAdError: $loadAdError")))
          }

          override fun onAdClicked() {
            track.trackAdTapped(ad)
          }
        })
        .withNativeAdOptions(nativeAdOptions)
        .build()

      val request: AdRequest = buildAdRequest()
      // Requests AdController.getRetryLimit() ads with a single request.
      adLoader.loadAds(request, AdController.getRetryLimit())
    }

    awaitClose {
      Timber.i("awaitClose $displayName")
      // Clearing drops references to the native ads without destroying them. Destruction happens
      // only in release.
      ads = emptyList()
    }
  }
}
