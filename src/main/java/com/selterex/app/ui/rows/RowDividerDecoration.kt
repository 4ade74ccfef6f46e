/*
 * Draws a horizontal divider at the bottom of each visible row except stats header rows, with one
 * paint built from the given color and stroke width.
 */
package com.selterex.app.ui.rows

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.selterex.app.binding2.screenWidth
import com.selterex.app.ui.stats.player.StatsHeaderRowView
import com.sports.schedules.football.nfl.R

class RowDividerDecoration(color: Int, private val strokeWidth: Float = 1f) : RecyclerView.ItemDecoration() {
    /**
     * Takes the divider color from resources and keeps the default 1-pixel stroke.
     */
    constructor(context: Context) : this(ContextCompat.getColor(context, R.color.border_secondary_alt))

    private val paint: Paint = Paint().apply {
        this.color = color
        this.strokeWidth = strokeWidth
    }

    /**
     * No offsets are reserved, so each line is drawn strokeWidth above the child's bottom edge,
     * over the row's own last pixels, and spans x 0 to the screen width rather than the list's
     * width.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        (0 until parent.childCount)
            .filter { parent.getChildAt(it) !is StatsHeaderRowView }
            .map { parent.getChildAt(it) }
            .forEach { with (it) { c.drawLine(0f, bottom - strokeWidth, parent.context.screenWidth.toFloat(), bottom - strokeWidth, paint) } }
    }
}
