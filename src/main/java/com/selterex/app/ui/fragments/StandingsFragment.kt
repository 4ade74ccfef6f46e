/*
 * Shows standings as tabs over a ViewPager2, with a banner ad and an empty-state message. The
 * activity-scoped view model supplies the page count, each tab's title and the empty message. Each
 * emission of its standings flow is collected only while the view lifecycle is at least STARTED.
 * An emission refreshes the pager when it has data, then shows either the pager or the empty view.
 */
package com.selterex.app.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.selterex.app.binding.SportsTabsBinding
import com.selterex.app.provider.ThemeColorResolver
import com.selterex.app.ui.fragments.standings.StandingsChildFragment
import com.selterex.app.ui.toolbar.MainToolbarContainer
import com.selterex.app.viewmodel.StandingsViewModel
import com.selterex.library.base.model.Standings
import com.sports.schedules.football.nfl.R
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class StandingsFragment : BaseLayoutFragment(R.layout.fragment_standings) {
    private val binding by viewBinding { v ->
        SportsTabsBinding.bind(v)
    }

    /**
     * Scoped to the activity rather than this fragment, so its data survives this fragment's view
     * being recreated.
     */
    private val viewModel: StandingsViewModel by activityViewModels()

    /**
     * Injected field; it must be set before onViewCreated reads it for the tab border colour.
     */
    @Inject
    lateinit var resourceProvider: ThemeColorResolver

    override fun setupToolbar(toolbarContainer: MainToolbarContainer, supportActionBar: ActionBar?) {
        supportActionBar?.setTitle(getString(R.string.standings))
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bannerAdView.bannerAdManager.start(this)

        binding.tabBorder.setBackgroundColor(resourceProvider.themedColorWithAlpha(67))
        binding.viewPager.adapter = StandingsPagerAdapter()
        // The mediator asks configureTab for each tab's title. It also rebuilds the tabs whenever
        // the adapter reports a data change.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, ::configureTab).attach()

        // Runs in the view lifecycle scope, so collection ends when the view is destroyed.
        viewModel.standings
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach(::standingsUpdated)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Non-empty data refreshes the pager; each update shows the pager or, for null or empty data,
     * the empty view with the view model's message.
     */
    private fun standingsUpdated(standings: List<Standings>?) {
        if (!standings.isNullOrEmpty()) {
            // notifyDataSetChanged makes the adapter read the count from the view model again, not
            // from the emitted list.
            refreshPager()
        }
        updateContentVisibility()
    }

    private fun updateContentVisibility() {
        // Guard against touching the binding after onDestroyView has cleared the flag.
        if (!isViewActive) return

        // Both views follow hasStandings rather than the emitted list, so exactly one of them is
        // visible.
        binding.viewPager.isVisible = viewModel.hasStandings()
        binding.emptyView.isVisible = !viewModel.hasStandings()
        if (!viewModel.hasStandings()) {
            binding.emptyView.text = viewModel.getEmptyMessage()
        }
    }

    private fun refreshPager() {
        if (!isViewActive) return

        binding.viewPager.adapter?.notifyDataSetChanged()
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(viewModel.getTitleAt(position))
    }

    /**
     * Pages are fragments owned by this fragment's child fragment manager; FragmentStateAdapter
     * saves and restores their state itself.
     */
    inner class StandingsPagerAdapter : FragmentStateAdapter(this@StandingsFragment) {

        override fun createFragment(position: Int) = StandingsChildFragment.newInstance(position)

        override fun getItemCount(): Int {
            // Read on every query, so a refresh picks up new data; a count of zero leaves the
            // pager with no pages.
            return viewModel.getStandingsCount()
        }
    }

}
