/*
 * Toolbar variant whose loading icon is the icon view inside its bound layout's loading include,
 * not the base class's own instance.
 */
package com.selterex.app.ui.toolbar

import android.content.Context
import android.util.AttributeSet
import com.selterex.app.binding.DetailToolbarBinding

class DetailToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseToolbar(context, attrs, defStyle) {
    /**
     * Binding is created on first access, after the children exist.
     */
    private val binding by lazy { DetailToolbarBinding.bind(this) }

    private val loadingIconView by lazy { binding.loadingInclude.icon }
    override val loadingIcon: ToolbarLoadingIcon
        get() = loadingIconView
}
