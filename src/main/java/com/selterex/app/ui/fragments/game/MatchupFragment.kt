/*
 * Renders a game's pre-game matchup screen from the activity-scoped GameViewModel. The header
 * shows bowl, stadium, weather and odds, and there is a TV/radio channel line. Below that sits
 * either a matchup table or, for baseball leagues, away and home player-stat tables switched by a
 * two-button toggle. onViewCreated picks the empty-state message and restores the toggle from
 * viewModel.tabIndex. It then collects viewModel.game and hands each emitted Game to
 * onGameUpdated, which calls the header, channel and table helpers. Because the view model belongs
 * to the activity, tabIndex outlives this fragment's view.
 */
package com.selterex.app.ui.fragments.game

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButtonToggleGroup
import com.selterex.app.binding.GameStatsBinding as FragmentGameMatchupBinding
import com.selterex.app.ui.fragments.BaseFragment
import com.selterex.app.viewmodel.GameViewModel
import app.util.text.setDrawable
import com.selterex.library.base.model.Game
import com.selterex.library.base.model.League
import com.sports.schedules.football.nfl.R
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.joda.time.LocalDate

class MatchupFragment: BaseFragment(R.layout.fragment_game_matchup) {

    private val viewModel by activityViewModels<GameViewModel>()
    private val binding by viewBinding(FragmentGameMatchupBinding::bind)
    private val toggleIds = listOf(R.id.away_toggle, R.id.home_toggle)

    private val awayStatsTable get() = binding.awayStatsTable.scrollingTable
    private val homeStatsTable get() = binding.homeStatsTable.scrollingTable

    companion object Factory {
        fun create(): MatchupFragment {
            return MatchupFragment()
        }
    }

    /**
     * Returns "" when the game has no odds object or hasOdds is false. Otherwise
     * useSpread(leagueId) picks the spread or the home money line. A non-blank value other than
     * "PK" gets the home team's short name in front, and any total is appended. With spread "-3.5"
     * and total "47" the result is "<shortName> -3.5 O/U 47".
     */
    private fun buildOddsText(game: Game): String {
        val odds = game.odds ?: return ""
        if (!game.hasOdds)
            return ""

        var str = ""
        if (odds.useSpread(game.leagueId)) {
            odds.spread?.let {
                str = if (!it.isBlank() && it != "PK")
                    "${viewModel.homeTeam?.shortName} $it"
                else it
            }
        }
        else {
            odds.homeMoneyLine?.let {
                str = if (!it.isBlank() && it != "PK")
                    "${viewModel.homeTeam?.shortName} $it"
                else it
            }
        }
        odds.total?.let {
            str += " O/U $it"
        }
        return str
    }

    private fun onToggleChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        // index 0 shows the away table, index 1 the home table
        val index = if (checkedId == toggleIds[0] && isChecked) 0 else 1
        // Stored in the shared view model so onViewCreated can restore the selected table after
        // the view is recreated.
        viewModel.tabIndex = index
        homeStatsTable.visibility = if (index == 1) View.VISIBLE else View.GONE
        awayStatsTable.visibility = if (index == 1) View.GONE else View.VISIBLE
    }

    private fun updateEmptyState(empty: Boolean) {
        binding.emptyView.visibility = if (empty) View.VISIBLE else View.GONE
        binding.statsLayout.visibility = if (empty) View.GONE else View.VISIBLE
    }

    private fun updateChannelInfo(game: Game) {
        // Each line appears only when its screen-mode preference is on and the game has a
        // non-blank value for it.
        val tv = viewModel.prefs.isTvScreenMode() && !game.tv.isNullOrBlank()
        val radio = viewModel.prefs.isRadioScreenMode() && !game.radio.isNullOrBlank()
        if (!tv && !radio) {
            binding.channelView.visibility = View.GONE
        } else {
            val sb = SpannableStringBuilder()
            if (tv) {
                sb.append("a ").append(game.tv)
                // setDrawable gets the icon and the offset where this entry's two-character prefix
                // starts.
                sb.setDrawable(requireContext(), R.drawable.icon_tv_in_text, 0)
            }
            if (radio) {
                // The radio entry starts after any TV text plus the newline. For TV "ESPN", the
                // builder holds "a ESPN" (length 6), so the offset becomes 7.
                var offset = sb.length
                if (offset > 0) {
                    sb.append("\n")
                    offset += 1
                }
                sb.append("a ").append(game.radio)
                sb.setDrawable(requireContext(), R.drawable.icon_radio_in_text, offset)
            }
            binding.channelView.text = sb
            binding.channelView.visibility = View.VISIBLE
        }
    }

    private fun updateHeaderText(game: Game) {
        val oddsString = buildOddsText(game)
        // Upper-left lines are bowl, stadium and weather blurb in that order, joined by newlines,
        // with blank parts left out.
        var upperLeftText = game.bowl ?: ""
        if (game.stadium != null) {
            upperLeftText = if (upperLeftText.isBlank()) game.stadium!! else "$upperLeftText\n${game.stadium}"
        }
        if (oddsString.isNotBlank()) {
            binding.upperRightTextView.text = oddsString
            binding.upperRightTextView.visibility = View.VISIBLE
        }
        else
            binding.upperRightTextView.visibility = View.GONE

        game.listPreview?.weather?.blurb?.let {
            upperLeftText = if (upperLeftText.isNotBlank()) "$upperLeftText\n${it}" else it
        }
        if (upperLeftText.isBlank())
            binding.upperLeftTextView.visibility = View.GONE
        else {
            binding.upperLeftTextView.text = upperLeftText
            binding.upperLeftTextView.visibility = View.VISIBLE
        }
    }

    fun onGameUpdated(game: Game) {
        // The binding is only usable while the fragment's view exists, so updates without an
        // active view are dropped.
        if (!isViewActive)
            return
        updateHeaderText(game)
        updateChannelInfo(game)
        if (League.isBaseball(game.leagueId)) {
            binding.homeToggle.text = viewModel.homeTeamName
            binding.awayToggle.text = viewModel.awayTeamName
            game.preview?.awayPlayerStats?.let { awayStatsTable.setPlayerRows(it) }
            game.preview?.homePlayerStats?.let { homeStatsTable.setPlayerRows(it) }
            // The empty state is judged only by the away player list, even when home stats exist.
            updateEmptyState(game.preview?.awayPlayerStats == null || game.preview!!.awayPlayerStats!!.isEmpty())
        }
        else {
            // A null or empty matchup shows the empty view. The table is made visible only when
            // there are rows.
            game.preview?.matchup?.let {
                updateEmptyState(it.isEmpty())
                if (it.isNotEmpty()) {
                    binding.matchupTable.visibility = View.VISIBLE
                    binding.matchupTable.setRows(it)
                }
            } ?: updateEmptyState(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val game = viewModel.game.value
        // Chosen once from the game's state at view creation, checked in order. Example: a
        // non-baseball regular-season game starting in ten days gets the "check back" message.
        binding.emptyView.setText(
            when {
                game.isCancelledOrPostponed -> R.string.empty_string
                game.isPreseason -> R.string.game_empty_matchup_preseason
                League.isBaseball(game.leagueId) -> R.string.game_empty_matchup_mlb
                game.startDay.isAfter(LocalDate.now().plusDays(7)) -> R.string.game_empty_matchup_check_back
                else -> R.string.game_empty_matchup
            }
        )
        if (League.isBaseball(game.leagueId)) {
            awayStatsTable.visibility = if (viewModel.tabIndex == 1) View.GONE else View.VISIBLE
            homeStatsTable.visibility = if (viewModel.tabIndex == 1) View.VISIBLE else View.GONE
            binding.toggleLayout.visibility = View.VISIBLE
            // Registered before the check call below, so restoring the saved tab also runs through
            // onToggleChecked.
            binding.toggleLayout.addOnButtonCheckedListener { group, checkedId, isChecked ->
                onToggleChecked(group, checkedId, isChecked)
            }
            binding.toggleLayout.check(toggleIds[viewModel.tabIndex])
        }
        // Collection runs in the view's lifecycle scope and is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.game.collect { onGameUpdated(it) }
        }
    }
}
