/*
 * Base class for the app's toolbars. After inflation it paints its background with the theme
 * color. On first use it finds the child TextView whose text matches the title, caches that view
 * and exposes it to subclasses.
 */
package com.selterex.app.ui.toolbar

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.selterex.app.binding2.dpToPixels
import com.selterex.app.provider.ThemeRepository

abstract class BaseToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ToolbarBase(context, attrs, defStyle) {

    /**
     * Must be assigned before inflation finishes, because onFinishInflate reads it and an
     * unassigned lateinit throws.
     */
    lateinit var theme: ThemeRepository

    open val loadingIcon: ToolbarLoadingIcon = ToolbarLoadingIcon(context)

    // The title view is the child TextView that shows the toolbar's title
    private val toolbarTitle by lazy {
        var result: TextView? = null
        val count = childCount
        if (count > 0) {
            for (i in 0 until count) {
                val child = getChildAt(i)
                // Matching is by text equality with title, so the view is found only if the title
                // is already set when this is first read.
                if (child is TextView && child.text == title) {
                    child.compoundDrawablePadding = context.dpToPixels(6)
                    result = child
                    break
                }
            }
        }
        // The lazy delegate keeps this result, null included, so later title or child changes are
        // never rechecked.
        result
    }

    val toolbarTitleTextView: TextView?
        get() = toolbarTitle

    override fun onFinishInflate() {
        super.onFinishInflate()
        setBackgroundColor(theme.themeColorInt)
    }
}
