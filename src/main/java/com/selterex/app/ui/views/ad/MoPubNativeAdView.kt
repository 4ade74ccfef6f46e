/*
 * Renders a MoPub NativeAd. An AdapterHelper builds a new view on every bind, and that view
 * replaces this container's children.
 */
package com.selterex.app.ui.views.ad

import android.content.Context
import android.util.AttributeSet
import com.mopub.nativeads.AdapterHelper
import com.mopub.nativeads.NativeAd
import com.mopub.nativeads.ViewBinder

class MoPubNativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : NativeAdContainer<NativeAd>(context, attrs, defStyle) {

    private val adapterHelper = AdapterHelper(context, 0, 3)

    override fun bindAd(ad: NativeAd) {
        // Removing old children first leaves the new ad view as the only child.
        removeAllViews()
        val adView = adapterHelper.getAdView(
            null,  // no view to recycle
            this,
            ad,
            ViewBinder.Builder(0).build()
        )
        addView(adView)
    }
}
