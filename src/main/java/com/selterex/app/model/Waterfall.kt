/*
 * Ad waterfall configuration: a percent plus string entries that the ads getter turns into typed
 * ad items on first use.
 */
package com.selterex.app.model

import com.selterex.app.ads.AdController
import com.selterex.app.ads.Banner
import com.selterex.app.ads.BannerAdType
import com.selterex.app.ads.Native
import com.selterex.app.ads.NativeAdType
import com.selterex.app.ads.Rectangle
import com.selterex.app.ads.RectangleAdType
import com.selterex.app.ads.AdItem
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Waterfall(
    val percent: Int        = 0,
    // Entries of the form "name" or "name:level"
    val adList:  List<String> = emptyList()
) {
    /**
     * Caches the parsed items. An empty result is rebuilt on every access, because emptiness is
     * the rebuild signal.
     */
    @Transient private var _ads: List<AdItem> = emptyList()
    val ads: List<AdItem> get() {
        if (_ads.isEmpty()) _ads = buildList {
            for (adUnit in adList) {
                val parts = adUnit.split(":")
                // Entries whose key AdController does not recognise are dropped, and found types
                // other than Banner, Native or Rectangle add nothing.
                val ad = AdController.findAdTypeByKey(parts[0]) ?: continue
                // "k:3" gives level 3, while "k" or "k:x" gives Int.MAX_VALUE.
                val level = parts.getOrNull(1)?.toIntOrNull() ?: Int.MAX_VALUE
                when (ad) {
                    is Banner    -> add(BannerAdType(ad, level))
                    is Native    -> add(NativeAdType(ad, level))
                    is Rectangle -> add(RectangleAdType(ad, level))
                }
            }
        }
        return _ads
    }
}
