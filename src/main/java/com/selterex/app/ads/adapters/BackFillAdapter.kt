/*
 * Loads a banner ad as a web page in a WebView and reports how it went through a Flow. loadAd
 * builds a query from the app short name, league code and container locale, then creates a
 * WebView. It stores the view through attachAdView so release can destroy it later, and then loads
 * the page. The WebViewClient sends a success when a page finishes, sends a failure only when an
 * HTTP error hits the ad URL itself, and sends link taps out to another app. The flow stays open
 * until its collector cancels.
 */
package com.selterex.app.ads.adapters

import app.util.text.getLocale
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.selterex.app.ads.AdFailure
import com.selterex.app.ads.AdItem
import com.selterex.app.ads.AdKeyProvider
import com.selterex.app.ads.AdLoadException
import com.selterex.app.ads.AdSuccess
import com.selterex.app.ads.BannerAdAdapter
import com.selterex.app.ads.KeywordsProvider
import com.selterex.app.ads.ViewAdResult
import com.selterex.app.ads.displayName
import com.selterex.app.binding2.dpToPixels
import com.selterex.app.global.LeagueCode
import com.selterex.app.tracking.FlurryTracker
import com.selterex.app.ui.views.ad.BannerAdContainer
import com.selterex.library.base.util.Logger
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class BackFillAdapter(
    override val ad: AdItem,
    private val track: FlurryTracker,
    override val keysProvider: AdKeyProvider,
    override val crashLog: Logger,
    private val keywordsProvider: KeywordsProvider,
) : BannerAdAdapter<WebView> {
    private val enabled = true
    /**
     * Exposed through loadingFlag; nothing in this class sets or clears it.
     */
    private val loading = AtomicBoolean(false)
    /**
     * Holds the view last created by loadAd; a second loadAd overwrites this reference without
     * destroying the earlier view.
     */
    private var webView: WebView? = null
    private val adUrl = "https://www.backfill.example/ad.php"

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun loadAd(context: Context, container: BannerAdContainer): Flow<ViewAdResult<WebView>> =
        callbackFlow {
            loadAndReport(this) {
                val appName = keywordsProvider.appShortName.lowercase()
                val leagueCode = LeagueCode.code
                // The query carries the lowercased short name, the league code, a fixed v value
                // and the container context's locale.
                val params =
                    "l=$appName&st=google" +
                        "&t=$leagueCode" +
                        "&v=470" +
                        "&lo=${container.context.getLocale()}"
                val url = "$adUrl?$params"
                Timber.v("loading url: $displayName, $url")
                val adView = WebView(context)
                // Registered before the page loads, so release can destroy the view even if no
                // callback ever fires.
                attachAdView(adView)
                adView.layoutParams = layoutParamsFor(container)
                adView.webViewClient =
                    object : WebViewClient() {
                        override fun onPageFinished(
                            view: WebView?,
                            url: String?,
                        ) {
                            Timber.i("onPageFinished: $url")
                            // Runs on each page finish and sends a success carrying the same view.
                            sendResult(this@callbackFlow, AdSuccess(adView))
                        }

                        override fun onReceivedHttpError(
                            view: WebView?,
                            request: WebResourceRequest?,
                            errorResponse: WebResourceResponse?,
                        ) {
                            Timber.i("onReceivedHttpError: ${request?.url}")
                            val urlString = request?.url?.toString()
                            // Errors on other requests, such as images or scripts inside the page,
                            // are only logged, so the page can still finish and report success.
                            if (urlString?.contains(adUrl) == true) {
                                sendResult(
                                    this@callbackFlow,
                                    AdFailure(
                                        AdLoadException(
                                            "onReceivedHttpError: ${errorResponse?.statusCode} ${errorResponse?.reasonPhrase} ${request?.url}",
                                        ),
                                    ),
                                )
                            }
                        }

                        // Returning true for every request stops the WebView from navigating
                        // itself. A non-null URL is opened by whatever app handles ACTION_VIEW and
                        // counted as a tap; a null URL is swallowed.
                        override fun shouldOverrideUrlLoading(
                            view: WebView?,
                            request: WebResourceRequest?,
                        ): Boolean {
                            Timber.i("shouldOverrideUrlLoading: ${request?.url}")
                            request?.url?.let {
                                context.startActivity(Intent(Intent.ACTION_VIEW, it))
                                track.trackAdTapped(ad)
                            }
                            return true
                        }
                    }
                adView.loadUrl(url)
            }

            // Keeps the flow open after loading so the client callbacks can still send. Cancelling
            // only logs here; the WebView is destroyed by release, not by this block.
            awaitClose {
                Timber.v("awaitClose $displayName")
            }
        }

    override fun attachAdView(adView: WebView) {
        webView = adView
    }

    /**
     * Each branch builds full-width, 50 dp high params with bottom gravity. The branch picks the
     * params class that matches the container type, and any other ViewGroup gets FrameLayout
     * params.
     */
    private fun layoutParamsFor(container: ViewGroup): ViewGroup.MarginLayoutParams {
        val context = container.context

        return if (container is LinearLayout) {
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                context.dpToPixels(50),
            ).apply {
                gravity = Gravity.BOTTOM
            }
        } else if (container is FrameLayout) {
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                context.dpToPixels(50),
            ).apply {
                gravity = Gravity.BOTTOM
            }
        } else {
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                context.dpToPixels(50),
            ).apply {
                gravity = Gravity.BOTTOM
            }
        }
    }
    /**
     * Reports enabled, which starts as true and is never changed here, so the adapter always reads
     * as ready.
     */
    override val isReady get() = enabled

    override val loadingFlag get() = loading
    override val tracker get() = track
    /**
     * After the first call webView is null, so a repeated call does nothing.
     */
    override fun release() {
        webView?.destroy()
        webView = null
    }
}
