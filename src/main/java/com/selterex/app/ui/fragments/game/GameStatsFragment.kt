/*
 * Shows a game's linescore and stats tables, or an empty message when the game has neither. Once
 * the view exists, it collects the game flow from the activity-scoped view model, which it shares
 * with other fragments of the same activity. Each emitted game is passed to onGameUpdated, which
 * sets the visibility of each table and of the empty view.
 */
package com.selterex.app.ui.fragments.game

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.selterex.app.binding.GameStatsBinding2 as FragmentGameStatsBinding
import com.selterex.app.ui.fragments.BaseFragment
import com.selterex.app.viewmodel.GameViewModel
import com.selterex.library.base.model.Game
import com.sports.schedules.football.nfl.R
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import kotlinx.coroutines.launch

class GameStatsFragment : BaseFragment(R.layout.fragment_game_stats) {
    private val binding: FragmentGameStatsBinding by viewBinding(FragmentGameStatsBinding::bind)
    private val viewModel: GameViewModel by activityViewModels()

    fun onGameUpdated(game: Game) {
        // A game can arrive while the view is not active; return before touching binding.
        if (!isViewActive) return

        // Each section is handled on its own; for example, a linescore with null stats shows only
        // the linescore table and still hides the empty view.
        val linescore = game.boxscore?.linescore
        if (linescore != null) {
            binding.linescoreInclude.linescoreTable.setColumns(linescore)
            binding.linescoreInclude.linescoreTable.visibility = View.VISIBLE
        } else {
            binding.linescoreInclude.linescoreTable.visibility = View.GONE
        }

        val gameStats = game.boxscore?.gameStats
        if (gameStats != null) {
            binding.gameStatsTable.setRows(gameStats)
            binding.gameStatsTable.visibility = View.VISIBLE
        } else {
            binding.gameStatsTable.visibility = View.GONE
        }

        // Show the empty view only when neither the linescore nor the stats are available
        val hasData = linescore != null || gameStats != null
        // With no data, a started game gets the empty_string resource and a game not yet started
        // gets game_empty_stats.
        if (!hasData) {
            binding.emptyView.setText(
                if (game.hasStarted) R.string.empty_string else R.string.game_empty_stats
            )
        }
        // The whole layout is hidden as one, and the tables inside keep the visibility set above.
        binding.layout.visibility = if (hasData) View.VISIBLE else View.GONE
        binding.emptyView.visibility = if (hasData) View.GONE else View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view lifecycle scope cancels collection when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.game.collect { onGameUpdated(it) }
        }
    }

    companion object {
        /**
         * Takes no arguments because the game comes from the shared view model.
         */
        fun newInstance() = GameStatsFragment()
    }
}
