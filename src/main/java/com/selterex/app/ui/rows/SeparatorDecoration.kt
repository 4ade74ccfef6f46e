/*
 * Spaces and separates grouped rows: a section header gets 10dp above it unless it is first, the
 * last item gets 10dp below, and a 1-pixel line is drawn under each row that is neither a header
 * nor directly above one.
 */
package com.selterex.app.ui.rows

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.selterex.app.binding2.dpToPixels
import com.sports.schedules.football.nfl.R

class SeparatorDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    private var paint: Paint = Paint()
    private val inset: Float = 1f

    init {
        paint.color = ContextCompat.getColor(context, R.color.border_secondary_alt)
        paint.strokeWidth = 1f
    }

    override fun getItemOffsets (
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val spacing = parent.context.dpToPixels(10)
        outRect.bottom = if (parent.getChildAdapterPosition(view) == state.itemCount - 1) spacing else 0
        // Example: a header at position 3 gets spacing on top, while a header at position 0 or any
        // non-header row gets 0.
        outRect.top = if (parent.getChildAdapterPosition(view) == 0
            || view !is SectionHeader) 0 else spacing
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // No separator on a section header or directly above one
        (0 until parent.childCount)
            .filter { parent.getChildAt(it) !is SectionHeader && parent.getChildAt(it+1) !is SectionHeader }
            .map { parent.getChildAt(it) }
            .forEach { with (it) { c.drawLine(left.toFloat(), bottom - inset, right.toFloat(), bottom - inset, paint) } }
    }
}
