/*
 * Spinner view shown while loading. setLoading(true) reveals it and starts a rotation on its
 * image, and setLoading(false) cancels and resets the animation and hides the view.
 */
package com.selterex.app.ui.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import com.selterex.app.binding.LoadingIconBinding
import com.sports.schedules.football.nfl.R

class ToolbarLoadingIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val rotationAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(
            context,
            R.anim.rotate
        )
    }

    private val binding by lazy { LoadingIconBinding.bind(this) }

    private var loading = false

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Keeps the final rotated frame applied after the animation ends instead of snapping back.
        rotationAnimation.fillAfter = true
    }

    fun setLoading(value: Boolean) {
        loading = value

        if (value) {
            // The spin starts only on a GONE to VISIBLE change, so repeated true calls don't
            // restart it, and a view that is already VISIBLE does not start spinning.
            if (visibility == GONE) {
                visibility = VISIBLE
                binding.loadingImage.startAnimation(rotationAnimation)
            }
        } else {
            rotationAnimation.cancel()
            rotationAnimation.reset()
            visibility = GONE
        }
    }
}
