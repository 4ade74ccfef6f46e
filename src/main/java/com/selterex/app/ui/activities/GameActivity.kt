/*
 * Shows one game's detail screen: a toolbar with share, alarm and ticket icons, a game header, a
 * five-tab pager, and a football field view that appears while the game is live. onCreate finishes
 * at once when the view model has no game. Otherwise it builds the pager, picks the starting tab
 * from the game's state, and collects the view model's loading, message, ticket-intent and game
 * flows while the activity is at least started. Each game emission refreshes the header, the alarm
 * icon and the field, and every close reports RESULT_OK to the caller.
 */
package com.selterex.app.ui.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.tabs.TabLayout
import com.selterex.app.binding.FootballFieldViewBinding
import com.selterex.app.binding.GameBinding
import com.selterex.app.binding2.isInflated
import com.selterex.app.tracking.FlurryTracker
import com.selterex.app.ui.ShareHelper
import com.selterex.app.ui.fragments.game.GamePlayerStatsFragment
import com.selterex.app.ui.fragments.game.GameStatsFragment
import com.selterex.app.ui.fragments.game.MatchupFragment
import com.selterex.app.ui.fragments.game.PlaysFragment
import com.selterex.app.ui.fragments.game.ScoresFragment
import com.selterex.app.ui.toolbar.ToolbarLoadingIcon
import com.selterex.app.ui.views.FootballFieldView
import com.selterex.app.viewmodel.GameViewModel
import com.selterex.library.base.model.Game
import com.sports.schedules.football.nfl.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class GameActivity : Hilt_GameActivity() {

  companion object {
    /**
     * Both starters put the game id in the "gid" extra; startGameForResult uses request code 1878
     * so the caller can match the result set in finish.
     */
    fun startGame(gid: Int, context: Context) {
      val intent = Intent(context, GameActivity::class.java)
      intent.putExtra("gid", gid)
      context.startActivity(intent)
    }

    fun startGameForResult(gid: Int, activity: Activity) {
      val intent = Intent(activity, GameActivity::class.java)
      intent.putExtra("gid", gid)
      activity.startActivityForResult(intent, 1878)
    }
  }

  private val viewModel: GameViewModel by viewModels()

  private val binding: GameBinding by lazy { GameBinding.inflate(layoutInflater) }
  private val loadingIcon: ToolbarLoadingIcon by lazy { binding.toolbarInclude.loadingInclude.icon }
  /**
   * Reading this property inflates the ViewStub on first access, and lazy keeps the inflate call
   * to a single run.
   */
  private val footballField: FootballFieldView by lazy {
    FootballFieldViewBinding.bind(binding.footballFieldStub.inflate()).root
  }

  @Inject
  lateinit var track: FlurryTracker

  @Inject
  lateinit var activityDialogProvider: ShareHelper

  private lateinit var adapter: GameTabsAdapter

  /**
   * A null intent hides the ticket icon; a non-null one shows it and rebinds the click listener to
   * the newest intent.
   */
  private fun onTicketIntent(intent: Intent?) {
    if (intent == null) {
      binding.toolbarInclude.ticketIcon.isVisible = false
    } else {
      binding.toolbarInclude.ticketIcon.isVisible = true
      binding.toolbarInclude.ticketIcon.setOnClickListener { onTicketClick(intent, it) }
    }
  }

  private fun onShareClick(game: Game, view: View) {
    activityDialogProvider.shareGame(game, viewModel.homeTeamName, viewModel.awayTeamName, game.liveBase?.statusLine1)
  }

  private fun onAlarmClick(game: Game, view: View) {
    NotificationActivity.start(game, this)
  }

  /**
   * A failure to launch the intent, such as no app handling it, is logged instead of crashing the
   * screen.
   */
  private fun onTicketClick(intent: Intent, view: View) {
    try {
      startActivity(intent)
    } catch (t: Throwable) {
      Timber.e(t)
    }
  }

  /**
   * Every close path, including the early finish in onCreate, sets this result before the activity
   * is torn down.
   */
  override fun finish() {
    val returnIntent = Intent()
    returnIntent.putExtra("game_activity_closed", true)
    setResult(Activity.RESULT_OK, returnIntent);
    super.finish()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(binding.root)

    // Everything below reads viewModel.game.value, so without a game the UI is never built.
    if (!viewModel.hasGame()) {
      finish()
      return
    }

    binding.bannerAdView.bannerAdManager.start(this)

    // This is a snapshot taken once. The alarm listener and the initial tab use it; sharing reads
    // the current game.
    val game = viewModel.game.value

    title = ""
    setSupportActionBar(binding.toolbarInclude.toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.title = ""

    adapter = GameTabsAdapter()
    // getCount is fixed at 5, so this branch always runs and the tabs scroll.
    if (adapter.count > 3) {
      binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
    }

    // counts how often a game screen has been opened
    prefs.gameScreenCount = prefs.gameScreenCount + 1
    // Keeps two pages on each side of the current tab alive, so their fragments are not destroyed
    // when the user moves away.
    binding.viewPager.offscreenPageLimit = 2
    binding.viewPager.adapter = adapter
    binding.tabLayout.setupWithViewPager(binding.viewPager)

    binding.toolbarInclude.alarmIcon.initializeForToolbar(game, viewModel, this)

    // Checks run in order, so cancelled or postponed wins. A complete game gives 5 - 2 = 3, the
    // stats tab. A started game with plays gives 1, and one with only a box score gives 3.
    // Anything else opens the matchup tab.
    fun getInitialIndex(): Int =
      when {
        game.isCancelledOrPostponed -> 0

        game.isComplete -> adapter.count - 2

        game.hasStarted && game.availablePlays -> 1

        game.hasStarted && game.availableBoxscore -> adapter.count - 2

        else -> 0
      }
    binding.viewPager.setCurrentItem(getInitialIndex(), false)

    // Share reads the game at click time, but the alarm listener keeps the snapshot from onCreate.
    binding.toolbarInclude.shareIcon.setOnClickListener { onShareClick(viewModel.game.value, it) }
    binding.toolbarInclude.alarmIcon.setOnClickListener { onAlarmClick(game, it) }

    fun onGameUpdated(game: Game) {
      binding.toolbarInclude.shareIcon.isVisible = true
      binding.toolbarInclude.alarmIcon.isVisible = !game.isComplete
      binding.gameHeader.header.updateGame(game)

      // Reading footballField in the live branch is what inflates the stub.
      if (game.isLive) {
        footballField.isVisible = true
        footballField.setGame(game)
      } else {
        // only hide the field if it has already been inflated
        if (!binding.footballFieldStub.isInflated) return

        footballField.isVisible = false
      }
    }

    // repeatOnLifecycle cancels all four collectors when the activity stops and relaunches them on
    // start. launchIn(this) ties each collector to that repeating scope.
    lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.loading.onEach { onLoading(it) }.launchIn(this)
        viewModel.messages.onEach { onMessage(it) }.launchIn(this)
        viewModel.shareIntentFlow.onEach { onTicketIntent(it) }.launchIn(this)
        viewModel.game.onEach { onGameUpdated(it) }.launchIn(this)
      }
    }

    // Collection only begins once the activity is started, so this direct call fills the header
    // from the snapshot right away.
    onGameUpdated(game)
    track.trackGameDetails(game)
  }

  private fun onLoading(isLoading: Boolean) {
    loadingIcon.setLoading(isLoading)
  }

  private fun onMessage(message: String) {
    dialogProvider.showInNextActivity(message)
  }

  override fun onPause() {
    viewModel.onPause()
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    viewModel.onResume()
  }

  /**
   * With this behavior only the visible fragment reaches RESUMED, and the others stay at most
   * STARTED.
   */
  inner class GameTabsAdapter : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Titles follow the same order as getItem, and any position from 4 up maps to player stats.
     */
    override fun getPageTitle(position: Int) =
      when (position) {
        0 -> getString(R.string.game_tab_matchup)
        1 -> getString(R.string.game_tab_plays)
        2 -> getString(R.string.game_tab_scores)
        3 -> getString(R.string.game_tab_stats)
        else -> getString(R.string.game_tab_player_stats)
      }

    override fun getItem(position: Int): Fragment =
      when (position) {
        0 -> MatchupFragment.create()

        1 -> PlaysFragment.create()

        2 -> ScoresFragment.newInstance()

        3 -> GameStatsFragment.newInstance()

        else -> GamePlayerStatsFragment.newInstance()
      }

    /**
     * getInitialIndex's adapter.count - 2 relies on this count to land on the stats tab at index
     * 3.
     */
    override fun getCount(): Int = 5

  }
}
