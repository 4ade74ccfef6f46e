/*
 * Lays out a native ad from component objects, one asset key at a time. For each key, bindAd
 * empties that asset's container and fetches the component by key. Text components get a size, a
 * color and sometimes a typeface, and image views get a fixed dp size. The view that the component
 * produces is then added. Each section touches only its own container, so their order has no
 * effect on the others.
 */
package com.selterex.app.ui.views.ad

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.selterex.app.binding.VerizonNativeAdBinding
import com.selterex.app.binding2.dpToPixels
import com.sports.schedules.football.nfl.R
import com.pelvatix.ads.component.ImageComponent
import com.pelvatix.ads.component.TextComponent
import com.pelvatix.ads.nativeplacement.NativeAd

class VerizonNativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : NativeAdContainer<NativeAd>(context, attrs, defStyle) {

    private val binding by lazy { VerizonNativeAdBinding.bind(this) }

    /**
     * Every asset is optional: if getComponent returns null or another type, the safe cast skips it and that
     * container stays empty after its clear.
     */
    override fun bindAd(ad: NativeAd) {
        // Clear previous native views to avoid duplication on reuse
        binding.titleContainer.removeAllViews()
        (ad.getComponent(context, "title") as? TextComponent)?.apply {
            // Sizes use TypedValue.COMPLEX_UNIT_SP, so they follow the user's font scale. The
            // title is 15 sp, the body 12, the call to action 13 and the disclaimer 10.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            // Colors are resolved from resources through ContextCompat, which also covers older
            // API levels.
            setTextColor(ContextCompat.getColor(context, R.color.text_primary_alt))
            setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))
            // All setters run before the result of getView(context) is added to the container.
            binding.titleContainer.addView(getView(context))
        }

        binding.bodyContainer.removeAllViews()
        (ad.getComponent(context, "body") as? TextComponent)?.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTextColor(ContextCompat.getColor(context, R.color.text_secondary_alt))
            setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL))
            binding.bodyContainer.addView(getView(context))
        }

        binding.ctaContainer.removeAllViews()
        (ad.getComponent(context, "callToAction") as? TextComponent)?.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            setTextColor(ContextCompat.getColor(context, R.color.text_link))
            // The call to action gets only a size and a link color, so it keeps the component's
            // own typeface.
            binding.ctaContainer.addView(getView(context))
        }

        binding.sponsoredContainer.removeAllViews()
        (ad.getComponent(context, "disclaimer") as? TextComponent)?.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            setTextColor(ContextCompat.getColor(context, R.color.text_tertiary))
            // The disclaimer uses the same light typeface as the body but smaller, at 10 sp, in a
            // tertiary color.
            setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL))
            binding.sponsoredContainer.addView(getView(context))
        }

        binding.iconContainer.removeAllViews()
        (ad.getComponent(context, "iconImage") as? ImageComponent)?.apply {
            // The icon is fixed at 32 by 32 dp, converted to pixels by dpToPixels, using generic
            // ViewGroup.LayoutParams.
            getView(context).let { image ->
                image.layoutParams = ViewGroup.LayoutParams(
                    context.dpToPixels(32),
                    context.dpToPixels(32)
                )
                binding.iconContainer.addView(image)
            }
        }

        binding.mainImageContainer.removeAllViews()
        (ad.getComponent(context, "mainImage") as? ImageComponent)?.apply {
            // The main image gets FrameLayout.LayoutParams of 160 by 85 dp, a wide fixed box,
            // replacing whatever params the produced view had.
            getView(context).let { image ->
                image.layoutParams = FrameLayout.LayoutParams(
                    context.dpToPixels(160),
                    context.dpToPixels(85)
                )
                binding.mainImageContainer.addView(image)
            }
        }
    }
}
