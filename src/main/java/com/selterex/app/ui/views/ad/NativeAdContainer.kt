package com.selterex.app.ui.views.ad

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Unified container for native ads across all networks.
 * Each network‑specific view implements bindAd(...) to populate itself.
 */
abstract class NativeAdContainer<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * May be called again on the same view; implementations replace the earlier ad content.
     */
    abstract fun bindAd(ad: T)
}
