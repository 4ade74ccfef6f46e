package com.selterex.app.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.selterex.app.binding.GameListHeaderBinding

class GameListHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    private val binding by lazy { GameListHeaderBinding.bind(this) }

    fun setLeftText(left: String) = setTexts(left, null)

    /**
     * A null or empty right text hides the right view, so a reused header shows no stale subtitle.
     */
    fun setTexts(left: String, right: String?) {
        binding.leftTextView.text = left
        if (!right.isNullOrEmpty()) {
            binding.rightTextView.text = right
            binding.rightTextView.visibility = View.VISIBLE
        } else {
            binding.rightTextView.visibility = View.GONE
        }
    }
}
