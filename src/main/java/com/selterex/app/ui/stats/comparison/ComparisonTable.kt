/*
 * Shows comparison rows in a vertical list and places a separate header view in its FrameLayout
 * parent, showing it only when the first row is a header. onFinishInflate installs the layout
 * manager, adapter and spacing. onAttachedToWindow creates the parent-level header, and setRows
 * stores the list, refreshes the adapter and binds that header. The adapter picks a header or
 * normal layout by view type and binds each row through its view's bind.
 */
package com.selterex.app.ui.stats.comparison

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selterex.app.binding2.dpToPixels
import com.selterex.app.binding2.inflateAndAdd
import com.selterex.app.ui.rows.EdgeSpacingDecoration
import com.selterex.library.base.model.ComparisonRow
import com.sports.schedules.football.nfl.R

class ComparisonTable @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): RecyclerView(context, attrs, defStyle) {

    private var rows: List<ComparisonRow> = listOf()
    private var headerRow: ComparisonHeaderRowView? = null

    fun setRows(rows: List<ComparisonRow>) {
        this.rows = rows
        // Before onFinishInflate sets the adapter this call is skipped, but the stored list is
        // read once the adapter exists.
        adapter?.notifyDataSetChanged()
        // If setRows runs before attachment, headerRow is still null, so the parent-level header
        // stays unbound until the next setRows call.
        rows.firstOrNull()?.takeIf { it.isHeaderRow }?.also {
            headerRow?.visibility = View.VISIBLE
            headerRow?.bind(rows.first(), true)
        } ?: run {
            headerRow?.visibility = View.GONE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reattaching to the same parent keeps the existing header; otherwise it is removed from
        // its old parent and a new one is inflated below.
        headerRow?.let { old -> if (old.parent === parent) return else (old.parent as? ViewGroup)?.removeView(old) }
        (parent as? FrameLayout)?.also {
            headerRow = LayoutInflater.from(context).inflateAndAdd<ComparisonHeaderRowView>(R.layout.view_comparison_header_row, it)
            // The new header starts hidden and is not bound until setRows is called again.
            headerRow?.visibility = View.GONE
        } ?: run {
            timber.log.Timber.w("ComparisonTable parent isn't a FrameLayout, top header will not be sticky")
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val adapter = RowAdapter()
        layoutManager = LinearLayoutManager(context)
        this.adapter = adapter
        addItemDecoration(EdgeSpacingDecoration(0, context.dpToPixels(10)))
    }

    inner class RowAdapter: Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount() = rows.size

        /**
         * View type 1 marks a header row and 0 a normal row; onCreateViewHolder maps each to its
         * layout.
         */
        override fun getItemViewType(position: Int) = if (rows[position].isHeaderRow) 1 else 0

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Header rows get topHeader true only at position 0, which removes their top margin.
            holder.itemView.takeIf { it is ComparisonRowView }?.also {
                (it as ComparisonRowView).bind(rows[position])
            } ?: run {
                ((holder.itemView) as? ComparisonHeaderRowView)?.bind(rows[position], position == 0)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layoutId = if (viewType == 1) R.layout.view_comparison_header_row else R.layout.view_comparison_row
            return LayoutInflater.from(context).inflate(layoutId, parent, false).let { object : RecyclerView.ViewHolder(it) {} }
        }
    }
}
