/*
 * Picks the adapter class for an ad type and hands each one the shared tracker, key provider and
 * logger. Only some adapters also receive the keywords provider or window manager. Each create
 * function is a `when` expression with no `else` branch, so a new value in Banner, Native or
 * Rectangle stops compiling until it gets a branch. NativeAdManager calls these functions once per
 * load and releases the adapter it held before.
 */
package com.selterex.app.ads

import android.view.WindowManager
import com.selterex.app.ads.adapters.AdMobAdapter
import com.selterex.app.ads.adapters.AmazonPubAdapter
import com.selterex.app.ads.adapters.BackFillAdapter
import com.selterex.app.ads.adapters.MoPubAdapter
import com.selterex.app.ads.adapters.PubMaticAdapter
import com.selterex.app.ads.adapters.VerizonAdapter
import com.selterex.app.tracking.FlurryTracker
import com.selterex.library.base.util.Logger

class AdAdapterFactory(
    private val track: FlurryTracker,
    private val keysProvider: AdKeyProvider,
    private val keywordsProvider: KeywordsProvider,
    private val crashLog: Logger,
    private val windowManager: WindowManager
) {
    /**
     * The BannerAdType passed in becomes the adapter's ad item, so its type is what the key
     * lookups and displayName later work from.
     */
    fun createBannerAdapter(bannerAd: BannerAdType): BannerAdAdapter<*> = when (bannerAd.banner) {
        Banner.Amazon -> AmazonPubAdapter(bannerAd, track, keysProvider, crashLog)
        Banner.AdMob -> AdMobAdapter(bannerAd, track, keysProvider, crashLog, keywordsProvider, windowManager)
        Banner.MoPub -> MoPubAdapter(bannerAd, track, keysProvider, crashLog, keywordsProvider)
        Banner.PubMatic -> PubMaticAdapter(bannerAd, track, keysProvider, crashLog)
        Banner.Verizon -> VerizonAdapter(bannerAd, track, keysProvider, crashLog)
        Banner.BackFill -> BackFillAdapter(bannerAd, track, keysProvider, crashLog, keywordsProvider)
    }

    fun createNativeAdapter(nativeAd: NativeAdType): NativeAdAdapter<*> = when (nativeAd.native) {
        Native.AdMob -> AdMobAdapter(nativeAd, track, keysProvider, crashLog, keywordsProvider, windowManager)
        Native.MoPub -> MoPubAdapter(nativeAd, track, keysProvider, crashLog, keywordsProvider)
        Native.Verizon -> VerizonAdapter(nativeAd, track, keysProvider, crashLog)
    }

    /**
     * Rectangle adapters are returned as BannerAdAdapter, so callers treat them exactly like
     * banners.
     */
    fun createRectangleAdapter(rectangleAd: RectangleAdType): BannerAdAdapter<*> = when (rectangleAd.rectangle) {
        Rectangle.AdMob -> AdMobAdapter(rectangleAd, track, keysProvider, crashLog, keywordsProvider, windowManager)
        Rectangle.Amazon -> AmazonPubAdapter(rectangleAd, track, keysProvider, crashLog)
        Rectangle.MoPub -> MoPubAdapter(rectangleAd, track, keysProvider, crashLog, keywordsProvider)
        Rectangle.Verizon -> VerizonAdapter(rectangleAd, track, keysProvider, crashLog)
    }

    /**
     * Builds the BackFill banner with a fresh BannerAdType, independent of the controller's
     * choice; NativeAdManager uses it for any result that is neither a banner nor a native type.
     */
    fun createBackFillAdapter(): BannerAdAdapter<*> = BackFillAdapter(BannerAdType(Banner.BackFill), track, keysProvider, crashLog, keywordsProvider)
}
