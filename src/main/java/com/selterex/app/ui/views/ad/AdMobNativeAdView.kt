/*
 * Shows an AdMob NativeAd. bindAd copies the headline, call to action and icon into the bound
 * child views. It then registers those views and the media view with unifiedView before passing it
 * the ad.
 */
package com.selterex.app.ui.views.ad

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.google.android.gms.ads.nativead.NativeAd
import com.selterex.app.binding.AdMobNativeAdBinding

class AdMobNativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : NativeAdContainer<NativeAd>(context, attrs, defStyle) {

    private val binding by lazy { AdMobNativeAdBinding.bind(this) }

    override fun bindAd(ad: NativeAd) {
        binding.titleView.text = ad.headline
        binding.ctaView.text = ad.callToAction

        // If the ad has no icon drawable, the icon view is set to GONE. A reused view therefore
        // does not show the previous ad's icon.
        ad.icon?.drawable?.let { binding.iconView.setImageDrawable(it); binding.iconView.visibility = View.VISIBLE } ?: run { binding.iconView.visibility = View.GONE }

        binding.unifiedView.apply {
        headlineView = binding.titleView
        callToActionView = binding.ctaView
        iconView = binding.iconView
        mediaView = binding.adMobMediaView
        // setNativeAd runs last, so the asset views are already assigned when the ad is attached.
        setNativeAd(ad)
    }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.adMobMediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
    }
}
