/*
 * Tints the MaterialButton children of this layout from theme colors once inflated and gives them
 * matching ripples.
 */
package com.selterex.app.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.core.view.forEach
import com.google.android.material.button.MaterialButton
import com.selterex.app.provider.ThemeColorResolver
import javax.inject.Inject

class SportsToggleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : SportsToggleLayoutBase(context, attrs, defStyle) {

    @Inject
    lateinit var resourceProvider: ThemeColorResolver

    override fun onFinishInflate() {
        super.onFinishInflate()
        // ColorStateList uses the first state set that matches, so checked buttons get
        // primaryColor and the negated entry, not checked, gets secondaryColor.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )
        val colors = intArrayOf(
            resourceProvider.primaryColor,
            resourceProvider.secondaryColor,
        )
        val colorStates = ColorStateList(states, colors)

        // Only direct MaterialButton children present at inflation are styled, and other children
        // are skipped.
        forEach { btn ->
            (btn as? MaterialButton)?.let {
                it.backgroundTintList = colorStates
                it.rippleColor = resourceProvider.defaultColorStateList
            }
        }
    }
}
