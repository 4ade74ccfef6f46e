/*
 * Hosts one banner view at a time. showAdView sets the container's height in pixels, makes it
 * visible and replaces any existing child with the given view.
 */
package com.selterex.app.ui.views.ad

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.selterex.app.ads.BannerAdManager

class BannerAdContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseAdContainer(context, attrs, defStyle) {

    lateinit var bannerAdManager: BannerAdManager

    fun showAdView(view: View, height: Int) {
        // layoutParams is read without a null check, so the container must already have layout
        // params, as it does once inflated in a parent.
        layoutParams = layoutParams.apply { this.height = height }
        visibility = View.VISIBLE // Ensure container is visible if it was hidden
        removeAllViews() // Remove any previous ad views
        addView(view)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }
}
