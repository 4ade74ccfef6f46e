/*
 * Shows a team's player stat table, fed by two view models shared with the hosting activity. Once
 * the view exists, every emission of statsViewModel.statsFlow triggers a redraw that looks up rows
 * for teamViewModel.teamId. Found rows fill the table and hide the empty view, while null shows
 * the empty text, with a connection hint when offline. The table itself is initialized from
 * onResume only while the shared expanded flag is still false.
 */
package com.selterex.app.ui.team

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.selterex.app.binding.StatsTableEmptyBinding as FragmentTeamPlayerStatsBinding
import com.selterex.app.ui.stats.StatsScrollingTable
import com.selterex.app.viewmodel.StatsViewModel
import com.selterex.app.viewmodel.TeamViewModel
import com.selterex.library.base.network.ConnectivityState
import com.sports.schedules.football.nfl.R
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TeamPlayerStatsFragment : TeamPlayerStatsFragmentBase(R.layout.fragment_team_player_stats) {

    companion object {
        fun newInstance() = TeamPlayerStatsFragment()
    }

    @Inject
    lateinit var connectivityState: ConnectivityState

    /**
     * These are activity-scoped, so the expanded flag and teamId outlive this fragment instance
     * and are shared with other fragments of the same activity.
     */
    private val teamViewModel: TeamViewModel by activityViewModels()
    private val statsViewModel: StatsViewModel by activityViewModels()

    private val binding by viewBinding(FragmentTeamPlayerStatsBinding::bind)
    private val statsTable: StatsScrollingTable get() = binding.statsTable.root

    private fun updateStatsView() {
        // The collector runs in the view lifecycle's scope; binding is only usable while the view
        // exists.
        if (!isViewActive) return
        // A null result, rather than an empty list, is what selects the empty view.
        val playerStatRows = statsViewModel.getPlayerStatRows(teamViewModel.teamId)
        if (playerStatRows != null) {
            statsTable.setStatRows(playerStatRows)
            binding.emptyView.isVisible = false
        } else {
            binding.emptyView.isVisible = true
            // The connection hint is added only when offline; otherwise the empty view shows the
            // plain empty text.
            if (connectivityState.isOffline) {
                binding.emptyView.text = "${getString(R.string.game_empty_stats_leaders)}\n\nPlease check your internet connection"
            } else {
                binding.emptyView.text = getString(R.string.game_empty_stats_leaders)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Setting the flag before initializing means a later resume, or a new fragment in the same
        // activity, skips initialization.
        if (!teamViewModel.expanded) {
            teamViewModel.expanded = true
            statsTable.initialize(lifecycleScope)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // The emitted value is ignored, and each emission only re-reads the rows from the view
            // model.
            statsViewModel.statsFlow.collect {
                updateStatsView()
            }
        }
    }
}
