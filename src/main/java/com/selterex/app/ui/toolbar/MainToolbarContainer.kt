/*
 * Holds the main toolbar layout. It binds to its children once inflation completes and clears the
 * nextTap and previousTap listeners when it leaves the window.
 */
package com.selterex.app.ui.toolbar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.selterex.app.binding.MainToolbarBinding

class MainToolbarContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Assigned only in onFinishInflate, so a detach without prior inflation throws here.
     */
    lateinit var binding: MainToolbarBinding

    override fun onDetachedFromWindow() {
        binding.nextTap.setOnClickListener(null)
        binding.previousTap.setOnClickListener(null)
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = MainToolbarBinding.bind(this)
    }
}
