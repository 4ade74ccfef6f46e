/*
 * A RecyclerView that lists either ranked stat rows or top-stat rows, with header items pinned as
 * sticky section headers. Callers replace the whole list through updateStatRows or updateTopStats.
 * Each call wraps header items so StickyLayoutManager can recognise them, then resets the adapter.
 * The adapter picks a layout from isHeader and binds by the item's runtime type. The adapter and
 * layout manager are only attached in onFinishInflate, so the view must be inflated from XML for
 * anything to show.
 */
package com.selterex.app.ui.stats

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brandongogetap.stickyheaders.StickyLayoutManager
import com.brandongogetap.stickyheaders.exposed.StickyHeader
import com.selterex.app.ui.rows.SeparatorDecoration
import com.selterex.library.base.model.StatRowItem
import com.selterex.library.base.model.stats.StatRow
import com.selterex.library.base.model.stats.TopStat
import com.sports.schedules.football.nfl.R

class SingleStatTable @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RecyclerView(context, attrs, defStyle) {
    // region - Model
    private var showingPlayers: Boolean = true

    /**
     * Index of the stat column, used only when binding StatRow items and their headers.
     */
    private var statIndex = 0

    private var rows: List<StatRowItem> = emptyList()
    
    /**
     * Used only when binding TopStat items; updateStatRows leaves it unchanged.
     */
    private var category = ""

    fun updateStatRows(showingPlayers: Boolean, rows: List<StatRow>, index: Int) {
        this.showingPlayers = showingPlayers
        this.statIndex = index

        // Header rows are wrapped in a type that implements StickyHeader so the sticky layout
        // manager pins them, while other rows are kept as they are.
        this.rows = rows.map {
            if (it.isHeader) StatRowHeader(it) else it
        }
        // The list is replaced wholesale, so a full data reset is used rather than range
        // notifications.
        adapter?.notifyDataSetChanged()
    }

    fun updateTopStats(showingPlayers: Boolean, topStats: List<TopStat>, category: String) {
        this.showingPlayers = showingPlayers
        this.category = category

        this.rows = topStats.map {
            if (it.isHeader) TopStatHeader(it) else it
        }
        adapter?.notifyDataSetChanged()
    }
    
    /**
     * Header wrapper for a TopStat, so the bind step can tell it apart from an ordinary TopStat.
     */
    inner class TopStatHeader(val topStat: TopStat) : StatRowItem, StickyHeader {
        override val isHeader: Boolean = true
    }

    /**
     * Header wrapper for a StatRow, with the same role as TopStatHeader.
     */
    inner class StatRowHeader(val statRow: StatRow) : StatRowItem, StickyHeader {
        override val isHeader: Boolean = true
    }
    // endregion

    // region - Setup
    override fun onFinishInflate() {
        super.onFinishInflate()

        adapter = StatAdapter()
        // The lambda reads the rows property on every call, so the layout manager always sees the
        // list set by the latest update.
        layoutManager = StickyLayoutManager(context) { rows }
        addItemDecoration(SeparatorDecoration(context))
    }
    // endregion

    // region - RecyclerView Adapter
    inner class StatAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        inner class StatViewHolder(view: View) : RecyclerView.ViewHolder(view)

        /**
         * Header items get type 1 and all others type 0; a position past the end also falls back
         * to 0.
         */
        override fun getItemViewType(position: Int): Int = when {
            position < rows.size && rows[position].isHeader -> 1
            else -> 0
        }
        
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // A position at or beyond the end of the list is bound with the last row instead.
            val bindItem = if (position >= rows.size) rows[rows.size-1] else rows[position]
            
            // The as? casts give null when the recycled view is of another class, so nothing is
            // bound; an item of none of these four types is also left unbound.
            when (bindItem) {
                is TopStat -> (holder.itemView as? SingleStatRowView)?.bindClickable(showingPlayers, bindItem, category)
                is TopStatHeader -> (holder.itemView as? SingleStatHeaderRow)?.bindClickable(showingPlayers, bindItem.topStat, category)
                is StatRow -> (holder.itemView as? SingleStatRowView)?.bindRanked(bindItem, statIndex, position)
                is StatRowHeader -> (holder.itemView as? SingleStatHeaderRow)?.bindHeaderLabel(bindItem.statRow, statIndex)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layoutId = when (viewType) {
                // Type 0 inflates the plain row layout, and any other value inflates the header
                // layout.
                0 -> R.layout.view_single_stat_row
                else -> R.layout.view_single_stat_header_row
            }
            return LayoutInflater.from(context).inflate(layoutId, parent, false).let {
                StatViewHolder(it)
            }
        }

        override fun getItemCount(): Int = rows.size
    }
}
