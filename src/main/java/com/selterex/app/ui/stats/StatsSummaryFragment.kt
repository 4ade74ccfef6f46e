/*
 * Shows the top stats for one stat category, chosen by index, in a list. newInstance stores the
 * index in the arguments bundle, and onViewCreated reads it back. While the view is at least
 * STARTED, the fragment collects two flows from the activity-scoped StatsViewModel. Each emission
 * from either flow reruns bindStats. bindStats asks the view model for the category and its top
 * stats at that index, then passes them to the list along with whether player stats are being
 * shown.
 */
package com.selterex.app.ui.stats

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.selterex.app.binding.SingleStatTableBinding as FragmentStatsSummaryBinding
import com.selterex.app.ui.fragments.BaseFragment
import com.selterex.app.viewmodel.StatsViewModel
import com.sports.schedules.football.nfl.R
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * List showing the top stats for this category of stats.
 */
class StatsSummaryFragment : BaseFragment(R.layout.fragment_stats_summary) {

    private val binding by viewBinding(FragmentStatsSummaryBinding::bind)
    /**
     * Scoped to the activity, so every fragment in that activity gets the same StatsViewModel.
     */
    private val viewModel: StatsViewModel by activityViewModels()

    private var statIndex: Int = 0

    companion object {
        fun newInstance(index: Int): StatsSummaryFragment {
            val fragment = StatsSummaryFragment()
            fragment.arguments = bundleOf("index" to index)
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The index must be read before the collectors start, because each emission calls
        // bindStats, which uses it.
        statIndex = requireArguments().getInt("index")

        // repeatOnLifecycle cancels both collectors when the view drops below STARTED and launches
        // them again when it returns.
        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.playerStatsFlag.onEach {
                bindStats()
            }.launchIn(this)

            viewModel.statsFlow.onEach {
                bindStats()
            }.launchIn(this)
        } }
    }

    private fun bindStats() {

        if (!isViewActive) return

        // When this returns null, the list keeps whatever it showed before.
        viewModel.getTopStats(statIndex)?.let {
            binding.statsList.updateTopStats(
                showingPlayers = viewModel.isPlayerStats,
                category = it.first,
                topStats = it.second
            )
        }
    }
}
