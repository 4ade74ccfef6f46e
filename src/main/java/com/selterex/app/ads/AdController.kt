/*
 * Maintains four queues of ad sources, for banner, rectangle, native and mixed slots, that callers
 * read from the head and shrink with consumeAd or removeAd. Queue contents come from a list of
 * waterfalls loaded from the cache at construction and replaced through setWaterfalls. Each
 * rebuild picks one waterfall at random and keeps only the types that queue accepts, falling back
 * to fixed lists when there is none or in debuggable builds. An empty queue is rebuilt by its
 * next* call, and a counter shared by all four makes every fifth such rebuild return null once.
 */
package com.selterex.app.ads

import app.util.text.isDebuggable
import com.selterex.app.SportsApp
import com.selterex.app.ads.adapters.AdMobAdapter
import com.selterex.app.ads.adapters.AmazonPubAdapter
import com.selterex.app.ads.adapters.MoPubAdapter
import com.selterex.app.ads.adapters.PubMaticAdapter
import com.selterex.app.ads.adapters.VerizonAdapter
import com.selterex.app.model.Waterfall
import com.selterex.library.base.persistence.sqlite.CacheDao
import com.selterex.library.base.util.Logger
import com.selterex.library.base.serialization.JsonSerializer
import java.util.IdentityHashMap
import java.util.Random
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Waterfalls are persisted through cacheDao and serializer under the key waterfalls;
 * adKeysProvider is passed only to the Amazon and Verizon adapters.
 */
class AdController(private val app: SportsApp, private val cacheDao: CacheDao, private val serializer: JsonSerializer, private val crashLog: Logger, private val adKeysProvider: AdKeyProvider) {

    companion object {
        private val retryLimit = 2

        fun getRetryLimit() = retryLimit

        /**
         * Searches Banner, then Rectangle, then Native and returns the first constant whose key
         * matches, so a key found in two enums resolves to the earlier one; null when nothing
         * matches, and callers must check the result's type.
         */
        fun findAdTypeByKey(key: String): Any? {
            Banner.values().forEach {
                if (it.key == key) {
                    return it
                }
            }

            Rectangle.values().forEach {
                if (it.key == key) {
                    return it
                }
            }

            Native.values().forEach {
                if (it.key == key) {
                    return it
                }
            }

            return null
        }
    }

    /**
     * Stays empty until a waterfall list is loaded; an empty list makes selectAds return null so
     * every builder uses its fallback.
     */
    private var waterfalls = listOf<Waterfall>()
    /**
     * Fallback queue contents for release builds when no waterfall applies, assigned in init after
     * the cached waterfalls are read.
     */
    private var bannerAds = listOf<BannerAdType>()
    private var rectangleAds = listOf<RectangleAdType>()
    private var nativeAds = listOf<AdItem>()
    private var mixedAds = listOf<AdItem>()

    /**
     * On rebuild each queue is replaced with a new list rather than refilled; a copy-on-write list
     * lets a remove proceed while another reader iterates its snapshot.
     */
    private var bannerQueue: CopyOnWriteArrayList<BannerAdType>
    private var rectangleQueue: CopyOnWriteArrayList<RectangleAdType>
    private var nativeQueue: CopyOnWriteArrayList<AdItem>
    private var mixedQueue: CopyOnWriteArrayList<AdItem>

    private var adsInitialized = false

    // Count each ad had before it was first consumed, restored when it leaves the queues.
    private val initialCounts = IdentityHashMap<AdItem, Int>()

    init {
        // Loading runs before the fallback lists below are assigned, so a queue built here that
        // falls back gets an empty list.
        val waterfallSetting = cacheDao.loadJson("waterfalls")
        if (waterfallSetting != null) {
            // A null parse result leaves waterfalls empty; setWaterfalls also writes the same list
            // back to the cache.
            val newWaterfalls = serializer.fromJsonList(waterfallSetting, Waterfall::class.java)
            if (newWaterfalls != null) {
                setWaterfalls(newWaterfalls)
            }
        }

        bannerAds = listOf(
            BannerAdType(Banner.AdMob),
            BannerAdType(Banner.PubMatic),
            BannerAdType(Banner.Amazon),
            BannerAdType(Banner.MoPub),
            BannerAdType(Banner.Verizon),
            BannerAdType(Banner.BackFill))
        rectangleAds = listOf(
            RectangleAdType(Rectangle.AdMob),
            RectangleAdType(Rectangle.MoPub),
            RectangleAdType(Rectangle.Amazon),
            RectangleAdType(Rectangle.Verizon))
        mixedAds = listOf(
            RectangleAdType(Rectangle.AdMob),
            RectangleAdType(Rectangle.MoPub),
            BannerAdType(Banner.AdMob),
            BannerAdType(Banner.PubMatic),
            BannerAdType(Banner.Amazon),
            RectangleAdType(Rectangle.Amazon),
            BannerAdType(Banner.Amazon),
            BannerAdType(Banner.MoPub),
            RectangleAdType(Rectangle.Verizon))
        nativeAds = listOf(
            NativeAdType(Native.AdMob),
            BannerAdType(Banner.AdMob),
            BannerAdType(Banner.PubMatic),
            BannerAdType(Banner.Amazon),
            BannerAdType(Banner.MoPub),
            NativeAdType(Native.MoPub),
            NativeAdType(Native.Verizon),
            BannerAdType(Banner.Verizon),
            BannerAdType(Banner.BackFill))

        // Rebuilt once the fallback lists exist; with several waterfalls this draws again, so the
        // queues may come from a different waterfall than the one picked while loading.
        bannerQueue = CopyOnWriteArrayList(buildBannerQueue())
        rectangleQueue = CopyOnWriteArrayList(buildRectangleQueue())
        nativeQueue = CopyOnWriteArrayList(buildNativeQueue())
        mixedQueue = CopyOnWriteArrayList(buildMixedQueue())
    }

    /**
     * Drops the ad from every queue for its type at once, whatever count it has left.
     */
    fun removeAd(ad: AdItem) {
        removeFromQueues(ad)
    }

    /**
     * The first consume records the count by identity. Example: count 3 is stored, three calls
     * bring it to 0, then it is reset to 3 and the ad leaves the queues, so the same object starts
     * full if a later rebuild brings it back.
     */
    fun consumeAd(ad: AdItem) {
        initialCounts.getOrPut(ad) { ad.count }
        ad.count--

        if (ad.count <= 0) {
            ad.count = initialCounts.remove(ad) ?: ad.count
            removeFromQueues(ad)
        }
    }

    /**
     * Returns the head without removing it, so the same ad comes back until it is consumed or
     * removed. An empty queue is rebuilt first; on every fifth rebuild across all four queues the
     * call returns null even if the new queue has items, and the next call returns its head.
     */
    fun nextBanner(): BannerAdType? {
        if (bannerQueue.isEmpty()) {
            bannerQueue = CopyOnWriteArrayList(buildBannerQueue())

            if (shouldReload()) {
                return null
            }
        }

        return bannerQueue.firstOrNull()
    }

    /**
     * Same rules as nextBanner, on the mixed queue.
     */
    fun nextMixed(): AdItem? {
        if (mixedQueue.isEmpty()) {
            mixedQueue = CopyOnWriteArrayList(buildMixedQueue())

            if (shouldReload()) {
                return null
            }
        }

        return mixedQueue.firstOrNull()
    }

    /**
     * Same rules as nextBanner, on the native queue.
     */
    fun nextNative(): AdItem? {
        if (nativeQueue.isEmpty()) {
            nativeQueue = CopyOnWriteArrayList(buildNativeQueue())

            if (shouldReload()) {
                return null
            }
        }

        return nativeQueue.firstOrNull()
    }

    /**
     * Same rules as nextBanner, on the rectangle queue.
     */
    fun nextRectangle(): RectangleAdType? {
        if (rectangleQueue.isEmpty()) {
            rectangleQueue = CopyOnWriteArrayList(buildRectangleQueue())

            if (shouldReload()) {
                return null
            }
        }

        return rectangleQueue.firstOrNull()
    }

    suspend fun initializeAds() {
        // The flag is read and set on the main thread. Adapters start in this fixed order; if one
        // throws, the flag stays false and a later call runs all five again.
        withContext(Dispatchers.Main.immediate) {
            Timber.d("initializeAds adsInitialized=${adsInitialized}")

            if (!adsInitialized) {
                MoPubAdapter.initialize(app, crashLog)
                AdMobAdapter.initialize(app, crashLog)
                AmazonPubAdapter.initialize(app, crashLog, adKeysProvider)
                PubMaticAdapter.initialize(app, crashLog)
                VerizonAdapter.initialize(app, crashLog, adKeysProvider)
                adsInitialized = true
            }
        }
    }

    /**
     * Rebuilding all four queues discards progress through the current ones; the saved list seeds
     * the next construction, and an empty list sends every queue to its fallback.
     */
    fun setWaterfalls(value: List<Waterfall>) {
        waterfalls = value

        bannerQueue = CopyOnWriteArrayList(buildBannerQueue())
        nativeQueue = CopyOnWriteArrayList(buildNativeQueue())
        rectangleQueue = CopyOnWriteArrayList(buildRectangleQueue())
        mixedQueue = CopyOnWriteArrayList(buildMixedQueue())

        cacheDao.saveJson("waterfalls", serializer.toJsonList(waterfalls, Waterfall::class.java))
    }

    /**
     * Shared by all four next* methods and advanced only when one of them rebuilds an empty queue.
     */
    private var requestCounter = 0

    // True on every fifth call, then the counter starts over.
    private fun shouldReload(): Boolean {
        // Pre-increment: calls one to four see 1 to 4 and return false; the fifth sees 5, resets
        // to zero and returns true.
        return (++requestCounter).let {
            if (it >= 5) {
                requestCounter = 0
                true
            } else {
                false
            }
        }
    }

    /**
     * Rectangles leave the mixed and rectangle queues, natives only the native queue, and any
     * other item is treated as a banner and leaves the banner, mixed and native queues. The
     * Boolean is only the result of the last remove in each branch.
     */
    private fun removeFromQueues(ad: AdItem): Boolean = when (ad) {
        is RectangleAdType -> {
            mixedQueue.remove(ad)
            rectangleQueue.remove(ad)
        }
        is NativeAdType -> {
            nativeQueue.remove(ad)
        }
        else -> {
            bannerQueue.remove(ad)
            mixedQueue.remove(ad)
            nativeQueue.remove(ad)
        }
    }

    // Picks one waterfall at random, weighted by its percent.
    private fun selectAds(waterfalls: List<Waterfall>?): List<AdItem>? {
        // Null tells the builders to use their fallback lists.
        if (waterfalls.isNullOrEmpty()) {
            return null
        }

        // A single waterfall is used whatever its percent.
        if (waterfalls.size == 1) {
            return waterfalls[0].ads
        }

        // Draws 1..100. With percents 30 and 70, a draw of 1..30 picks the first and 31..100 the
        // second.
        val percent = Random().nextInt(100) + 1
        var percentTotal = 0

        for (waterfall in waterfalls) {
            percentTotal += waterfall.percent

            if (percent <= percentTotal) {
                return waterfall.ads
            }
        }

        // Reached when the percents add up to less than the draw; with 30 and 50, a draw of 90
        // falls through to the last waterfall.
        return waterfalls[waterfalls.size - 1].ads
    }

    private fun buildBannerQueue(): List<BannerAdType> {
        // Debuggable builds ignore waterfalls and create new items each time, with AdMob twice. In
        // release, a waterfall with no banners gives an empty list, not null, so no fallback
        // applies and the next nextBanner call rebuilds again.
        return if (app.isDebuggable()) {
            listOf(BannerAdType(Banner.AdMob), BannerAdType(Banner.Amazon), BannerAdType(Banner.MoPub), BannerAdType(Banner.AdMob))
        } else {
            return selectAds(waterfalls)?.filterIsInstance<BannerAdType>() ?: bannerAds
        }
    }

    private fun buildMixedQueue(): List<AdItem> {
        // Keeps rectangles and banners; the debuggable branch returns the shared mixedAds
        // instances rather than new ones.
        return if (app.isDebuggable()) {
            mixedAds
        } else {
            selectAds(waterfalls)?.filter{ it is RectangleAdType || it is BannerAdType } ?: mixedAds
        }
    }

    private fun buildNativeQueue(): List<AdItem> {
        // Keeps banners and natives from the chosen waterfall, with the same empty-list rule as
        // the banner queue.
        return if (app.isDebuggable()) {
            listOf(BannerAdType(Banner.AdMob), NativeAdType(Native.AdMob), BannerAdType(Banner.MoPub),
                    BannerAdType(Banner.AdMob), BannerAdType(Banner.Amazon), BannerAdType(Banner.AdMob),
                    BannerAdType(Banner.PubMatic))
        } else {
            selectAds(waterfalls)?.filter {
                it is BannerAdType || it is NativeAdType
            } ?: nativeAds
        }
    }

    private fun buildRectangleQueue(): List<RectangleAdType> {
        // Keeps only rectangles; in debuggable builds Amazon comes first.
        return if (app.isDebuggable()) {
            listOf(RectangleAdType(Rectangle.Amazon), RectangleAdType(Rectangle.AdMob), RectangleAdType(Rectangle.MoPub),
                    RectangleAdType(Rectangle.Verizon))
        } else {
            selectAds(waterfalls)?.filterIsInstance<RectangleAdType>() ?: rectangleAds
        }
    }
}
