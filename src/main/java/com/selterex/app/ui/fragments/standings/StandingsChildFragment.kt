/*
 * Shows one page of standings in a table, redrawn whenever the activity-shared standings flow
 * emits and, when the team id is above 0, whenever the team flow also emits. Both collectors run
 * in the view lifecycle scope, so they stop when the view is destroyed. Each redraw looks up the
 * team, sets this page's index on the shared view model, then passes the selected standing to the
 * table.
 */
package com.selterex.app.ui.fragments.standings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.selterex.app.binding.StandingsTableBinding as FragmentStandingsChildBinding
import com.selterex.app.ui.standings.StandingsTable
import com.selterex.app.viewmodel.StandingsViewModel
import com.selterex.app.viewmodel.TeamViewModel
import com.sports.schedules.football.nfl.R
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class StandingsChildFragment : StandingsChildFragmentHilt(R.layout.fragment_standings_child) {

    private val standingsViewModel: StandingsViewModel by activityViewModels()
    private val teamViewModel: TeamViewModel by activityViewModels()

    private val binding: FragmentStandingsChildBinding by viewBinding(FragmentStandingsChildBinding::bind)
    /**
     * Held as nullable and assigned in onViewCreated, so the safe call in updateTable skips
     * drawing if it is unset.
     */
    private var standingsTable: StandingsTable? = null

    companion object {

        /**
         * The index is stored under the key "idx" and read back in updateTable.
         */
        fun newInstance(idx: Int = -1): StandingsChildFragment {
            return StandingsChildFragment()
                .apply {
                    arguments = Bundle().apply {
                        putInt("idx", idx)
                    }
                }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        standingsTable = binding.standingsTable
        viewLifecycleOwner.lifecycleScope.launch {
            standingsViewModel.standings.collect {
                updateTable()
            }
        }

        val teamId = teamViewModel.teamId
        // A team id of 0 or less skips the team collector, so only standings changes redraw the
        // table.
        if (teamId > 0) {
            viewLifecycleOwner.lifecycleScope.launch {
                teamViewModel.team.collect {
                    updateTable()
                }
            }
        }
    }

    private fun updateTable() {
        val team = standingsViewModel.getTeamById(teamViewModel.teamId)
        // The view model is activity-scoped and shared by every page, so each page sets its own
        // index right before reading. It falls back to 0 only when arguments are null;
        // newInstance() without an argument stores -1.
        standingsViewModel.setSelectedIndex(arguments?.getInt("idx") ?: 0)
        // A null standing leaves the table showing whatever it had before.
        standingsViewModel.getSelectedStanding(team)?.let {
            standingsTable?.setStandings(it, team)
        }
    }
}
