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
import com.pelvatix.ads.f1.a0
import com.pelvatix.ads.f1.b0
import com.pelvatix.ads.nativeplacement.e_2

class VerizonNativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : NativeAdContainer<e_2>(context, attrs, defStyle) {

    /**
     * Lazy so the binding is made after inflation, on the first bindAd call.
     */
    private val binding by lazy { VerizonNativeAdBinding.bind(this) }

    /**
     * Every asset is optional: if l returns null or another type, the safe cast skips it and that
     * container stays empty after its clear.
     */
    override fun bindAd(ad: e_2) {
        // Clear previous native views to avoid duplication on reuse
        binding.titleContainer.removeAllViews()
        (ad.l(context, "title") as? b0)?.apply {
            i(TypedValue.COMPLEX_UNIT_SP, 15f)
            k(ContextCompat.getColor(context, R.color.text_primary_alt))
            setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))
            // All setters run before the result of J(context) is added to the container.
            binding.titleContainer.addView(J(context))
        }

        binding.bodyContainer.removeAllViews()
        (ad.l(context, "body") as? b0)?.apply {
            i(TypedValue.COMPLEX_UNIT_SP, 12f)
            k(ContextCompat.getColor(context, R.color.text_secondary_alt))
            setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL))
            binding.bodyContainer.addView(J(context))
        }

        binding.ctaContainer.removeAllViews()
        (ad.l(context, "callToAction") as? b0)?.apply {
            i(TypedValue.COMPLEX_UNIT_SP, 13f)
            k(ContextCompat.getColor(context, R.color.text_link))
            binding.ctaContainer.addView(J(context))
        }

        // The disclaimer asset is placed in the sponsored slot.
        binding.sponsoredContainer.removeAllViews()
        (ad.l(context, "disclaimer") as? b0)?.apply {
            i(TypedValue.COMPLEX_UNIT_SP, 10f)
            k(ContextCompat.getColor(context, R.color.text_tertiary))
            setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL))
            binding.sponsoredContainer.addView(J(context))
        }

        binding.iconContainer.removeAllViews()
        (ad.l(context, "iconImage") as? a0)?.apply {
            // The icon is fixed at 32 by 32 dp whatever the source image size.
            J(context).let { image ->
                image.layoutParams = ViewGroup.LayoutParams(
                    dpToPixels(context, 32),
                    dpToPixels(context, 32)
                )
                binding.iconContainer.addView(image)
            }
        }

        // The main image gets a fixed 160 by 85 dp box, so the slot size does not depend on the
        // image.
        binding.mainImageContainer.removeAllViews()
        (ad.l(context, "mainImage") as? a0)?.apply {
            J(context).let { image ->
                image.layoutParams = FrameLayout.LayoutParams(
                    dpToPixels(context, 160),
                    dpToPixels(context, 85)
                )
                binding.mainImageContainer.addView(image)
            }
        }
    }
}
