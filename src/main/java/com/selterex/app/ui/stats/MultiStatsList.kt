/*
 * Shows a RecyclerView of multi-stat rows and header rows, laid out by a StickyLayoutManager that
 * can pin header items. The manager reads the same list as the adapter through getAdapterData. The
 * adapter picks a row layout by item type, and each row view fills itself through its own
 * bindItem.
 */
package com.selterex.app.ui.stats

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brandongogetap.stickyheaders.StickyLayoutManager
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler
import com.selterex.app.ui.rows.RowDividerDecoration
import com.sports.schedules.football.nfl.R

class MultiStatsList
@JvmOverloads
constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {
  // Starts with one empty-string item, which gets view type 0 and an item row that is left
  // unbound.
  private var items: List<Any?> = listOf("")
  private lateinit var adapter: MultiStatsAdapter

  // Adapter, layout manager and divider are set up only here, which runs after inflation from XML.
  // A list built in code never gets an adapter, and the lateinit field stays unset.
  override fun onFinishInflate() {
    super.onFinishInflate()
    adapter = MultiStatsAdapter()
    setAdapter(adapter)
    setLayoutManager(StickyLayoutManager(context, adapter))
    addItemDecoration(
      RowDividerDecoration(
        ContextCompat.getColor(context, R.color.border_secondary_alt),
      ),
    )
  }

  inner class MultiStatsAdapter : Adapter<ViewHolder>(), StickyHeaderHandler {
    /**
     * Type 1 for header items, 0 for anything else, including null.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] is MultiStatsHeaderItem) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
      return if (viewType == 0) {
        val view =
          LayoutInflater
            .from(context)
            .inflate(R.layout.view_stat_multi_item_row, parent, false)

        StatRowViewHolder(view)
      } else {
        val view =
          LayoutInflater
            .from(context)
            .inflate(R.layout.view_stat_multi_header_row, parent, false)

        HeaderRowViewHolder(view)
      }
    }

    /**
     * Each branch binds only when both casts succeed. A type-0 item that is not a
     * MultiStatsRowItem, such as the initial empty string, leaves its row as inflated.
     */
    override fun onBindViewHolder(
      holder: ViewHolder,
      position: Int,
    ) {
      val view = holder.itemView

      val row = items[position]

      (view as? MultiStatsRowView)?.let { rowView ->
        (row as? MultiStatsRowItem)?.let { rowItem ->
          rowView.bindItem(rowItem)
        }
      }

      (view as? MultiStatsHeaderRow)?.let { headerView ->
        (row as? MultiStatsHeaderItem)?.let { headerItem ->
          headerView.bindItem(headerItem)
        }
      }
    }

    override fun getItemCount(): Int = items.size

    override fun getAdapterData(): List<Any?> = items

    inner class StatRowViewHolder(
      view: View,
    ) : ViewHolder(view)

    inner class HeaderRowViewHolder(
      view: View,
    ) : ViewHolder(view)
  }
}
