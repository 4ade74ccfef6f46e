package com.selterex.app.ui.game

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.selterex.app.binding.BaseballPlayHeaderViewBinding
import com.selterex.library.base.model.Team
import com.selterex.library.base.model.baseball.Inning

/**
 * Header of one half inning: "Top of the 3rd" and the batting team, with its logo when logos are on.
 */
class BaseballPlayHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val binding by lazy { BaseballPlayHeaderViewBinding.bind(this) }

    fun bind(inning: Inning, team: Team?, showLogos: Boolean) {
        binding.leftTextView.text = inning.getDisplayLong()
        binding.rightTextView.text = team?.name.orEmpty()
        binding.logoView.isVisible = showLogos && team?.logo(context)?.also {
            binding.logoView.setImageDrawable(it)
        } != null
    }
}
