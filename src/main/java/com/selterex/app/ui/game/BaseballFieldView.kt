package com.selterex.app.ui.game

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Root of the baseball field layout (field image, bases, status lines); BaseballFieldViewBinding
 * fills it. Callers only show or hide it.
 */
class BaseballFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle)
