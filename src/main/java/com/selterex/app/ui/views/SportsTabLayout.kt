/*
 * Applies theme colors to a tab layout once it is inflated: the tab ripple color, an accent
 * selected indicator and a primary background. resourceProvider must be injected before
 * onFinishInflate, or the lateinit read throws.
 */
package com.selterex.app.ui.views

import android.content.Context
import android.util.AttributeSet
import com.selterex.app.prefs.AppSettings
import com.selterex.app.provider.ThemeColorResolver
import javax.inject.Inject

class SportsTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : SportsTabLayoutBase(context, attrs, defStyle) {

    @Inject
    lateinit var resourceProvider: ThemeColorResolver

    @Inject
    lateinit var prefs: AppSettings

    override fun onFinishInflate() {
        super.onFinishInflate()
        tabRippleColor = resourceProvider.defaultColorStateList
        setSelectedTabIndicatorColor(resourceProvider.accentColor)
        setBackgroundColor(resourceProvider.primaryColor)
    }
}
