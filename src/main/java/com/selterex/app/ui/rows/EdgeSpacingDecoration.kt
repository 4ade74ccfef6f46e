/*
 * Adds top padding above the first adapter item and bottom padding below the last item, and gives
 * every other row zero vertical offset.
 */
package com.selterex.app.ui.rows

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EdgeSpacingDecoration(private val topSpacing: Int, private val bottomSpacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets (
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.top = if (parent.getChildAdapterPosition(view) == 0) topSpacing else 0
        // With a single item, position 0 is also itemCount - 1, so that row gets both paddings.
        outRect.bottom = if (parent.getChildAdapterPosition(view) == state.itemCount - 1) bottomSpacing else 0
    }
}
