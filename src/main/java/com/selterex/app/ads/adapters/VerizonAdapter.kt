/*
 * Connects an ad SDK's inline and native placements to the app's banner and native adapter
 * interfaces, turning SDK listener callbacks into results on coroutine callbackFlows. loadAd
 * builds one InlineAdFactory, sized from the ad's shape and the screen, and reports success or
 * failure through loadAndReport and sendResult. observeAds issues as many native requests as
 * AdController.getRetryLimit returns and emits the collected list once that many have loaded. Both
 * paths set the shared ready flag on success and keep SDK objects that release() destroys. The
 * companion's initialize sets the SDK publisher key and the consent-based location and
 * personalization flags.
 */
package com.selterex.app.ads.adapters

import app.util.text.isLargeScreen
import timber.log.Timber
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
import com.pelvatix.ads.ErrorInfo
import com.pelvatix.ads.inlineplacement.InlineAdFactory
import com.pelvatix.ads.inlineplacement.AdSize
import com.pelvatix.ads.inlineplacement.InlineAdView
import com.pelvatix.ads.nativeplacement.NativeAdFactory
import com.pelvatix.ads.nativeplacement.NativeAd
import com.pelvatix.ads.Component
import com.pelvatix.ads.standardedition.StandardEdition
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.isActive

/**
 * One instance serves a single AdItem and implements both the banner and the native adapter
 * contract.
 */
internal class VerizonAdapter(
  override val ad: AdItem,
  private val track: FlurryTracker,
  override val keysProvider: AdKeyProvider,
  override val crashLog: Logger
) : BannerAdAdapter<InlineAdView>, NativeAdAdapter<NativeAd> {

  /**
   * Backed by ready, which the shown code only ever sets to true, so it stays true after the first
   * successful load.
   */
  override val isReady get() = ready

  private var ready = false
  var inlineAd: InlineAdView? = null
    private set
  private var inlineAdFactory: InlineAdFactory? = null

  /**
   * Exposed to the interface as loadingFlag; this class never sets the flag itself.
   */
  private val requesting = AtomicBoolean(false)
  override val loadingFlag get() = requesting

  override val tracker get() = track

  /**
   * Each key is looked up again on every access, from the ad type and a resource id.
   */
  private val loadNativeKey get() = keysProvider.getKey(ad.adType, R.string.key_verizon_native)
  private val loadRectangleKey get() = keysProvider.getKey(ad.adType, R.string.key_verizon_rectangle)
  private val loadBannerKey get() = keysProvider.getKey(ad.adType, R.string.key_verizon_banner)

  override var ads: List<NativeAd> = listOf()

  override fun attachAdView(view: InlineAdView) {
    inlineAd = view
  }

  /**
   * All destroys share one try, so a throw from an earlier destroy skips the later ones; the error
   * is only logged.
   */
  override fun release() {
    try {
      inlineAdFactory?.destroy()
      inlineAd?.destroy()
      ads.forEach { it.destroy() }
    } catch (t: Throwable) {
      Timber.e(t)
    }
  }

  override fun onPause() {}
  override fun onResume() {}

  override fun loadAd(context: Context, container: BannerAdContainer): Flow<ViewAdResult<InlineAdView>> = callbackFlow {
    loadAndReport(this) {

      // The first matching branch wins, so a rectangle keeps 300x250 whatever the second check
      // returns.
      val sizes = when {
        isRectangle -> listOf(AdSize(300, 250))
        // A non-rectangle gets 728x90 on a large screen and 320x50 otherwise.
        container.context.isLargeScreen() -> listOf(AdSize(728, 90))
        else -> listOf(AdSize(320, 50))
      }

      val factory = InlineAdFactory(
        container.context, if (isRectangle) loadRectangleKey else loadBannerKey, sizes,
        object : InlineAdFactory.InlineAdFactoryListener {

          // Only a non-null view counts as a load; a null view is sent as a failure and ready
          // stays unchanged.
          override fun onLoaded(factory: InlineAdFactory, ad: InlineAdView?) {
            if (ad != null) {
              ready = true
              sendResult(this@callbackFlow, AdSuccess(ad))
            } else {
              sendResult(this@callbackFlow, AdFailure(AdLoadException("ad was null")))
            }
          }

          override fun onError(factory: InlineAdFactory, t: ErrorInfo) {
            sendResult(this@callbackFlow, AdFailure(AdLoadException("error: $t")))
          }
        }
      )
      // Kept so release() can destroy it; each load replaces it, so only the latest factory is
      // released.
      inlineAdFactory = factory

      // Errors raised by the view after loading reach the same flow, so a collector can see a
      // failure after a success.
      factory.load(object : InlineAdView.InlineAdListener {
        override fun onAdLeftApplication(view: InlineAdView) {
          // does nothing
        }

        override fun onEvent(inlineView: InlineAdView?, s1: String?, s2: String?, parameters: Map<String, Any?>?) {
          // does nothing
        }

        override fun onResized(view: InlineAdView) {}

        override fun onAdRefreshed(view: InlineAdView) {}

        override fun onClicked(view: InlineAdView) {
          // Here ad resolves to the adapter's AdItem, because this listener's parameters are named
          // view.
          tracker.trackAdTapped(ad)
        }

        override fun onError(view: InlineAdView, t: ErrorInfo) {
          sendResult(this@callbackFlow, AdFailure(AdLoadException("error: $t")))
        }

        override fun onCollapsed(view: InlineAdView) {}

        override fun onExpanded(view: InlineAdView) {}
      })

    }
    // Keeps the flow open until the collector cancels, so SDK callbacks that arrive later can
    // still send; on close it only logs.
    awaitClose { Timber.v("awaitClose $displayName") }
  }

  override fun observeAds(context: Context): Flow<AdResult<NativeAd>> = callbackFlow {
    runLoadSafely(this@VerizonAdapter, this) {
      val ads = mutableListOf<NativeAd>()
      // With a limit of 3, three factories load, and each success appends to the same local list.
      // A limit of 0 or less issues no request, and the flow stays open without a result.
      val adCount = AdController.getRetryLimit()
      if (adCount > 0) for (i in 0 until adCount) {
        // Stops starting new requests once the collector has cancelled.
        if (!isActive) break
        NativeAdFactory(context, loadNativeKey, formats,
          object : NativeAdFactory.NativeAdFactoryListener {
            override fun onLoaded(factory: NativeAdFactory, ad: NativeAd?) {
              // Callbacks that arrive after cancellation are dropped.
              if (!isActive) return
              // Called when the ad request has been successfully loaded
              if (ad == null) {
                sendResultIfActive(this@VerizonAdapter, this@callbackFlow, AdListFailure(AdLoadException("ad was null")))
              } else {
                ads.add(ad)
                ready = true
                // The limit is read again at this point. With a limit of 3, two loads and one
                // error send a single AdListFailure and never a success.
                if (ads.size == AdController.getRetryLimit()) {
                  sendResultIfActive(this@VerizonAdapter, this@callbackFlow, AdListSuccess(ads))
                }
              }
            }

            override fun onError(factory: NativeAdFactory, errorInfo: ErrorInfo) {
              // Called when there was an error loading the ad
              sendResultIfActive(this@VerizonAdapter, this@callbackFlow, AdListFailure(AdLoadException("error: $errorInfo")))
            }
          }).load(object : NativeAd.NativeAdListener {

          override fun onAdLeftApplication(ad: NativeAd) {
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
          override fun onEvent(ad: NativeAd, source: String?, eventId: String?, arguments: Map<String, Any?>?) {
            // does nothing
          }

          /**
           * Called when a native ad has been clicked.
           *
           * @param ad native ad
           */
          override fun onClicked(ad: NativeAd, interactionType: Component) {
            // Qualified because the parameter named ad is the NativeAd, not the AdItem that the
            // tracker expects.
            tracker.trackAdTapped(this@VerizonAdapter.ad)
          }

          /**
           * Called if a native ad encountered an error during an operation.
           *
           * @param ad        native ad
           * @param errorInfo ad error info
           */
          override fun onError(ad: NativeAd, errorInfo: ErrorInfo) {
            // An error on any single native ad is reported as a failure of the whole list.
            sendResultIfActive(this@VerizonAdapter, this@callbackFlow, AdListFailure(AdLoadException("error: $errorInfo")))
          }
        })
      }
    }
    awaitClose { Timber.v("awaitClose $displayName") }
  }

  companion object {

    fun initialize(app: Application, crashLog: Logger, keysProvider: AdKeyProvider) {
      try {
        // The publisher key is read with the banner entry and key resource, and the same key
        // serves every placement.
        StandardEdition.initialize(app, keysProvider.getPublisherKey(Banner.Verizon, R.string.key_verizon_banner))
        // If isConsentRequiredOrObtained returns false, both features are enabled. Otherwise they
        // are enabled only when isConsentTypeTwo is true.
        val permitted = if (ConsentManager.isConsentRequiredOrObtained(app)) ConsentManager.isConsentTypeTwo(app) else true
        VASAds.setLocationEnabled(permitted)
        VASAds.setPersonalizedAdsAllowed(permitted)
      } catch (t: Throwable) {
        // Failures are logged locally and to the crash logger without being rethrown, so the
        // caller carries on.
        Timber.e(t)
        crashLog.logThrowable(t)
      }
    }

    /**
     * The only format passed to every NativeAdFactory that observeAds creates.
     */
    private val formats = arrayOf("inline")
  }
}
