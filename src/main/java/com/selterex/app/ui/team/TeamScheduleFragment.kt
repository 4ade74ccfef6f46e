package com.selterex.app.ui.team

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brandongogetap.stickyheaders.StickyLayoutManager
import com.selterex.app.binding.EmptyListBinding as FragmentTeamScheduleBinding
import com.selterex.app.binding2.setOnDebouncedClickListener
import com.selterex.app.ui.activities.GameActivity
import com.selterex.app.ui.views.GameListHeaderView
import com.selterex.app.viewmodel.TeamViewModel
import com.selterex.app.viewmodel.hasAlarmForGame
import com.sports.schedules.football.nfl.R
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class TeamScheduleFragment : TeamScheduleFragmentBase(R.layout.fragment_team_schedule) {
    // Creates a new fragment instance
    companion object {
        fun newInstance() = TeamScheduleFragment()

        private const val ITEM_TYPE_GAME_ITEM = 0
        private const val ITEM_TYPE_HEADER = 1
        private const val ITEM_TYPE_WEEK_HEADER = 2
    }

    // Binding for fragment_team_schedule.xml
    private val binding by viewBinding(FragmentTeamScheduleBinding::bind)

    // Activity-scoped ViewModel
    private val viewModel by activityViewModels<TeamViewModel>()

    // Scroll to first non-final game on first load
    private var firstLoad = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // List View
        binding.list.layoutManager = StickyLayoutManager(context) { viewModel.schedule.value }
        binding.list.adapter = ScheduleAdapter()

        //region Subscriptions
        // Schedule data changed
        viewLifecycleOwner.lifecycleScope.launch { viewModel.schedule.collect(::scheduleUpdated) }

        // Team data changed
        viewLifecycleOwner.lifecycleScope.launch { viewModel.team.collect { refreshAdapter() } }

        // Alarms changed
        viewLifecycleOwner.lifecycleScope.launch { viewModel.getAlarms().collect { refreshAdapter() } }
        //endregion
    }

    //region Subscriptions
    private fun scheduleUpdated(items: List<TeamViewModel.ScheduleItem>) {
        // If view not created yet, ignore
        if (!isViewActive) {
            // Emissions may still arrive while the view is being torn down, when binding has no
            // view.
            return
        }

        // No games to display, show empty view
        if (items.isEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
            binding.list.visibility = View.GONE
            return
        }

        // Have games to display, hide empty view and update list
        binding.emptyView.visibility = View.GONE
        binding.list.visibility = View.VISIBLE
        // The adapter keeps no copy of the items and reads schedule.value on every call, so a full
        // refresh is how new data reaches it.
        binding.list.adapter?.notifyDataSetChanged()

        // First-time load, scroll near the first non-final game
        if (firstLoad) {
            // The flag clears before scrolling, so later schedule emissions never move the user's
            // position. An empty list returns earlier, so the flag stays set until games arrive.
            firstLoad = false

            // Look for first non-final game in the list, or stay at the top
            var scrollTo = 0
            // Headers are skipped; the target is the first GameItem not complete or cancelled. If
            // the first such game is at index 5, the list scrolls to position 3, offset down by
            // the header height. Indices 1 to 3 scroll to the top, and index 0 (or no open game)
            // leaves the position unchanged.
            for (i in items.indices) {
                if (items[i] is TeamViewModel.ScheduleItem.GameItem && !(items[i] as TeamViewModel.ScheduleItem.GameItem).game.isCompleteOrCancelled) {
                    scrollTo = i
                    break
                }
            }

            // Offset from the top of the list
            val topMargin = resources.getDimension(R.dimen.stats_row_header_height).toInt()

            // Scroll so that two items above the first non-final game stay visible, otherwise go to the top
            if (scrollTo > 3) {
                (binding.list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(scrollTo - 2, topMargin)
            } else if (scrollTo > 0) {
                (binding.list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
            }
        }
    }
    //endregion

    //region Helper Methods
    private fun refreshAdapter() {
        if (!isViewActive) {
            return
        }

        // Team and alarm changes only affect how rows are bound, so the same items are rebound.
        binding.list.adapter?.notifyDataSetChanged()
    }
    //endregion

    //region Adapter to show game list
    inner class ScheduleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        //region Adapter Overrides
        override fun getItemCount(): Int {
            return viewModel.schedule.value.size
        }

        override fun getItemViewType(position: Int): Int {
            val item: TeamViewModel.ScheduleItem = viewModel.schedule.value[position]
            // Anything that is neither a game nor a section header is treated as a week header.
            return when (item) {
                is TeamViewModel.ScheduleItem.GameItem -> ITEM_TYPE_GAME_ITEM
                is TeamViewModel.ScheduleItem.SectionHeader -> ITEM_TYPE_HEADER
                else -> ITEM_TYPE_WEEK_HEADER
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val list: List<TeamViewModel.ScheduleItem> = viewModel.schedule.value
            var item: TeamViewModel.ScheduleItem

            // Check if match an item type
            item = list[position]
            if (item is TeamViewModel.ScheduleItem.GameItem) {
                val gameItem: TeamViewModel.ScheduleItem.GameItem = item
                // This hard cast relies on the game view type always inflating view_team_game.
                val gameView: TeamGameView = holder.itemView as TeamGameView
                gameView.bind(gameItem.game, viewModel.team.value)
                gameView.alarmIcon.showAlarmState(gameItem.game, viewModel.hasAlarmForGame(gameItem.game))
                holder.itemView.setOnDebouncedClickListener({ v -> onItemClick(gameItem, v) })
            }

            // Check if match an item type
            item = list[position]
            if (item is TeamViewModel.ScheduleItem.SectionHeader) {
                val headerView: GameListHeaderView? = holder.itemView as? GameListHeaderView
                headerView?.setTexts(item.left, item.subtitle)
            }

            // Check if match an item type
            item = list[position]
            if (item is TeamViewModel.ScheduleItem.WeekHeader) {
                // Week headers reuse the game row layout, so the bye week is shown through
                // TeamGameView.
                val gameView: TeamGameView? = holder.itemView as? TeamGameView
                gameView?.showByeWeek(item.weekNumber)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(requireActivity()).inflate(
                    if (viewType == ITEM_TYPE_HEADER) R.layout.view_game_list_header else R.layout.view_team_game,
                    parent,
                    false
                )
            ) {}
        //endregion

        private fun onItemClick(scheduleItem: TeamViewModel.ScheduleItem.GameItem, view: View) {
            // Show game screen for game
            GameActivity.startGame(scheduleItem.game.id, view.context)
        }
    }
    //endregion
}
