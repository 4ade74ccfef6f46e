/*
 * Binds one team's standings line: a rank, the team name with an optional logo and favorite icon,
 * and value cells after the rank and label cells. Extra cells are removed, and background and
 * click handling are reset on each bind, so a reused row carries nothing from its previous team.
 */
package com.selterex.app.ui.standings

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.selterex.app.binding.StandingsRowBinding
import com.selterex.app.binding2.dpToPixels
import com.selterex.app.binding2.inflateAndAdd
import com.selterex.app.ui.activities.TeamActivity
import com.selterex.app.viewmodel.TeamGameHelper
import com.selterex.library.base.model.StandingsRow
import com.selterex.library.base.model.Team
import com.sports.schedules.football.nfl.R

class StandingsRowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : StandingsRowViewBase(context, attrs, defStyle)
{
    companion object {
        /**
         * Opens the team screen for the tapped row's team id.
         */
        private fun onRowClick(rowView: StandingsRowView, teamId: Int) {
            TeamActivity.start(teamId, rowView.context)
        }
    }

    /**
     * Must be assigned before bind, which reads the team, logo setting and favorite state from it.
     */
    lateinit var viewHelper: TeamGameHelper

    // rank and label cells come before the value cells
    private val columnOffset = 2


    private fun cellAt(col: Int): TextView {
        return (getChildAt(col) as? TextView) ?: run {
            LayoutInflater.from(context).inflateAndAdd(R.layout.view_standings_cell, this) as TextView
        }
    }


    fun bind(row: StandingsRow, hasRanks: Boolean) {
        // A null rank counts as 0, which leaves the rank text empty and the background
        // transparent.
        val rank = row.rank ?: 0
        val team = viewHelper.findTeam(row.teamId)
        val binding = StandingsRowBinding.bind(this)

        binding.labelCell.text = team?.nameModified ?: ""
        binding.rankCell.text = if (rank > 0) "${row.rank}." else ""

        val list = row.values ?: listOf()

        for (col in 0 until list.size) {
            cellAt(col + columnOffset).text = list[col]
        }

        // With three values, children 2 to 4 are filled and five children remain.
        if (childCount > list.size + columnOffset) {
            removeViews(list.size + columnOffset, childCount - (list.size + columnOffset))
        }

        val logo = if (viewHelper.showLogos() && team != null) team.logo(context) else null
        val fav = if (viewHelper.isFavorite(team)) AppCompatResources.getDrawable(context, R.drawable.favorite_active) else null

        val logoSize = context.dpToPixels(15)
        val favoriteSize = context.dpToPixels(14)

        // setCompoundDrawables draws each drawable at its own bounds, so sizes are set first; the
        // logo goes left and the favorite right.
        logo?.bounds = Rect(0, 0, logoSize, logoSize)
        fav?.bounds = Rect(0, 0, favoriteSize, favoriteSize)

        binding.labelCell.setCompoundDrawables(logo, null, fav, null)

        // The else branch clears the playoff color left on a reused view.
        if (rank > 0) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.background_playoff_row))
        } else {
            setBackgroundColor(Color.TRANSPARENT)
        }

        // Clearing the listener stops a reused row from opening the previous team.
        if (team == null) {
            setOnClickListener(null)
        } else {
            this.setOnClickListener { onRowClick(this, team.id) }
        }

        // GONE frees the rank column's space, but the rank cell still counts as a child in
        // columnOffset.
        binding.rankCell.visibility = if (hasRanks) View.VISIBLE else View.GONE
    }
}
