package com.selterex.app.ads.adapters

import android.app.Application
import android.content.Context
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
import com.selterex.app.ads.Banner
import com.selterex.app.ads.NativeAdAdapter
import com.selterex.app.ads.ViewAdResult
import com.selterex.app.ads.displayName
import com.selterex.app.ads.isRectangle
import com.selterex.app.provider.ConsentManager
import com.selterex.app.tracking.FlurryTracker
import com.selterex.app.ui.views.ad.BannerAdContainer
import com.selterex.library.base.util.Logger
import com.sports.schedules.football.nfl.R
import com.pelvatix.ads.VASAds
import com.pelvatix.ads.c0
import com.pelvatix.ads.inlineplacement.InlineAdFactory
import com.pelvatix.ads.inlineplacement.f_2
import com.pelvatix.ads.inlineplacement.h
import com.pelvatix.ads.nativeplacement.NativeAdFactory
import com.pelvatix.ads.nativeplacement.e_2
import com.pelvatix.ads.t
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.isActive

internal class VerizonAdapter(
  override val ad: AdItem,
  private val track: FlurryTracker,
  override val keysProvider: AdKeyProvider,
  override val crashLog: Logger
) : BannerAdAdapter<h>, NativeAdAdapter<e_2> {

  override val isReady get() = ready

  private var ready = false
  var inlineAd: h? = null
    private set
  private var inlineAdFactory: InlineAdFactory? = null

  private val requesting = AtomicBoolean(false)
  override val loadingFlag get() = requesting

  override val tracker get() = track

  /**
   * Keys are looked up on every access rather than cached.
   */
  private val loadNativeKey get() = keysProvider.getKey(ad.adType, R.string.key_verizon_native)
  private val loadRectangleKey get() = keysProvider.getKey(ad.adType, R.string.key_verizon_rectangle)
  private val loadBannerKey get() = keysProvider.getKey(ad.adType, R.string.key_verizon_banner)

  override var ads: List<e_2> = listOf()

  override fun attachAdView(view: h?) {
    inlineAd = view
  }

  override fun release() {
    // Errors are logged rather than rethrown, so release() never throws.
    try {
      inlineAdFactory?.b()
      inlineAd?.i()
      ads.forEach { it.h() }
    } catch (t: Throwable) {
      g.a.a.c(t)
    }
  }

  override fun onPause() {}
  override fun onResume() {}

  override fun loadAd(context: Context, container: BannerAdContainer): Flow<ViewAdResult<h>> = callbackFlow {
    requestBannerInternal(this) {

      // The first matching branch wins, so a rectangle keeps 300x200 whatever the second check
      // returns.
      val sizes = when {
        isRectangle -> listOf(f_2(300, 200))
        d.d.a.a.e.a.d(container.context) -> listOf(f_2(728, 90))
        else -> listOf(f_2(320, 50))
      }

      val factory = InlineAdFactory(
        container.context, if (isRectangle) loadRectangleKey else loadBannerKey, sizes,
        object : InlineAdFactory.g_2 {

          override fun onLoaded(factory: InlineAdFactory, ad: h?) {
            if (ad != null) {
              sendResult(this@callbackFlow, AdSuccess(ad))
            } else {
              sendResult(this@callbackFlow, AdFailure(AdLoadException("ad was null")))
            }
          }

          override fun onError(factory: InlineAdFactory, t: c0) {
            sendResult(this@callbackFlow, AdFailure(AdLoadException("error: $t")))
          }
        }
      )
      // Kept so release() can call b() on it; each load replaces it, so only the latest factory is
      // released.
      inlineAdFactory = factory

      factory.A(object : h.e_2 {
        override fun onAdLeftApplication(view: h) {
          // does nothing
        }

        override fun onEvent(inlineView: h?, s1: String?, s2: String?, parameters: Map<String, Any?>?) {
          // does nothing
        }

        override fun onResized(view: h) {}

        override fun onAdRefreshed(view: h) {}

        override fun onClicked(view: h) {
          tracker.trackAdTapped(ad)
        }

        override fun onError(view: h, t: c0) {
          // Errors after a load also go through sendResult, so a collector may see a failure after
          // a success.
          sendResult(this@callbackFlow, AdFailure(AdLoadException("error: $t")))
        }

        override fun onCollapsed(view: h) {}

        override fun onExpanded(view: h) {}
      })

    }
    // Keeps the callbackFlow open until the collector cancels; without awaitClose the block would
    // finish and callbackFlow would throw.
    awaitClose { g.a.a.e("awaitClose $displayName") }
  }

  override fun observeAds(context: Context): Flow<AdResult<e_2>> = callbackFlow {
    requestNativeInternal(this) {
      val ads = mutableListOf<e_2>()
      val tot = AdController.lookup.nativeAdCount
      // When nativeAdCount is zero or negative no request is made, so the flow emits nothing until
      // it is closed.
      if (tot > 0) for (i in 0 until tot) {
        // Stops issuing further requests once the collector has cancelled.
        if (!isActive) break
        NativeAdFactory(context, loadNativeKey, formats,
          object : NativeAdFactory.e_2 {
            override fun onLoaded(factory: NativeAdFactory, ad: e_2?) {
              // Late callbacks after cancellation are dropped instead of sent to a closed flow.
              if (!isActive) return
              // Called when the ad request has been successfully loaded
              if (ad == null) {
                // One null ad sends a failure even if other requests later succeed.
                sendResult(this@callbackFlow, AdListFailure(AdLoadException("ad was null")))
              } else {
                ads.add(ad)
                // Success is sent only once the collected count equals nativeAdCount, read again
                // at callback time, so partial lists are never reported as success.
                if (ads.size == AdController.lookup.nativeAdCount) {
                  sendResult(this@callbackFlow, AdListSuccess(ads))
                }
              }
            }

            override fun onError(factory: NativeAdFactory, errorInfo: c0) {
              // Called when there was an error loading the ad
              sendResult(this@callbackFlow, AdListFailure(AdLoadException("error: $errorInfo")))
            }
          }).q(object : e_2.d_2 {

          override fun onAdLeftApplication(ad: e_2) {
            // does nothing
          }

          /**
           * Called when a native ad event is received.
           *
           * @param ad        ad that the event occurred on
           * @param source    origin of the event
           * @param eventId   the event identifier
           * @param arguments additional contextual information regarding the event
           */
          override fun onEvent(ad: e_2, source: String?, eventId: String?, arguments: Map<String, Any?>?) {
            // does nothing
          }

          /**
           * Called when a native ad has been clicked.
           *
           * @param ad native ad
           */
          override fun onClicked(ad: e_2, interactionType: t) {
            // The qualifier is needed because the callback parameter shadows the adapter's ad.
            tracker.trackAdTapped(this@VerizonAdapter.ad)
          }

          /**
           * Called if a native ad encountered an error during an operation.
           *
           * @param ad        native ad
           * @param errorInfo ad error info
           */
          override fun onError(ad: e_2, errorInfo: c0) {
            sendResult(this@callbackFlow, AdListFailure(AdLoadException("error: $errorInfo")))
          }
        })
      }
    }
    awaitClose { g.a.a.e("awaitClose $displayName") }
  }

  companion object {

    fun initialize(app: Application, crashLog: Logger, keysProvider: AdKeyProvider) {
      // Failures are logged and swallowed so initialization errors do not propagate to the caller.
      try {
        com.pelvatix.ads.y0.a.e(app, keysProvider.getPublisherKey(Banner.Verizon, R.string.key_verizon_banner))
        // Permitted is true when consent is neither required nor obtained; otherwise it follows
        // isConsentTypeTwo. Both calls below get the same value.
        val permitted = if (ConsentManager.isConsentRequiredOrObtained(app)) ConsentManager.isConsentTypeTwo(app) else true
        VASAds.M(permitted)
        VASAds.N(permitted)
      } catch (t: Throwable) {
        g.a.a.c(t)
        crashLog.logThrowable(t)
      }
    }

    private val formats = arrayOf("inline")
  }
}
