/*
 * A text view that holds a mutable integer index, starting at 0. It has only a three-argument
 * constructor.
 */
package com.selterex.app.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class ToggleView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int,
) : AppCompatTextView(context, attrs, defStyle) {
    var index = 0
}
