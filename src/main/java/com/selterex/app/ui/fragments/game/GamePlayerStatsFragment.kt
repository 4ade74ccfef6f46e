/*
 * Shows per-team player stat tables for a game, switching between away and home with a two-button
 * toggle, plus, for baseball, a lazily inflated panel of winning, losing and saving pitchers. Game
 * updates come from a flow on the activity-scoped GameViewModel, collected for the view's
 * lifetime, and each update chooses between the stats layout and an empty view. The selected team
 * index is kept in the view model, so a recreated view restores the same toggle and table.
 */
package com.selterex.app.ui.fragments.game

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.selterex.app.binding.PitcherStatsBinding as FragmentGamePlayerStatsBinding
import com.selterex.app.binding.BaseballNotablePitchersBinding as ViewGameBaseballNotablePitchersBinding
import com.selterex.app.binding2.isInflated
import com.selterex.app.provider.ThemeRepository
import com.selterex.app.ui.stats.StatsScrollingTable
import com.selterex.app.ui.views.GameBaseballNotablePitchersView
import com.selterex.app.viewmodel.GameViewModel
import com.selterex.library.base.model.Game
import com.selterex.library.base.model.League
import com.sports.schedules.football.nfl.R
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class GamePlayerStatsFragment : GamePlayerStatsFragmentHilt(R.layout.fragment_game_player_stats) {
    companion object {
        fun newInstance() = GamePlayerStatsFragment()
    }

    @Inject
    lateinit var theme: ThemeRepository

    /**
     * Stays null until notablePitchersView inflates the stub and binds it.
     */
    private var notablePitchersBinding: ViewGameBaseballNotablePitchersBinding? = null
    private val binding by viewBinding(FragmentGamePlayerStatsBinding::bind)
    private val viewModel: GameViewModel by activityViewModels()
    private val awayStatsTable: StatsScrollingTable get() = binding.awayStatsTable.scrollingTable
    private val homeStatsTable: StatsScrollingTable get() = binding.homeStatsTable.scrollingTable
    // Inflates the notable pitchers stub on first access
    private val notablePitchersView: GameBaseballNotablePitchersView get() {
        if (!binding.notablePitchersStub.isInflated) {
            notablePitchersBinding = ViewGameBaseballNotablePitchersBinding.bind(binding.notablePitchersStub.inflate())
        }
        // The !! relies on the stub being inflated through this getter, which sets the binding in
        // the same step.
        return notablePitchersBinding!!.root
    }
    /**
     * Index 0 is away and 1 is home; updateTableVisibility and the restored toggle check both use
     * this order.
     */
    private val toggleIds = listOf(R.id.away_toggle, R.id.home_toggle)

    override fun onResume() {
        super.onResume()

        // While the view model reports fetching, nothing happens; otherwise the flag is set and
        // the away table is initialized with this fragment's lifecycleScope.
        if (!viewModel.isFetching()) {
            viewModel.setFetching(true)
            awayStatsTable.initialize(lifecycleScope)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateTableVisibility(viewModel.filterIndex)
        binding.homeToggle.text = viewModel.homeTeamName
        binding.awayToggle.text = viewModel.awayTeamName
        // Checked before the listener is attached, so restoring the selection does not call
        // updateTableVisibility a second time.
        binding.toggleLayout.check(toggleIds[viewModel.filterIndex])
        // Any event other than away becoming checked maps to 1, so unchecking away selects home.
        binding.toggleLayout.addOnButtonCheckedListener { _, checkedId, isChecked ->
            updateTableVisibility(if (checkedId == toggleIds[0] && isChecked) 0 else 1)
        }

        // The view lifecycle scope stops collection when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.game.collect {
                onGameUpdated(it)
            }
        }
    }

    fun onGameUpdated(game: Game) {
        // A game can arrive while the view is not active; return before touching binding.
        if (!isViewActive) return

        // A null boxscore counts as having no player stats.
        val showToggle = game.boxscore?.hasPlayerStats == true

        binding.layout.setVisibility(if (showToggle) View.VISIBLE else View.GONE)
        binding.emptyView.setVisibility(if (showToggle) View.GONE else View.VISIBLE)
        if (showToggle) {
            game.boxscore?.homePlayerStats?.let { homeStatsTable.setPlayerRows(it) }
            game.boxscore?.awayPlayerStats?.let { awayStatsTable.setPlayerRows(it) }
        } else {
            // Started games without stats show the empty_string resource, while unstarted games
            // show the player-stats empty message.
            binding.emptyView.setText(if (game.hasStarted) R.string.empty_string else R.string.game_empty_player_stats)
        }

        // Other leagues leave the pitchers panel untouched.
        if (League.isBaseball(game.leagueId)) {
            game.listComplete?.winningPitcher?.let { winningPitcher ->
                notablePitchersView.showPitchers(
                    winningPitcher,
                    game.listComplete?.losingPitcher,
                    game.listComplete?.savingPitcher
                )
                notablePitchersView.setVisibility(View.VISIBLE)
            } ?: run {
                // Without a winning pitcher the panel is hidden only if it already exists, so the
                // stub is never inflated just to hide it.
                if (binding.notablePitchersStub.isInflated) {
                    notablePitchersView.setVisibility(View.GONE)
                }
            }
        }
    }

    private fun updateTableVisibility(selectedIndex: Int) {
        viewModel.filterIndex = selectedIndex

        // Index 1 shows only home; any other value shows only away.
        homeStatsTable.setVisibility(if (selectedIndex == 1) View.VISIBLE else View.GONE)
        awayStatsTable.setVisibility(if (selectedIndex == 1) View.GONE else View.VISIBLE)
    }
}
