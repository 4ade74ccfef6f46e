/*
 * Lists standings in a RecyclerView whose header rows stay pinned while scrolling. setStandings
 * can narrow the rows to one team's conference block, wraps header rows as HeaderItem and notifies
 * the adapter set up in onFinishInflate. The adapter then binds header and team rows to their own
 * views with the shared hasRanks flag.
 */
package com.selterex.app.ui.standings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brandongogetap.stickyheaders.StickyLayoutManager
import com.brandongogetap.stickyheaders.exposed.StickyHeader
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler
import com.selterex.app.ui.rows.SeparatorDecoration
import com.selterex.library.base.model.Standings
import com.selterex.library.base.model.StandingsRow
import com.selterex.library.base.model.StandingsTableItem
import com.selterex.library.base.model.Team
import com.sports.schedules.football.nfl.R

class StandingsTable @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : RecyclerView(context, attrs, defStyle)
{
    /**
     * As a StickyHeader this row is pinned by the layout manager, and its type lets the adapter
     * tell it from team rows.
     */
    class HeaderItem(val row: StandingsRow) : StandingsTableItem, StickyHeader

    private var team: Team? = null
    private var items = listOf<StandingsTableItem>()
    private var hasRanks = false


    override fun onFinishInflate() {
        super.onFinishInflate()

        // The lambda reads items on every call, so later replacements of the list are seen.
        layoutManager = StickyLayoutManager(context, StickyHeaderHandler { items })
        adapter = StandingsAdapter()
        addItemDecoration(SeparatorDecoration(context))
    }


    fun setStandings(standings: Standings, team: Team?) {
        // Null rows leave the current list and team unchanged.
        var rows = standings.rows ?: return
        this.team = team

        if (team != null) {
            // keep only the rows of the team's conference
            rows = mutableListOf<StandingsRow>().apply {
                // Copying starts at the first row whose conferenceId matches and stops before the
                // next header row; ids [1 header, 1, 1, 2 header, 2] with the team in 1 give the
                // first three rows, and no match gives an empty list.
                var conf = false

                for (i in 0 until rows.size) {
                    if (!conf && rows[i].conferenceId == team.conferenceId) {
                        conf = true
                        add(rows[i])
                    } else if (conf && rows[i].isHeaderRow) {
                        break
                    } else if (conf) {
                        add(rows[i])
                    }
                }
            }
        }

        // A null hasRanks counts as false.
        hasRanks = standings.hasRanks == true

        items = rows.map {
            if (it.isHeaderRow) HeaderItem(it) else it
        }

        adapter?.notifyDataSetChanged()
    }


    inner class StandingsAdapter : Adapter<ViewHolder>() {
        /**
         * Type 1 for headers and 0 for team rows, matching the layouts chosen in
         * onCreateViewHolder.
         */
        override fun getItemViewType(position: Int) = when (items[position]) {
            is HeaderItem -> 1
            else -> 0
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val layout = when (viewType) {
                1 -> R.layout.view_standings_header_row
                else -> R.layout.view_standings_row
            }

            val view = LayoutInflater.from(context).inflate(layout, parent, false)
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return object : ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]

            // The safe casts skip binding when the layout root is not the expected view class.
            when (item) {
                is HeaderItem -> (holder.itemView as? StandingsHeaderRowView)?.bind(item.row, hasRanks)
                is StandingsRow -> (holder.itemView as? StandingsRowView)?.bind(item, hasRanks)
            }
        }
    }
}
