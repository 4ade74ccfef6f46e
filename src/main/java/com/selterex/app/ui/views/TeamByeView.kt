/*
 * Shows a team's bye week as the localized week label followed by the number, so setWeek(9) gives
 * the label, a space and 9.
 */
package com.selterex.app.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.selterex.app.binding.TeamByeBinding
import com.sports.schedules.football.nfl.R

class TeamByeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding by lazy { TeamByeBinding.bind(this) }

    fun setWeek(bye: Int) {
        binding.timeTextView.text = "${resources.getString(R.string.week)} $bye"
    }
}
