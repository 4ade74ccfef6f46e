/*
 * Turns a flat list of StatRow objects into a table of category headers, each followed by label,
 * value and rank rows. setRows pairs each header row with the row right after it, builds the
 * shared rows list and notifies the adapter. StatsAdapter and the StickyLayoutManager both read
 * that same list, so headers stay pinned while their category scrolls. onFinishInflate attaches
 * the adapter and layout manager. If setRows runs before that, it still stores the rows but has no
 * adapter to notify.
 */
package com.selterex.app.ui.stats

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.text.withOrdinal
import com.brandongogetap.stickyheaders.StickyLayoutManager
import com.brandongogetap.stickyheaders.exposed.StickyHeader
import com.selterex.app.binding.TeamPlayerStatRowBinding
import com.selterex.app.binding.ViewSingleStatHeaderRowBinding
import com.selterex.app.ui.rows.SeparatorDecoration
import com.selterex.library.base.model.StatRowItem
import com.selterex.library.base.model.stats.StatRow

/**
 * Scrollable recycler view representing the table with all stat categories for the team.
 */
class TeamPlayerStatsTable @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    /**
     * Read by both the adapter and the layout manager's lambda; setRows replaces it as a whole.
     */
    private var rows: List<StatRowItem> = listOf()

    fun setRows(statRows: List<StatRow>) {
        val newRows = mutableListOf<StatRowItem>()
        // Only even indices are visited, which assumes headers and values strictly alternate. For
        // example, with [H, V, V, H, V] the loop visits 0, 2 and 4, so the header at 3 is never
        // read.
        for (i in statRows.indices.step(2)) {

            /* Header for stat category */
            if (statRows[i].isHeader) {
                // A header needs a non-header row right after it. A trailing header with nothing
                // after it is dropped.
                if (i + 1 < statRows.size && !statRows[i + 1].isHeader) {

                    val headers = statRows[i].headers
                    val values = statRows[i + 1].values
                    // If the two counts differ, the whole category is skipped. If both are null
                    // they compare equal, so the category gets a header with no stat rows.
                    if (headers?.size != values?.size) continue

                    /* Header for stat category */
                    newRows.add(HeaderItem((if (!statRows[i].category.isNullOrBlank()) statRows[i].category else null) ?: "Stat"))

                    /* Stats for stat category */
                    for (j in 0 until (statRows[i].headers?.size ?: 0)) {
                        val label = statRows[i].headers?.get(j)?.longLabel ?: ""
                        val value = statRows[i + 1].values?.get(j) ?: ""
                        // A rank that is missing or out of range becomes 0.
                        val rank = statRows[i + 1].ranks?.getOrNull(j) ?: 0
                        newRows.add(StatValueItem(label, value, rank))
                    }
                }
            }
        }
        rows = newRows
        // Rebinds every row, since the old and new lists are not compared.
        adapter?.notifyDataSetChanged()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        adapter = StatsAdapter()
        // The lambda reads the property each time it is called, so the layout manager sees the
        // list set by the latest setRows.
        layoutManager = StickyLayoutManager(context) { rows }
        addItemDecoration(SeparatorDecoration(context))
    }

    inner class StatsAdapter : Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            return rows.size
        }

        override fun getItemViewType(position: Int): Int {
            // Header rows use type 1 and value rows use type 0, and onCreateViewHolder picks the
            // binding from these numbers.
            return when (rows[position].isHeader) {
                true -> 1
                false -> 0
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == 0) {
                ValueViewHolder(TeamPlayerStatRowBinding.inflate(inflater, parent, false))
            } else {
                HeaderViewHolder(ViewSingleStatHeaderRowBinding.inflate(inflater, parent, false))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = rows[position]

            /* Bind rows for stat values. */
            if (holder is ValueViewHolder) {
                // A holder whose item is the wrong kind is left unbound instead of failing.
                if (item !is StatValueItem) return
                holder.binding.labelCell.text = item.label
                holder.binding.rankCell.text = item.rank.withOrdinal()
                holder.binding.statCell.text = item.value

            /* Bind row for stat category header. */
            } else if (holder is HeaderViewHolder) {
                if (item !is HeaderItem) return
                holder.binding.root.setLabel(item.label)
            }
        }

        inner class ValueViewHolder(val binding: TeamPlayerStatRowBinding)
            : RecyclerView.ViewHolder(binding.root)

        inner class HeaderViewHolder(val binding: ViewSingleStatHeaderRowBinding)
            : RecyclerView.ViewHolder(binding.root)
    }

    /**
     * Implementing StickyHeader is what lets StickyLayoutManager pin this row at the top.
     */
    inner class HeaderItem(val label: String) : StatRowItem, StickyHeader {
        override val isHeader = true
    }

    inner class StatValueItem(val label: String, val value: String, val rank: Int) : StatRowItem {
        override val isHeader = false
    }
}
