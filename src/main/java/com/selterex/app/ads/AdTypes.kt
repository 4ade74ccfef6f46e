package com.selterex.app.ads

/**
 * An ad network slot named by its short key (Banner, Native, Rectangle).
 */
interface AdKeyed {
    val key: String
}

/**
 * Queue entries for the three slot kinds; count is how many loads the entry serves before it
 * leaves the queues.
 */
class BannerAdType(val banner: Banner, count: Int = 1) : AdItem(banner, count)

class NativeAdType(val native: Native, count: Int = 1) : AdItem(native, count)

class RectangleAdType(val rectangle: Rectangle, count: Int = 1) : AdItem(rectangle, count)

/**
 * Told when the native slot shows a banner (onReady) or has native ads to bind (onClosed).
 */
interface AdStateListener {
    fun onReady()
    fun onClosed()
}
