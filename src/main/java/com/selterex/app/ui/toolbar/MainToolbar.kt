/*
 * Adds a down chevron to the title view that makes the title clickable. It tracks whether the
 * chevron is shown, so clearing does nothing unless it was set.
 */
package com.selterex.app.ui.toolbar

import android.content.Context
import android.util.AttributeSet
import com.sports.schedules.football.nfl.R

class MainToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseToolbar(context, attrs, defStyle) {

    private var chevronShown = false

    /**
     * If the title view was not found, nothing visible changes, but chevronShown still becomes
     * true.
     */
    fun setRightChevron(onClickListener: OnClickListener) {
        toolbarTitleTextView?.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.toolbar_chevron_down,
            0
        )
        toolbarTitleTextView?.setOnClickListener(onClickListener)
        chevronShown = true
    }

    fun clearRightChevron() {
        if (chevronShown) {
            // This removes every compound drawable, not only the chevron.
            toolbarTitleTextView?.setCompoundDrawables(null, null, null, null)
            toolbarTitleTextView?.setOnClickListener(null)
            chevronShown = false
        }
    }

    override fun onDetachedFromWindow() {
        // Drops the title's click listener on detach so the listener is no longer held by the
        // view.
        toolbarTitleTextView?.setOnClickListener(null)
        super.onDetachedFromWindow()
    }
}
