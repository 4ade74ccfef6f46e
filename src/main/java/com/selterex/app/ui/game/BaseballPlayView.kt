package com.selterex.app.ui.game

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.selterex.app.binding.BaseballPlayViewBinding
import com.selterex.library.base.model.baseball.BaseballPlay

/**
 * One baseball play: the event (with the score after a scoring play) over the description.
 */
class BaseballPlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val binding by lazy { BaseballPlayViewBinding.bind(this) }

    fun bind(play: BaseballPlay) {
        binding.titleView.text = listOfNotNull(play.event, play.score?.takeIf { play.isScore }).joinToString("  ")
        binding.descriptionView.text = play.description.orEmpty()
    }
}
