/*
 * Draws a two-part stats table: a fixed label list beside a data list that can scroll sideways,
 * both RecyclerViews reading the one shared items list. Callers hand in rows through setPlayerRows
 * or setStatRows. Header rows are wrapped so both adapters pick header layouts and the sticky
 * layout managers pin them. The first row's column count sets allowScroll, which sets the data
 * list width. Vertical scrolling is mirrored between the lists by two listeners. View references
 * are bound in onFinishInflate, dropped on detach and rebound on the next attach, so rows set
 * while detached are shown only after reattaching.
 */
package com.selterex.app.ui.stats

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.brandongogetap.stickyheaders.StickyLayoutManager
import com.selterex.app.binding.StatsScrollingTableBinding
import com.selterex.app.binding2.screenWidth
import com.selterex.app.ui.rows.SeparatorDecoration
import com.selterex.library.base.model.PlayerStatRow
import com.selterex.library.base.model.StatRowItem
import com.selterex.library.base.model.stats.StatRow
import com.sports.schedules.football.nfl.R
import kotlin.math.roundToInt

class StatsScrollingTable @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Set by initialize so that its body runs only on the first call.
     */
    private var initialized = false

    /**
     * Nullable because onDetachedFromWindow clears them; every use goes through a safe call, so
     * updates made while detached skip the views.
     */
    private var scrollView: HorizontalScrollView? = null
    private var dataList: RecyclerView? = null
    private var labelList: RecyclerView? = null

    /**
     * Read by both adapters and both sticky header handlers. It is replaced as a whole list, never
     * changed in place, and the adapters are then notified.
     */
    var items = listOf<StatRowItem>()
    // Whether the data should be allowed to scroll horizontally
    // If there are more than 6 columns set this to true
    var allowScroll: Boolean = true
        set(newValue) {
            // The old value is kept so the width is recomputed only when the flag actually
            // changes.
            val prev = field
            field = newValue

            if (prev != newValue) {
                // Without scrolling, the data list fills the screen next to the static columns
                val layout = dataList?.layoutParams
                if (layout != null) {
                    layout.width = dataListWidth()
                }
            }
        }

    // The data list's width for the current allowScroll
    private fun dataListWidth() = if (allowScroll) ViewGroup.LayoutParams.WRAP_CONTENT
        else context.screenWidth - resources.getDimension(R.dimen.stats_scrolling_static_columns_width_plus_margins).roundToInt()

    fun initialize(lifecycleScope: LifecycleCoroutineScope) {
        if (initialized) {
            return
        }
        initialized = true

    }

    /**
     * An empty list returns early and leaves the rows already shown in place. Otherwise the first
     * row's values count decides scrolling: 7 values give true, 6 give false, and null values
     * count as 0, so false.
     */
    fun setPlayerRows(rows: List<PlayerStatRow>) {
        if (rows.isEmpty()) {
            return
        }
        val headerCellCount = rows[0].values?.size ?: 0
        allowScroll = headerCellCount > 6

        // Wrapping header rows gives them view type 1 in both adapters; plain rows pass through
        // unchanged.
        items = rows.map { row ->
            if (row.isHeader) {
                PlayerHeaderItem(row)
            } else {
                row
            }
        }
        // A full refresh is used because the whole list was replaced.
        dataList?.adapter?.notifyDataSetChanged()
        labelList?.adapter?.notifyDataSetChanged()
    }

    fun setStatRows(rows: List<StatRow>) {
        if (rows.isEmpty()) {
            return
        }
        // Same as setPlayerRows, except the column count comes from the first row's headers.
        val headerCellCount = rows[0].headers?.size ?: 0
        allowScroll = headerCellCount > 6

        items = rows.map { row ->
            if (row.isHeader) {
                StatHeaderItem(row)
            } else {
                row
            }
        }
        dataList?.adapter?.notifyDataSetChanged()
        labelList?.adapter?.notifyDataSetChanged()
    }

    /**
     * After this, calls to the row setters still replace items and allowScroll, but their notify
     * and width updates do nothing until the view is attached again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        dataList = null
        labelList = null
        scrollView = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Restores the list references cleared on detach and catches up on changes made meanwhile
        if (dataList == null) {
            val views = StatsScrollingTableBinding.bind(this)
            scrollView = views.scrollView
            dataList = views.dataList
            labelList = views.labelList
            // allowScroll may have changed while dataList was null, when the setter could not
            // reach the params, so the width is applied again here.
            views.dataList.layoutParams?.width = dataListWidth()
            views.dataList.adapter?.notifyDataSetChanged()
            views.labelList.adapter?.notifyDataSetChanged()
        }
    }


    override fun onFinishInflate() {
        super.onFinishInflate()

        val views = StatsScrollingTableBinding.bind(this)
        scrollView = views.scrollView
        dataList = views.dataList
        labelList = views.labelList

        // The handler lambda reads items on every call, so it sees each replacement list. Only
        // this data-list manager gets the header listener set below.
        val stickyLayoutManager = StickyLayoutManager(this.context, com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler { items })
        views.dataList.layoutManager = stickyLayoutManager
        views.dataList.adapter = DataAdapter()
        views.dataList.addItemDecoration(SeparatorDecoration(this.context))
        // Each list gets its own listener so that either one can drive the other.
        views.dataList.addOnScrollListener(dataListScrollListener)

        views.labelList.layoutManager = StickyLayoutManager(this.context, com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler { items })
        views.labelList.adapter = LabelAdapter()
        views.labelList.addItemDecoration(SeparatorDecoration(this.context))
        views.labelList.addOnScrollListener(labelListScrollListener)

        // Attached sticky headers get the same width as the data list
        stickyLayoutManager.setStickyHeaderListener(object: com.brandongogetap.stickyheaders.exposed.StickyHeaderListener {
            override fun headerAttached(view: View?, headerPosition: Int) {
                val layout = view?.layoutParams

                if (layout != null) {
                    // Uses the same width as the data list, so an attached header
                    // lines up with the rows under it.
                    layout.width = dataListWidth()
                }
            }

            override fun headerDetached(view: View?, headerPosition: Int) {
            }
        })
    }

    inner class DataAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Type 1 means header and 0 means plain row. LabelAdapter maps types the same way, so both
         * lists have the same kind of row at each position.
         */
        override fun getItemViewType(position: Int): Int {
            val item = items[position]
            return when (item) {
                is PlayerHeaderItem -> 1
                is StatHeaderItem -> 1
                else -> 0
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val view = holder.itemView
            // The header wrappers are matched before the raw row types. The as? casts mean a view
            // of the wrong class is left unbound, with no error.
            when (item) {
                is StatsScrollingTable.PlayerHeaderItem -> (view as? StatsScrollingHeaderDataRowView)?.bindPlayerRow(item.row, allowScroll)
                is StatsScrollingTable.StatHeaderItem -> (view as? StatsScrollingHeaderDataRowView)?.bindStatRow(item.row, allowScroll)
                is PlayerStatRow -> (view as? StatsScrollingDataRowView)?.bindPlayerRow(item, allowScroll)
                is StatRow -> (view as? StatsScrollingDataRowView)?.bindStatRow(item, allowScroll)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layoutInflater = LayoutInflater.from(this@StatsScrollingTable.context)
            // Inflating with attachToRoot false lets RecyclerView attach the view itself.
            val view = if (viewType == 1) {
                layoutInflater.inflate(R.layout.view_stats_scrollable_data_header_row, parent, false)
            } else {
                layoutInflater.inflate(R.layout.view_stats_scrollable_data_row, parent, false)
            }
            return DataViewHolder(view)
        }
    }

    /**
     * Follows the same items and view types as DataAdapter but binds label views, which take no
     * allowScroll argument.
     */
    inner class LabelAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            return items.size
        }

        override fun getItemViewType(position: Int): Int {
            val item = items[position]
            return when (item) {
                is PlayerHeaderItem -> 1
                is StatHeaderItem -> 1
                else -> 0
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val view = holder.itemView
            when (item) {
                is StatsScrollingTable.PlayerHeaderItem -> (view as? StatsScrollingHeaderLabelRowView)?.bindPlayerRow(item.row)
                is StatsScrollingTable.StatHeaderItem -> (view as? StatsScrollingHeaderLabelRowView)?.bindStatRow(item.row)
                is PlayerStatRow -> (view as? StatsScrollingLabelRowView)?.bindPlayerRow(item)
                is StatRow -> (view as? StatsScrollingLabelRowView)?.bindStatRow(item)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layoutInflater = LayoutInflater.from(this@StatsScrollingTable.context)
            val view = if (viewType == 1) {
                layoutInflater.inflate(R.layout.view_stats_scrollable_label_header_row, parent, false)
            } else {
                layoutInflater.inflate(R.layout.view_stats_scrollable_label_row, parent, false)
            }
            return LabelViewHolder(view)
        }
    }

    /**
     * The holders keep no state; binding works through itemView alone.
     */
    class DataViewHolder(view: View): RecyclerView.ViewHolder(view) {}
    class LabelViewHolder(view: View): RecyclerView.ViewHolder(view) {}
    /**
     * Implementing StickyHeader is what lets the sticky layout managers pin this row; the original
     * row is kept for binding.
     */
    class PlayerHeaderItem(val row: PlayerStatRow): StatRowItem, com.brandongogetap.stickyheaders.exposed.StickyHeader {
        override val isHeader: Boolean = true
    }
    class StatHeaderItem(val row: StatRow): StatRowItem, com.brandongogetap.stickyheaders.exposed.StickyHeader {
        override val isHeader: Boolean = true
    }

    // Each list mirrors the other's scrolling; the mirrored list's own listener is
    // removed meanwhile so the scroll doesn't bounce back
    val dataListScrollListener: RecyclerView.OnScrollListener = object: RecyclerView.OnScrollListener() {
        // Example: the user scrolls the data list by dy = 30. The label list is scrolled by 30
        // while its listener is off, so it does not scroll the data list a second time.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            labelList?.removeOnScrollListener(labelListScrollListener)
            labelList?.scrollBy(dx, dy)
            labelList?.addOnScrollListener(labelListScrollListener)
        }
    }
    /**
     * Mirror of dataListScrollListener, with the roles of the two lists swapped.
     */
    val labelListScrollListener: RecyclerView.OnScrollListener = object: RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            dataList?.removeOnScrollListener(dataListScrollListener)
            dataList?.scrollBy(dx, dy)
            dataList?.addOnScrollListener(dataListScrollListener)
        }
    }
}
