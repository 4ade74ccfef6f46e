/*
 * A FrameLayout that also implements SectionHeader; it lazily binds StatsHeaderRowBinding to
 * itself and offers only the two- and three-argument XML inflation constructors.
 */
package com.selterex.app.ui.stats.player

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.selterex.app.binding.StatsHeaderRowBinding
import com.selterex.app.ui.rows.SectionHeader

class StatsHeaderRowView : FrameLayout, SectionHeader {

    private val binding: StatsHeaderRowBinding by lazy {
        StatsHeaderRowBinding.bind(this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int
    ) : super(context, attrs, defStyle)

}
