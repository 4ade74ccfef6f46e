/*
 * Shows a game's scoring plays as a list with period labels, or an empty-state message when there
 * are none. The fragment reads a showPenalties flag from its arguments and sets up a RecyclerView
 * with a sticky layout manager and a divider decoration. It then collects the activity-scoped
 * GameViewModel's game flow. Each emitted game goes to onGameUpdated, which rebuilds items from
 * the football scores, redraws the whole adapter and updates the empty state. The inner adapter
 * reads the fragment's items field directly, so that field must be replaced before the adapter is
 * notified.
 */
package com.selterex.app.ui.fragments.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.brandongogetap.stickyheaders.StickyLayoutManager
import com.selterex.app.binding.AtBatListBinding as FragmentGamePlaysBinding
import com.selterex.app.prefs.AppSettings
import com.selterex.app.ui.game.BaseballScoringPlayView
import com.selterex.app.ui.game.FootballScoringPlayView
import com.selterex.app.ui.game.HockeyPlayView
import com.selterex.app.ui.rows.RowDividerDecoration
import com.selterex.app.viewmodel.GameViewModel
import com.selterex.library.base.model.Game
import com.selterex.library.base.model.League
import com.selterex.library.base.model.Play
import com.selterex.library.base.model.PlayItem
import com.selterex.library.base.model.baseball.BaseballPlay
import com.selterex.library.base.model.football.FootballPlay
import com.sports.schedules.football.nfl.R
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ScoresFragment : ScoresFragmentHilt(R.layout.fragment_game_plays) {
    /**
     * Scoped to the hosting activity, so every fragment in that activity shares the same game
     * state.
     */
    private val viewModel: GameViewModel by activityViewModels()

    @Inject
    lateinit var prefs: AppSettings

    companion object Factory {
        /**
         * The flag is kept in arguments so it survives the fragment being recreated; onViewCreated
         * reads it back with false as the default.
         */
        fun newInstance(showPenalties: Boolean = false) = ScoresFragment().apply {
            this.arguments = bundleOf("showPenalties" to showPenalties)
        }
    }

    private val binding by viewBinding(FragmentGamePlaysBinding::bind)
    private var showPenalties = false
    /**
     * This list is replaced as a whole on each update, never changed in place. The adapter and the
     * sticky layout manager both read this field instead of holding their own copy.
     */
    private var items = emptyList<PlayItem>()

    inner class PlaysAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // Every row whose view type is not 1 is inflated from this layout.
        private val defaultLayout = R.layout.view_football_scoring_play

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(requireActivity()).inflate(
                    if (viewType == 1) R.layout.view_scoring_header else defaultLayout,
                    parent,
                    false
                )
            ) {}

        override fun getItemCount() = items.size

        // View type 1 is a period header, everything else is a play row
        override fun getItemViewType(position: Int) =
            if (items[position] is PlaysFragment.HeaderItem) 1 else 0

        // Each row is matched by item type and its view is cast with as?, so a view that does not
        // fit is left unbound instead of throwing. The when takes the first matching branch if an
        // item fits more than one type.
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            when (item) {
                is FootballPlay -> {
                    (holder.itemView as? FootballScoringPlayView)?.bindPlay(
                        item,
                        viewModel.getTeam(item.teamId),
                        prefs.showLogos
                    )
                }
                is BaseballPlay -> {
                    (holder.itemView as? BaseballScoringPlayView)?.bind(
                        item,
                        viewModel.getTeam(item.teamId),
                        prefs.showLogos
                    )
                }
                is Play -> {
                    (holder.itemView as? HockeyPlayView)?.bindScorePlay(
                        item,
                        viewModel.getTeam(item.teamId),
                        prefs.showLogos
                    )
                }
                is PlaysFragment.LabelItem -> {
                    (holder.itemView as? TextView)?.text = item.label
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = binding.root.context
        this.showPenalties = this.arguments?.getBoolean("showPenalties", false) ?: false

        binding.list.adapter = PlaysAdapter()
        // The lambda hands back the current items each time it is called, so the layout manager
        // sees later replacements of the list without being set up again.
        binding.list.layoutManager = StickyLayoutManager(context) { items }
        binding.list.addItemDecoration(RowDividerDecoration(context))

        viewLifecycleOwner.lifecycleScope.launch {
            // This collector lives as long as the view, and onGameUpdated still returns early
            // unless isViewActive.
            viewModel.game.collect {
                onGameUpdated(it)
            }
        }
    }

    private fun updateEmptyState(game: Game) {
        if (!this.isViewActive) {
            return
        }

        // The text is only set when the list is empty, but both visibility flags are updated every
        // time.
        if (items.isEmpty()) {
            binding.emptyView.setText(
                when {
                    // For example, showPenalties true with a started game picks the in-game
                    // penalties string. showPenalties false with a game that has not started falls
                    // through to game_empty_scores.
                    showPenalties -> if (game.hasStarted) R.string.game_empty_penalties_ingame_nhl else R.string.game_empty_penalties_nhl
                    game.hasStarted -> R.string.game_empty_scores_ingame
                    else -> R.string.game_empty_scores
                }
            )
        }

        binding.emptyView.isVisible = items.isEmpty()
        binding.list.isVisible = items.isNotEmpty()
    }

    fun onGameUpdated(game: Game) {
        if (!this.isViewActive) {
            return
        }

        // This local list shadows the field and is filled completely before it is assigned, so the
        // adapter never sees a half-built list.
        val items = mutableListOf<PlayItem>()
        // Because this starts at 0, any first quarter other than 0 gets a label. For example,
        // plays in quarters 1, 1, 2 give label(1), play, play, label(2), play.
        var lastQuarterLoaded = 0

        // Insert a period header whenever the quarter changes
        game.plays?.footballScores?.forEach {
            // A play with a null quarter is still added but gets no label, and lastQuarterLoaded
            // keeps its old value.
            it.quarter?.let { quarter ->
                if (quarter != lastQuarterLoaded) {
                    items.add(
                        PlaysFragment.LabelItem(
                            League.periodFull(
                                quarter,
                                game.leagueId
                            )
                        )
                    )
                    lastQuarterLoaded = quarter
                }
            }
            items.add(it)
        }

        this.items = items

        // Every row is redrawn with no diffing, which is simple but costs a full rebind on each
        // game emission.
        binding.list.adapter?.notifyDataSetChanged()

        // This must run after the field is replaced, since it reads items to choose between the
        // list and the empty view.
        updateEmptyState(game)
    }
}
