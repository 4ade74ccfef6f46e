/*
 * Shows a game's play-by-play as a newest-first list with sticky section headers, rebuilt each
 * time the shared GameViewModel's game flow emits. onViewCreated gives a StickyLayoutManager and a
 * PlaysAdapter the fragment's items field to read, then feeds each emitted game into applyGame.
 * applyGame picks a per-league builder that flattens innings, drives or periods into header and
 * play entries, and replaces items. It then notifies the adapter with either a targeted insert at
 * the top or a full refresh. It also toggles a lazily inflated at-bat panel and the empty-state
 * views.
 */
package com.selterex.app.ui.fragments.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.brandongogetap.stickyheaders.StickyLayoutManager
import com.brandongogetap.stickyheaders.exposed.StickyHeader
import com.selterex.app.binding2.isInflated
import com.selterex.app.binding.BaseballAtBatBinding
import com.selterex.app.binding.AtBatListBinding as FragmentGamePlaysBinding
import com.selterex.app.global.LeagueCode
import com.selterex.app.prefs.AppSettings
import com.selterex.app.ui.game.BaseballPlayHeaderView
import com.selterex.app.ui.game.BaseballPlayView
import com.selterex.app.ui.game.BasketballPlayView
import com.selterex.app.ui.game.DriveHeaderView
import com.selterex.app.ui.game.DrivePlayView
import com.selterex.app.ui.game.HockeyPlayView
import com.selterex.app.ui.rows.RowDividerDecoration
import com.selterex.app.ui.views.GameBaseballAtBatView
import com.selterex.app.viewmodel.GameViewModel
import com.selterex.library.base.model.Game
import com.selterex.library.base.model.League
import com.selterex.library.base.model.Play
import com.selterex.library.base.model.PlayItem
import com.selterex.library.base.model.periodDisplay
import com.selterex.library.base.model.baseball.BaseballPlay
import com.selterex.library.base.model.baseball.Inning
import com.selterex.library.base.model.football.Drive
import com.selterex.library.base.model.football.FootballPlay
import com.sports.schedules.football.nfl.R
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class PlaysFragment : PlaysFragmentHilt(R.layout.fragment_game_plays) {

    companion object Factory {

        fun create(): PlaysFragment = PlaysFragment()
    }

    /**
     * Entries of this type use the header layout (view type 1), and as StickyHeader they can be
     * pinned by StickyLayoutManager.
     */
    interface HeaderItem : PlayItem, StickyHeader

    class InningItem(val inning: Inning) : HeaderItem

    class DriveItem(val drive: Drive) : HeaderItem

    /**
     * Period label used by the basketball and hockey builders; its text is set directly on a
     * TextView.
     */
    class LabelItem(val label: String) : HeaderItem

    @Inject
    lateinit var prefs: AppSettings

    private val viewModel: GameViewModel by activityViewModels()
    private val bindingDelegate = viewBinding(FragmentGamePlaysBinding::bind)
    private val binding by bindingDelegate
    /**
     * Stays null until atBatView first inflates the stub, then holds that binding.
     */
    private var atBatBinding: BaseballAtBatBinding? = null
    /**
     * The one list read by applyGame, the adapter and the layout manager lambda; each update
     * assigns a new list.
     */
    private var items: List<PlayItem> = emptyList()

    /**
     * Reads the view model's current value on each access, so the adapter always binds against the
     * latest game.
     */
    private val game: Game
        get() = viewModel.game.value

    private val atBatView: GameBaseballAtBatView
        get() {
            // A ViewStub can be inflated only once, so later calls reuse the stored binding; the
            // !! relies on this getter being the only place that inflates the stub.
            if (!binding.atBatStub.isInflated) {
                atBatBinding = BaseballAtBatBinding.bind(binding.atBatStub.inflate())
            }
            return atBatBinding!!.root
        }

    private fun applyGame(game: Game) {
        // Returns early while isViewActive is false, so binding is not touched then.
        if (!isViewActive) return

        val items = when {
            League.isBasketball(game.leagueId) -> buildBasketballItems(game)
            League.isBaseball(game.leagueId) -> buildBaseballItems(game)
            League.isHockey(game.leagueId) -> buildHockeyItems(game)
            else -> buildFootballItems(game)
        }

        // Items are newest first, so new plays land right below the first header
        var diffUpdate = false
        if (this.items.isNotEmpty()) {
            // Example: 10 old items and 13 new give insertedCount 3. The header at 0 is refreshed,
            // 1..3 are inserted, and positions 4 onward (count 13-3-1=9) are rebound because older
            // plays shifted down. Equal or smaller sizes fall through to a full refresh.
            val insertedCount = items.size - this.items.size
            this.items = items
            if (insertedCount > 0) {
                binding.list.adapter?.notifyItemChanged(0)
                binding.list.adapter?.notifyItemRangeInserted(1, insertedCount)
                binding.list.adapter?.notifyItemRangeChanged(1 + insertedCount, items.size - insertedCount - 1)
                diffUpdate = true
            }
        }
        // Covers the first load (old list empty) and any update that did not grow the list.
        if (!diffUpdate) {
            this.items = items
            binding.list.adapter?.notifyDataSetChanged()
        }

        // Nothing changes when there is no baseball play status. For a complete game the panel is
        // hidden only if already inflated, because reading atBatView would otherwise inflate the
        // stub just to hide it.
        game.plays?.baseballPlaysStatus?.let { playsStatus ->
            if (!game.isComplete) {
                atBatView.showStatus(playsStatus)
                atBatView.visibility = View.VISIBLE
            } else if (binding.atBatStub.isInflated) {
                atBatView.visibility = View.GONE
            }
        }
        updateEmptyState(game)
    }

    private fun updateEmptyState(game: Game) {
        if (!isViewActive) return

        binding.emptyView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        binding.list.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        // Only a started college game whose live state is known and not pregame or warmup gets the
        // explanatory text; the `== false` check also excludes a null live. Other started games
        // get blank text, and unstarted games keep whatever the view shows.
        if (items.isEmpty() && game.hasStarted) {
            if (League.isCollege(game.leagueId) && game.live?.isPregameOrWarmup() == false) {
                binding.emptyView.setText(R.string.game_empty_plays_college)
            } else {
                binding.emptyView.text = ""
            }
        }
    }

    private fun buildBaseballItems(game: Game): MutableList<PlayItem> {
        // Walks innings newest first and emits a header followed by that inning's plays reversed.
        // Innings [1:(a,b), 2:(c)] become [Inning 2, c, Inning 1, b, a]. Innings with null or
        // empty plays are skipped, and a missing innings list yields an empty list.
        val buildItems = mutableListOf<PlayItem>()
        (game.plays?.innings?.reversed() ?: return buildItems).let { innings ->
            innings.forEach { inning ->
                inning.plays?.let { plays ->
                    if (plays.isNotEmpty()) {
                        buildItems.add(InningItem(inning))
                        buildItems.addAll(plays.reversed())
                    }
                }
            }
        }
        return buildItems
    }

    private fun buildBasketballItems(game: Game): MutableList<PlayItem> {
        val buildItems = mutableListOf<PlayItem>()
        (game.plays?.plays?.reversed() ?: return buildItems).let { plays ->
            var period = 0
            // period starts at 0, so a label is emitted before the first play unless its period is
            // null, which counts as 0. Reversed periods [4,4,3] give [label, play, play, label,
            // play].
            plays.forEach { play ->
                val playPeriod = play.period ?: 0
                if (playPeriod != period) {
                    period = playPeriod
                    buildItems.add(LabelItem(play.periodDisplay(LeagueCode.id)))
                }
                buildItems.add(play)
            }
        }
        return buildItems
    }

    private fun buildFootballItems(game: Game): MutableList<PlayItem> {
        val buildItems = mutableListOf<PlayItem>()
        (game.plays?.drives?.reversed() ?: return buildItems).let { drives ->
            drives.forEach { drive ->
                val plays = drive.plays
                // Drives with no plays get no header, so every DriveItem is followed by at least
                // one play.
                if (!plays.isNullOrEmpty()) {
                    buildItems.add(DriveItem(drive))
                    buildItems.addAll(plays.reversed())
                }
            }
        }
        return buildItems
    }

    private fun buildHockeyItems(game: Game): MutableList<PlayItem> {
        val buildItems = mutableListOf<PlayItem>()
        (game.plays?.plays?.reversed() ?: return buildItems).let { plays ->
            var period = 0
            // Same grouping as basketball: a new label each time the period changes while walking
            // newest first.
            plays.forEach { play ->
                val playPeriod = play.period ?: 0
                if (playPeriod != period) {
                    period = playPeriod
                    buildItems.add(LabelItem(play.periodDisplay(LeagueCode.id)))
                }
                buildItems.add(play)
            }
        }
        return buildItems
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = binding.root.context

        // The lambda reads items at call time, so the layout manager sees each newly assigned
        // list.
        binding.list.layoutManager = StickyLayoutManager(context) { items }
        binding.list.adapter = PlaysAdapter()
        binding.list.addItemDecoration(RowDividerDecoration(context))

        // Collection runs in the view lifecycle's scope and is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.game.collect { onGameUpdated(it) }
        }
    }

    fun onGameUpdated(game: Game) = applyGame(game)

    inner class PlaysAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        // Both layouts are fixed once, from the game's league when the adapter is created.
        private val headerLayout = when {
            League.isBaseball(game.leagueId) -> R.layout.view_baseball_play_header
            League.isFootball(game.leagueId) -> R.layout.view_drive_header
            else -> R.layout.view_scoring_header
        }
        private val itemLayout = when {
            League.isBasketball(game.leagueId) -> R.layout.view_basketball_play
            League.isBaseball(game.leagueId) -> R.layout.view_baseball_play
            League.isHockey(game.leagueId) -> R.layout.view_hockey_play
            else -> R.layout.view_drive_play
        }

        override fun getItemCount(): Int = items.size

        // onCreateViewHolder relies on this mapping: 1 means header layout, 0 means play layout.
        override fun getItemViewType(position: Int): Int =
            if (items[position] is HeaderItem) 1 else 0

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Each branch casts itemView to the view its layout is expected to inflate. A generic
            // Play is bound only for basketball and hockey, and the drive header at position 0 is
            // flagged with isFirst.
            when (val item = items[position]) {
                is FootballPlay -> (holder.itemView as DrivePlayView).bind(item, game.leagueId)
                is BaseballPlay -> (holder.itemView as BaseballPlayView).bind(item)
                is Play -> when {
                    League.isBasketball(game.leagueId) -> (holder.itemView as BasketballPlayView)
                        .bind(item, viewModel.getTeam(item.teamId), prefs.showLogos)
                    League.isHockey(game.leagueId) -> (holder.itemView as HockeyPlayView)
                        .bindPlay(item, viewModel.getTeam(item.teamId), prefs.showLogos)
                }
                is DriveItem -> (holder.itemView as DriveHeaderView).bind(
                    item.drive,
                    game,
                    viewModel.getTeam(item.drive.possessionTeamId),
                    isFirst = position == 0
                )
                is InningItem -> (holder.itemView as BaseballPlayHeaderView).bind(
                    item.inning, viewModel.getTeam(item.inning.teamId), prefs.showLogos
                )
                is LabelItem -> (holder.itemView as TextView).text = item.label
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layout = if (viewType == 1) headerLayout else itemLayout
            // A bare ViewHolder is enough because binding works on the cast itemView in
            // onBindViewHolder.
            return object : RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(layout, parent, false)) {}
        }
    }
}
