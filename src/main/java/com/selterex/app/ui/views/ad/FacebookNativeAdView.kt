/*
 * Fills a Facebook NativeBannerAd into the inflated layout. An options view goes into
 * adChoicesLayout and the text assets go into their views. The ad is then registered on
 * facebookView, with iconView as the icon and only the title and call to action as clickable
 * views.
 */
package com.selterex.app.ui.views.ad

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import com.facebook.ads.AdOptionsView
import com.facebook.ads.NativeBannerAd
import com.selterex.app.binding.FacebookNativeAdBinding

class FacebookNativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : NativeAdContainer<NativeBannerAd>(context, attrs, defStyle) {

    private val binding by lazy { FacebookNativeAdBinding.bind(this) }

    override fun bindAd(ad: NativeBannerAd) {
        val adChoicesView = AdOptionsView(context, ad, binding.facebookView)
        // Clearing first keeps a single options view when the same container binds another ad.
        binding.adChoicesLayout.removeAllViews()
        binding.adChoicesLayout.addView(adChoicesView)

        binding.apply {
            // ctaView is hidden when the ad has no call to action, but its text is still set.
            ctaView.isVisible = ad.hasCallToAction()
            ctaView.text = ad.adCallToAction
            titleView.text = ad.adHeadline
            bodyView.text = ad.adBodyText
            sponsoredView.text = ad.sponsoredTranslation

            ad.registerViewForInteraction(
                facebookView,
                iconView,
                listOf(titleView, ctaView)
            )
        }
    }
}
