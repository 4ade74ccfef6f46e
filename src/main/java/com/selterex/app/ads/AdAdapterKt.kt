/*
 * Extensions that look up keys with the adapter's own ad type and classify the adapter by its ad
 * item's subtype.
 */
package com.selterex.app.ads

import androidx.annotation.StringRes

fun AdAdapter.getPublisherKey(@StringRes keyRes: Int, overrideKey: String? = null) =
    keysProvider.getPublisherKey(ad.adType, keyRes, overrideKey)

fun AdAdapter.getKey(@StringRes keyRes: Int, overrideKey: String? = null) =
    keysProvider.getKey(ad.adType, keyRes, overrideKey)

fun AdAdapter.getAltKey(@StringRes keyRes: Int, overrideKey: String? = null) =
    keysProvider.getAltKey(ad.adType, keyRes, overrideKey)

/**
 * Any item that is neither a banner nor a native type is labelled Rectangle.
 */
val AdAdapter.displayName: String get() = when {
    isBanner() -> "${ad.adType} Banner"
    isNative() -> "${ad.adType} Native"
    else -> "${ad.adType} Rectangle"
}

fun AdAdapter.isBanner() = ad is BannerAdType
fun AdAdapter.isNative() = ad is NativeAdType
val AdAdapter.isRectangle get() = ad is RectangleAdType
