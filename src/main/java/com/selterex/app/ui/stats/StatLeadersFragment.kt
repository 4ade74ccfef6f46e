/*
 * Hosts a tabbed pager of stat categories, one StatsSummaryFragment per category index, and lets
 * the toolbar chevron switch between player and team stats. While the view is at least STARTED, it
 * collects the activity-scoped StatsViewModel's mode flag and stats flow. Either emission rebuilds
 * the tabs from getCategories, reselects the tab remembered for the current mode, and resets the
 * pager. Player and team modes each keep their own selected tab, so switching back returns to the
 * previous tab. The empty view is only updated from the second non-null stats emission onward.
 */
package com.selterex.app.ui.stats

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.selterex.app.binding.BannerTabbedPagerBinding as FragmentPlayerStatLeadersBinding
import com.selterex.app.ui.fragments.ToolbarFragment
import com.selterex.app.ui.toolbar.MainToolbarContainer
import com.selterex.app.viewmodel.StatsViewModel
import com.selterex.library.base.network.responses.StatsData
import com.sports.schedules.football.nfl.R
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class StatLeadersFragment : ToolbarFragment(R.layout.fragment_player_stat_leaders) {
    companion object {
    }

    // region - Model
    private val binding: FragmentPlayerStatLeadersBinding by viewBinding(FragmentPlayerStatLeadersBinding::bind)
    private val statsViewModel: StatsViewModel by activityViewModels()

    /**
     * Set to false after the first non-null stats arrive, so that first load skips
     * updateVisibility.
     */
    private var firstLoad: Boolean = true

    /**
     * Drives both the pager page count and the tab titles, so tabs and pages stay the same length.
     */
    private var positionLabels: List<String> = emptyList()
    // endregion

    // region - Setup
    override fun setupToolbar(toolbarContainer: MainToolbarContainer, supportActionBar: ActionBar?) {
        supportActionBar?.title = getString(R.string.title_player_stats)

        toolbarContainer.binding.toolbar.setRightChevron(::onRightChevronClick)
    }
    // endregion

    // region - Data
    private fun toggleStatsType() {
        statsViewModel.toggleStatsType()
    }

    private fun updateStatsType(showingPlayerStats: Boolean) {
        // The title follows the new mode, and the tabs are rebuilt because categories and the
        // remembered tab differ per mode.
        appCompatActivity?.supportActionBar?.title = getString(if (showingPlayerStats) R.string.title_player_stats else R.string.title_team_stats)

        refreshTabs()
    }

    private fun onStatsUpdated(statsData: StatsData?) {
        // A null emission is ignored and leaves firstLoad set.
        if (statsData == null) return
        refreshTabs()
        if (!firstLoad) {
            updateVisibility()
        }
        firstLoad = false
    }
    // endregion

    // region - Tabs
    private var teamTabIndex: Int = 0
    /**
     * Saved per mode by the tab-selected listener and read back by getSelectedTabIndex.
     */
    private var playerTabIndex: Int = 0

    private fun bindTabTitle(tab: TabLayout.Tab, position: Int) {
        // The mediator passes pager positions below positionLabels.size, so the lookup stays in
        // range.
        tab.text = positionLabels[position]
    }

    private fun refreshTabs() {
        // The binding is only valid while the fragment's view exists, so rebuilding is skipped
        // otherwise.
        if (!isViewActive) return
        binding.tabLayout.removeAllTabs()

        val positions = statsViewModel.getCategories()
        // With zero or one category the tab bar is hidden, but the pager still gets that many
        // pages.
        if (positions.size <= 1) {
            binding.tabLayout.visibility = View.GONE
        } else {
            binding.tabLayout.visibility = View.VISIBLE

            positions.forEachIndexed { index, name ->
                val tab = binding.tabLayout.newTab().setText(name)
                // Only the tab at the remembered index for the current mode is added as selected.
                binding.tabLayout.addTab(tab, getSelectedTabIndex() == index)
            }
            // Fewer than five categories fill a fixed bar; for example three tabs share the width,
            // while six tabs scroll and are centred.
            binding.tabLayout.tabGravity = if (positions.size < 5) TabLayout.GRAVITY_FILL else TabLayout.GRAVITY_CENTER
            binding.tabLayout.tabMode = if (positions.size < 5) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE
        }

        // The index depends only on the current mode, so it is read before the labels change.
        val selectedIndex = getSelectedTabIndex()
        positionLabels = positions
        binding.viewPager.adapter?.notifyDataSetChanged()
        // ViewPager2 clamps this index to the new page count, so a stale index from a longer list
        // lands on the last page.
        binding.viewPager.setCurrentItem(selectedIndex, true)
    }

    private fun updateVisibility() {
        if (!isViewActive) return
        // The pager and the empty view are always set to opposite visibilities.
        binding.viewPager.visibility = if (statsViewModel.hasStatsData()) View.VISIBLE else View.GONE
        binding.emptyView.visibility = if (statsViewModel.hasStatsData()) View.GONE else View.VISIBLE
    }

    private fun getSelectedTabIndex(): Int {
        return if (statsViewModel.isPlayerStats) playerTabIndex else teamTabIndex
    }
    // endregion

    // region - Lifecycle
    override fun onResume() {
        super.onResume()
        // Forwards the resume event to the shared view model.
        statsViewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.bannerAdView.bannerAdManager.start(this)

        binding.viewPager.adapter = SummaryPagerAdapter()

        // The mediator titles each tab from positionLabels through bindTabTitle.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, ::bindTabTitle).attach()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Records the selection under the current mode, so each mode restores its own tab in
            // refreshTabs.
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (statsViewModel.isPlayerStats) {
                    playerTabIndex = binding.tabLayout.selectedTabPosition
                } else {
                    teamTabIndex = binding.tabLayout.selectedTabPosition
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // Both collectors start each time the view reaches STARTED and are cancelled on STOP. They
        // run in parallel because each launchIn targets the same scope.
        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            statsViewModel.playerStatsFlag.onEach(::updateStatsType).launchIn(this)
            statsViewModel.statsFlow.onEach(::onStatsUpdated).launchIn(this)
        } }
    }

    private fun onRightChevronClick(view: View) {
        toggleStatsType()
    }
    // endregion

    // region - Pager Adapter
    inner class SummaryPagerAdapter : FragmentStateAdapter(this) {
        /**
         * The count comes from positionLabels, so it changes only after refreshTabs assigns the
         * new labels and notifies.
         */
        override fun getItemCount(): Int = positionLabels.size

        override fun createFragment(position: Int): StatsSummaryFragment {
            // Each page receives only its category index.
            return StatsSummaryFragment.newInstance(position)
        }
    }
    // endregion
}
