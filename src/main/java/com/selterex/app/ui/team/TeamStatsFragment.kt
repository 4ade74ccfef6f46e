/*
 * Shows one team's stats table and re-renders it each time the shared stats flow emits. Both view
 * models are activity-scoped, so the team id and the stats come from state shared across the
 * activity. onViewCreated starts the collector, and renderStats looks up rows for the current team
 * id. It then either fills the table or shows the empty view.
 */
package com.selterex.app.ui.team

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.selterex.app.binding.StatsTableBinding as FragmentTeamStatsBinding
import com.selterex.app.ui.fragments.BaseFragment
import com.selterex.app.viewmodel.StatsViewModel
import com.selterex.app.viewmodel.TeamViewModel
import com.sports.schedules.football.nfl.R
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class TeamStatsFragment : BaseFragment(R.layout.fragment_team_stats) {

    companion object {
        fun newInstance(): TeamStatsFragment {
            return TeamStatsFragment()
        }
    }

    private val statsViewModel: StatsViewModel by activityViewModels()
    private val teamViewModel: TeamViewModel by activityViewModels()
    private val binding: FragmentTeamStatsBinding by viewBinding(FragmentTeamStatsBinding::bind)

    private fun renderStats() {
        if (!isViewActive) {
            return
        }

        val teamStats =
            statsViewModel.getTeamStatRows(teamViewModel.teamId)
        // A null result selects the empty branch, which shows the empty view without calling
        // setRows, so the table is not given new rows.
        if (teamStats != null) {
            binding.statsTable.setRows(teamStats)
            binding.emptyView.isVisible = false
        } else {
            binding.emptyView.isVisible = true
            // Hint at the connection when the stats could not be loaded while offline
            if (teamViewModel.connectivityState.isOffline)
                binding.emptyView.text =
                    "${getString(R.string.game_empty_stats_leaders)}\n\nPlease check your internet connection"
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collected on the view's lifecycleScope, so the collector is cancelled when the view
        // is destroyed; renderStats also checks isViewActive before touching binding.
        viewLifecycleOwner.lifecycleScope.launch {
            statsViewModel.statsFlow.collect {
                // The emitted value is not used; each emission only triggers renderStats, which
                // reads the current rows again from statsViewModel.
                renderStats()
            }
        }

    }
}
