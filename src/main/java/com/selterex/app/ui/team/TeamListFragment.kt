/*
 * Shows a searchable list of teams from an activity-scoped view model, with each row marking
 * whether the team has an alert and whether it is a favorite. The adapter keeps no data of its
 * own. It reads sortedTeams, hasAlarm and isFavorite from the view model whenever it binds a row.
 * Because of that, every change (flow emissions, search input, resume) goes through
 * refreshAdapter, which redraws all rows.
 */
package com.selterex.app.ui.team

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selterex.app.binding.ListWithSearchBinding as FragmentTeamListBinding
import com.selterex.app.ui.activities.TeamActivity
import com.selterex.app.ui.fragments.ToolbarFragment
import com.selterex.app.ui.rows.RowDividerDecoration
import com.selterex.app.ui.toolbar.MainToolbarContainer
import com.selterex.app.ui.views.TeamRowView
import com.selterex.app.viewmodel.TeamListViewModel
import com.selterex.library.base.model.Team
import com.sports.schedules.football.nfl.R
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class TeamListFragment : ToolbarFragment(R.layout.fragment_team_list) {

    private val binding by viewBinding(FragmentTeamListBinding::bind)

    private val viewModel by activityViewModels<TeamListViewModel>()

    companion object {
        // onViewCreated reads the flag back under the same "fromBanner" key, and a missing bundle
        // counts as false.
        fun createInstance(fromBanner: Boolean): TeamListFragment {
            val fragment = TeamListFragment()

            fragment.arguments = bundleOf(
                "fromBanner" to fromBanner
            )

            return fragment
        }
    }

    override fun setupToolbar(toolbarContainer: MainToolbarContainer, supportActionBar: ActionBar?) {
        supportActionBar?.title = getString(R.string.title_team_alerts)
    }

    /**
     * Returns early when isViewActive is false, because binding may only be used while the view
     * exists. Otherwise it fills in the query without submitting it.
     */
    fun applySearchQuery(query: String) {
        if (!isViewActive) {
            return
        }
        binding.searchBar.searchView.setQuery(query, /* submit */ false)
    }

    /**
     * A full redraw is used because the adapter keeps no earlier snapshot to diff against.
     */
    private fun refreshAdapter() {
        if (!isViewActive) {
            return
        }
        binding.list.adapter?.notifyDataSetChanged()
    }

    /**
     * Rebinding here picks up favorite or alarm changes made while the fragment was not resumed.
     */
    override fun onResume() {
        super.onResume()
        refreshAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = binding.root.context

        val fromBanner = arguments?.getBoolean("fromBanner") ?: false

        binding.bannerAdView.bannerAdManager.start(this)

        if (fromBanner) {
            binding.helpText.isVisible = true
        }

        binding.searchBar.searchLayout.isVisible = false

        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = TeamListAdapter()
        binding.list.addItemDecoration(RowDividerDecoration(context))

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts each time it
            // returns to that state. The emitted values are ignored because rows read view-model
            // state directly.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

                viewModel.teamsFlow.onEach {
                    refreshAdapter()
                }.launchIn(this)

                viewModel.alarmsFlow.onEach {
                    refreshAdapter()
                }.launchIn(this)
            }
        }

        // Search changes reach the list only through this callback, which redraws the rows against
        // the view model's current sortedTeams.
        viewModel.bindSearchLayout(this, binding.searchBar.searchLayout) { refreshAdapter() }
    }

    inner class TeamListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            return viewModel.sortedTeams.size
        }

        /**
         * The position indexes sortedTeams live, so the list must not change between getItemCount
         * and binding unless a notify follows.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val team = viewModel.sortedTeams[position]
            // The cast relies on view_team_row, inflated in onCreateViewHolder, having a
            // TeamRowView as its root.
            val row = holder.itemView as TeamRowView

            val hasAlert = viewModel.hasAlarm(team)
            val isFavorite = viewModel.isFavorite(team)

            row.bind(team, hasAlert, isFavorite) {
                toggleFavorite(team, it)
            }

            // The listener is replaced on every bind, so a recycled row opens the team it
            // currently shows.
            holder.itemView.setOnClickListener { view ->
                openTeamDetails(team, view)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.view_team_row, parent, false)
            return TeamRowViewHolder(view)
        }

        private fun openTeamDetails(team: Team, view: View) {
            TeamActivity.start(team.id, view.context)
        }

        private fun toggleFavorite(team: Team, view: View) {
            viewModel.toggleFavorite(team)
        }

        inner class TeamRowViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }
}
