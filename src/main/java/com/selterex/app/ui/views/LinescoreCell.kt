/*
 * A text cell for one linescore column. bindColumn sets the text and chooses alignment and
 * typeface from the column. The typefaces are created once per cell and reused on every bind.
 */
package com.selterex.app.ui.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.selterex.library.base.model.LinescoreColumn

class LinescoreCell : AppCompatTextView {

    private var regularTypeface = Typeface.create("sans-serif", Typeface.NORMAL)
    private var lightTypeface = Typeface.create("sans-serif-light", Typeface.NORMAL)
    private var mediumTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
    }

    /**
     * Labels are aligned to the start and centered vertically, and other columns are centered.
     * Labels and bold columns use the medium typeface, and the rest use light.
     */
    fun bindColumn(text: String?, column: LinescoreColumn) {
        setText(text)
        gravity = if (column.isLabel()) Gravity.START or Gravity.CENTER_VERTICAL else Gravity.CENTER
        typeface = if (column.isLabel() || column.isBold()) mediumTypeface else lightTypeface
    }
}
