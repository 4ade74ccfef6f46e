/*
 * Shows a schedule of games in a RecyclerView with sticky headers, rebuilding the list each time
 * the activity-scoped view model emits a schedule. Emissions from scheduleFlow reach
 * scheduleUpdated, which builds either date-grouped sections or one team's season. submitItems
 * then adds the spacer, native ad slots or a banner row, replaces gameItems and notifies the
 * adapter. gameItems is the one list that the adapter, the sticky layout manager and the ad
 * callbacks all read. Toolbar arrows ask the view model for the neighbouring schedule, and the
 * result comes back through the same flow.
 */
package com.selterex.app.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brandongogetap.stickyheaders.StickyLayoutManager
import com.brandongogetap.stickyheaders.exposed.StickyHeader
import com.selterex.app.ads.AdStateListener
import com.selterex.app.ads.BannerAdManager
import com.selterex.app.ads.Native
import com.selterex.app.ads.NativeAdManager
import com.selterex.app.binding.GameListBinding as FragmentGameListBinding
import com.selterex.app.binding2.dpToPixels
import com.selterex.app.binding2.setOnDebouncedClickListener
import com.selterex.app.ui.activities.GameActivity
import com.selterex.app.ui.activities.GameFilterActivity
import com.selterex.app.ui.activities.TeamListActivity
import com.selterex.app.ui.global.TeamNotificationBannerView
import com.selterex.app.ui.rows.EdgeSpacingDecoration
import com.selterex.app.ui.toolbar.MainToolbarContainer
import com.selterex.app.ui.views.ByeTeamsView
import com.selterex.app.ui.views.GameListHeaderView
import com.selterex.app.ui.views.GameView
import com.selterex.app.ui.views.TeamByeView
import com.selterex.app.ui.views.ad.BannerAdContainer
import com.selterex.app.ui.views.ad.NativeAdContainer
import com.selterex.app.viewmodel.GameListViewModel
import com.selterex.library.base.model.Game
import com.selterex.library.base.model.GameItem
import com.selterex.library.base.model.Schedule
import com.selterex.library.base.model.Team
import com.sports.schedules.football.nfl.R
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import app.util.text.formatDayOrDate
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber
import org.joda.time.LocalDate

class GameListFragment : GameListFragmentBase(R.layout.fragment_game_list), AdStateListener {

	/**
	 * Scoped to the host activity, so every fragment in that activity shares this instance and its
	 * flows.
	 */
	private val viewModel: GameListViewModel by activityViewModels()
	private val binding by viewBinding(FragmentGameListBinding::bind)

	@Inject
	lateinit var nativeAdManager: NativeAdManager

	/**
	 * Assigned in onViewCreated, before the collectors that trigger scrolling are launched; any
	 * earlier scroll call would throw.
	 */
	private lateinit var layoutManager: LinearLayoutManager
	/**
	 * The value -1 differs from 0 and from the 4dp margin, so the first submitItems call always
	 * installs a decoration.
	 */
	private var decorationMargin = -1
	private var itemDecoration: EdgeSpacingDecoration? = null
	/**
	 * Non-null only while one team's schedule is shown; game rows and team bye rows read it when
	 * binding.
	 */
	private var selectedTeam: Team? = null
	/**
	 * Stays null until setupToolbar runs; scheduleUpdated skips the toolbar update while it is
	 * null.
	 */
	private var toolbarContainer: MainToolbarContainer? = null
	/**
	 * Replaced as a whole, never edited in place, and each replacement is followed by an adapter
	 * notification.
	 */
	private var gameItems: List<GameItem> = emptyList()

	override fun setupToolbar(newContainer: MainToolbarContainer, supportActionBar: ActionBar?) {
		toolbarContainer = newContainer
        // The taps only request a new schedule; the UI changes when that schedule arrives through
        // scheduleFlow.
        toolbarContainer!!.binding.nextTap.setOnClickListener(::onNextTapClick)
        toolbarContainer!!.binding.previousTap.setOnClickListener(::onPreviousTapClick)
 	}

	private fun onNextTapClick(view: View) {
		navigateDate(next = true)
	}

	private fun onPreviousTapClick(view: View) {
		navigateDate(next = false)
	}

	fun navigateDate(next: Boolean) {
		viewModel.refreshSchedule(next)
	}

	/**
	 * The list is rebuilt before the isViewActive check, but submitItems returns early when the
	 * view is inactive, so no list is lost. Only the toolbar update is gated here.
	 */
	private fun scheduleUpdated(schedule: Schedule) {
		Timber.d("scheduleUpdated")
		when (val team = schedule.team) {
			null -> groupGamesByDate(schedule.games, schedule.byeTeamIds, schedule.scrollToTop)
			else -> showTeamSchedule(schedule.games, team, schedule.scrollToTop)
		}
		if (!isViewActive) return
		val toolbar = toolbarContainer?.binding ?: return
		// hideDateNavigation hides both the arrow icons and their tap areas, so the hidden arrows
		// cannot be tapped.
		toolbar.previousIcon.visibility = if (schedule.hideDateNavigation) View.GONE else View.VISIBLE
		toolbar.nextIcon.visibility = if (schedule.hideDateNavigation) View.GONE else View.VISIBLE
		toolbar.previousTap.visibility = if (schedule.hideDateNavigation) View.GONE else View.VISIBLE
		toolbar.nextTap.visibility = if (schedule.hideDateNavigation) View.GONE else View.VISIBLE
		toolbar.navigationTitle.text = schedule.title
		toolbar.filterIcon.visibility = View.VISIBLE
		toolbar.navigationLayout.visibility = View.VISIBLE
		// The listener is set again on each update; it only opens the filter screen.
		toolbar.filterIcon.setOnClickListener(::openFilterScreen)
	}

	private fun openFilterScreen(view: View) {
		GameFilterActivity.start(view.context)
	}

	/**
	 * indexOfFirst gives -1 when every game is finished, and that scrolls to the top. For example,
	 * a first incomplete game at index 10 puts index 8 one header height below the top. Indexes 0
	 * to 3 scroll to the top.
	 */
	private fun scrollToFirstIncompleteGame() {
		val firstIncomplete = gameItems.indexOfFirst {
			it is Game && !it.isCompleteOrCancelled
		}
		if (firstIncomplete > 3) {
			val offset = resources.getDimension(R.dimen.stats_row_header_height).toInt()
			layoutManager.scrollToPositionWithOffset(firstIncomplete - 2, offset)
		} else {
			layoutManager.scrollToPositionWithOffset(0, 0)
		}
	}

	/**************************** Games ****************************/

	private fun groupGamesByDate(
		games: List<Game>,
		byeTeams: List<Int>?,
		scrollToTop: Boolean
	) {
		// Cleared first, so every selectedTeam == null check in the loop below holds for every
		// game.
		selectedTeam = null
		val liveGames = mutableListOf<Game>()
		val todayGames = mutableListOf<Game>()
		val yesterdayGames = mutableListOf<Game>()
		val earlierDayGames = mutableMapOf<LocalDate, MutableList<Game>>()
		val laterDayGames = mutableMapOf<LocalDate, MutableList<Game>>()

		var prevStartDay: LocalDate? = null
		val today = LocalDate.now()
		val yesterday = LocalDate.now().minusDays(1)

		// Live games that are not suspended go to the live section whatever their date. The rest
		// are split into today, yesterday, earlier or later. A date bucket is created only when
		// startDay differs from the previous non-live game, so games are expected to arrive
		// grouped by day. With today as 10 Oct, a game on 12 Oct lands in laterDayGames, one on 9
		// Oct in yesterday, and one on 7 Oct in earlierDayGames.
		for (game in games) {
			if (game.isLive && selectedTeam == null && !game.isSuspended) {
				liveGames.add(game)
			} else {
				if (prevStartDay == null || !prevStartDay.isEqual(game.startDay)) {
					if (selectedTeam == null) {
						if (!game.startDay.isEqual(today) && !game.startDay.isEqual(yesterday)) {
							if (game.startDay.isBefore(today)) {
								earlierDayGames[game.startDay] = arrayListOf()
							} else {
								laterDayGames[game.startDay] = arrayListOf()
							}
						}
					}
					prevStartDay = game.startDay
				}
				when {
					game.startDay.isEqual(today) -> todayGames.add(game)
					game.startDay.isEqual(yesterday) -> yesterdayGames.add(game)
					game.startDay.isBefore(today) -> earlierDayGames[game.startDay]?.add(game)
					else -> laterDayGames[game.startDay]?.add(game)
				}
			}
		}

		// The ordering from the view model sorts games within each section; the sections
		// themselves follow the fixed order below.
		val gameOrder = viewModel.getGameOrder()
		val grouped = mutableListOf<GameItem>()
		// Section order is live, today, later dates, yesterday, earlier dates, then bye teams.
		if (liveGames.isNotEmpty()) {
			grouped.add(HeaderItem(getString(R.string.live_now)))
			grouped.addAll(liveGames.sortedWith(gameOrder))
		}
		if (todayGames.isNotEmpty()) {
			grouped.add(HeaderItem(todayGames.first().startDay))
			grouped.addAll(todayGames.sortedWith(gameOrder))
		}
		if (laterDayGames.isNotEmpty()) {
			// Later dates run ascending, so the nearest date comes first; earlier dates below run
			// descending, so the most recent comes first.
			for (key in laterDayGames.keys.sortedWith(FutureDateComparator())) {
				grouped.add(HeaderItem(key))
				grouped.addAll(laterDayGames[key]!!.sortedWith(gameOrder))
			}
		}
		if (yesterdayGames.isNotEmpty()) {
			grouped.add(HeaderItem(LocalDate.now().minusDays(1)))
			grouped.addAll(yesterdayGames.sortedWith(gameOrder))
		}
		if (earlierDayGames.isNotEmpty()) {
			for (key in earlierDayGames.keys.sortedWith(PastDateComparator())) {
				grouped.add(HeaderItem(key))
				grouped.addAll(earlierDayGames[key]!!.sortedWith(gameOrder))
			}
		}
		if (byeTeams != null && byeTeams.isNotEmpty()) {
			grouped.add(ByeTeamsItem(byeTeams))
		}
		submitItems(grouped)
		// Without scrollToTop the current scroll position is kept across refreshes.
		if (scrollToTop) {
			layoutManager.scrollToPositionWithOffset(0, 0)
		}
	}

	/**
	 * Each season phase gets one header, placed before the first game of that phase, so the order
	 * of the games decides where headers fall. A bye row goes before the game whose week string is
	 * one past the bye. For example, bye week 7 puts the row before the game labelled "Week 8". A
	 * bye week of 0 or less adds no row.
	 */
	private fun showTeamSchedule(games: List<Game>, team: Team, scrollToTop: Boolean) {
		selectedTeam = team
		val grouped = mutableListOf<GameItem>()
		var didPreseason = false
		var didRegular = false
		var didPost = false
		val teamByeWeek = viewModel.getByeWeek(team)
		for (game in games) {
			when {
				!didPreseason && game.isPreseason -> {
					grouped.add(HeaderItem("Preseason"))
					didPreseason = true
				}
				!didRegular && game.isRegularSeason -> {
					grouped.add(HeaderItem("Regular Season"))
					didRegular = true
				}
				!didPost && game.isPostSeason -> {
					grouped.add(HeaderItem("Post Season"))
					didPost = true
				}
			}
			if (teamByeWeek > 0 && "Week ${teamByeWeek + 1}" == game.week)
				grouped.add(TeamByeItem(teamByeWeek))
			grouped.add(game)
		}
		// Both callers pass no margin, so the decoration margin is 0 on every submit.
		submitItems(grouped, addMargin = false)
		// A team schedule scrolls to its first unplayed game instead of the top.
		if (scrollToTop) scrollToFirstIncompleteGame()
	}

	/**
	 * Shows either the empty message or the list. The message names the filters when the view
	 * model has any active.
	 */
	private fun updateEmptyState() {
		if (!isViewActive) return
		binding.emptyView.visibility = if (gameItems.isEmpty()) { View.VISIBLE } else { View.GONE }
		binding.gameList.visibility = if (gameItems.isEmpty()) { View.GONE } else { View.VISIBLE }
		if (gameItems.isEmpty()) {
			binding.emptyView.text = if (viewModel.hasFilters()) {
				getString(R.string.game_list_empty_for_filter)
			} else {
				getString(R.string.game_list_empty)
			}
		}
	}

	/**
	 * This listener callback removes the ad slots only when some exist. post defers the change to
	 * the list's message queue instead of running it inside the callback.
	 */
	override fun onReady() {
		if (!isViewActive) return
		if (gameItems.any { it is AdSlotItem })
			binding.gameList.post(::removeAdSlotsAndRefresh)
	}

	/**
	 * Posted so the slot insertion runs after the callback returns.
	 */
	override fun onClosed() {
		if (!isViewActive) return
		binding.gameList.post(::insertAdSlotsIfMissing)
	}

	/**
	 * Checks again because the posted runnable may run after the view is gone. Slots are added
	 * only when none exist, so repeated close callbacks never duplicate them.
	 */
	private fun insertAdSlotsIfMissing() {
		if (!isViewActive) return
		if (gameItems.none { it is AdSlotItem }) {
			gameItems = insertAdSlots(gameItems)
		}
		binding.gameList.adapter?.notifyDataSetChanged()
	}

	private fun removeAdSlotsAndRefresh() {
		gameItems = removeAdSlots(gameItems)
		binding.gameList.adapter?.notifyDataSetChanged()
	}

	/**
	 * Handed to StickyLayoutManager as its item source. It returns the current reference, so
	 * header lookup always sees the latest list.
	 */
	fun currentItems(): List<GameItem> {
		return gameItems
	}

	/**************************** Helpers ****************************/

	private fun onGameClicked(game: Game, view: View) {
		// Ignored while detached, because activity is then null.
		activity?.let {
			GameActivity.startGameForResult(game.id, it)
		}
	}

	private fun refreshAdapter() {
		if (!isViewActive) return
		binding.gameList.adapter?.notifyDataSetChanged()
	}

	/**
	 * Works on a copy; the list passed in is left unchanged.
	 */
	private fun removeAdSlots(oldList: List<GameItem>): MutableList<GameItem> {
		return oldList.toMutableList().apply {
			removeAll { it is AdSlotItem }
		}
	}

	/**
	 * allItems is mutated by the spacer and banner inserts and may itself become gameItems.
	 */
	private fun submitItems(allItems: MutableList<GameItem>, addMargin: Boolean = false) {
		if (!isViewActive) return

		// Falls back to 8 pixels when there is no activity to convert dp.
		val header4dp = activity?.dpToPixels(4) ?: 8
		val margin = if (addMargin) header4dp else 0
		// The old decoration is removed before the new one is added, so spacing never stacks.
		// Nothing changes while the margin stays the same.
		if (margin != decorationMargin) {
			try {
				itemDecoration?.let {
					binding.gameList.removeItemDecoration(it)
				}
				itemDecoration = EdgeSpacingDecoration(margin, header4dp)
				binding.gameList.addItemDecoration(itemDecoration!!)
			} catch (e: Exception) {
				Timber.e(e)
			}
			decorationMargin = margin
		}

		// Native ad slots take precedence; the banner row is considered only when there are no
		// native ads.
		val hasAds = allItems.isNotEmpty() && nativeAdManager.hasNativeAds
		if (allItems.isNotEmpty() && viewModel.showTeamNotification) {
			// The spacer must sit at index 0, because the banner's dismiss handler removes
			// position 0.
			allItems.add(0, SpacerItem())
		}
		// A negative position turns the banner row off. Otherwise the banner is appended only when
		// the game count exceeds it.
		val bannerPosition: Int = viewModel.getRectanglePosition()
		if (hasAds) {
			gameItems = insertAdSlots(allItems)
		} else if (bannerPosition >= 0) {
			// With position 5, six games get a banner row appended at the end, while five games
			// get none.
			if (allItems.filterIsInstance<Game>().count() > bannerPosition) {
				allItems.add(BannerAdItem())
			}
			gameItems = allItems
		} else {
			gameItems = allItems
		}
		binding.gameList.adapter?.notifyDataSetChanged()
		updateEmptyState()
	}

	/**
	 * Slots go after the 3rd, 10th, 17th game and so on, every seven games after the third.
	 * adGameCount stops a second slot when headers follow that game without raising gameCount. A
	 * non-empty list with fewer than three games gets a single slot at the end. Each slot gets the
	 * next index, starting from 0.
	 */
	private fun insertAdSlots(oldList: List<GameItem>): MutableList<GameItem> {
		// This determines where the ads are placed
		val newList = mutableListOf<GameItem>()
		var adIndex = 0
		var gameCount = 0
		var adGameCount = 0
		for (item in oldList) {
			if (item is AdSlotItem) {
				// Don't add any item from $oldList that is an ad
				continue
			}
			newList.add(item)
			if (item is Game) {
				gameCount++
			}
			val shouldAdd = when {
				adGameCount == gameCount -> false
				gameCount == 3 -> true
				gameCount > 2 -> (gameCount - 3) % 7 == 0
				else -> false
			}
			if (shouldAdd) {
				newList.add(AdSlotItem(adIndex++))
				adGameCount = gameCount
			}
		}
		// If no slot was placed, add just one AdSlotItem at the end
		if (adIndex == 0 && oldList.isNotEmpty()) {
			newList.add(AdSlotItem(adIndex++))
		}
		return newList
	}

	override fun onPause() {
		// Pending schedule work is cancelled before the fragment pauses.
		viewModel.cancelFetch()
		super.onPause()
	}

	override fun onResume() {
		viewModel.onResume()
		super.onResume()
		// Runs after super.onResume, so the toolbar is reset on every return to the screen.
		toolbarListener?.resetToolbar()
	}

	/**************************** Views ****************************/

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Registers this fragment as the listener for onReady and onClosed and gives the manager
		// the banner view.
		nativeAdManager.attach(this, binding.bannerAdView, this)
		// Items that implement StickyHeader, here HeaderItem, stay pinned while their section
		// scrolls.
		layoutManager = StickyLayoutManager(requireActivity(), this::currentItems)
		binding.gameList.layoutManager = layoutManager
		binding.gameList.adapter = GameAdapter()
		// Both collectors run only while the view is at least STARTED and restart on each return
		// to STARTED; they are launched in the repeating block, so leaving STARTED cancels them.
		viewLifecycleOwner.lifecycleScope.launch {
			viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
				viewModel.scheduleRequestFlow.onEach {
					// A schedule request only redraws the current rows; the list changes when the
					// schedule itself arrives.
					refreshAdapter()
				}.launchIn(this)

				viewModel.scheduleFlow.onEach(::scheduleUpdated)
					.launchIn(this)
			}
		}
	}

	/**
	 * getItemViewType maps the item class to a Types ordinal, and onCreateViewHolder maps that
	 * ordinal to a layout. onBindViewHolder then dispatches on the inflated root view's class, so
	 * each layout's root must match its item type.
	 */
	inner class GameAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

		override fun getItemViewType(position: Int): Int {
			return when (gameItems[position]) {
				is AdSlotItem -> {
					// An ad slot's layout follows the network reported by the manager, with the
					// generic ad layout for any other network or none.
					when (nativeAdManager.adInfo?.adType) {
						Native.AdMob -> Types.AdMob
						Native.MoPub -> Types.MoPub
						Native.Verizon -> Types.Verizon
						else -> Types.Ad
					}
				}
				is HeaderItem -> Types.Header
				is ByeTeamsItem -> Types.Bye
				is TeamByeItem -> Types.TeamBye
				is SpacerItem -> Types.TeamBanner
				is BannerAdItem -> Types.BannerAd
				else -> Types.Game
			}.ordinal
		}

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
			val id = when (viewType) {
				Types.Header.ordinal -> R.layout.view_game_list_header
				Types.Ad.ordinal -> R.layout.view_ad_native
				Types.MoPub.ordinal -> R.layout.view_ad_mopub_container
				Types.AdMob.ordinal -> R.layout.view_ad_native_admob
				Types.Verizon.ordinal -> R.layout.view_ad_native_verizon
				Types.Facebook.ordinal -> R.layout.view_ad_native_facebook
				Types.Bye.ordinal -> R.layout.view_bye_teams
				Types.TeamBye.ordinal -> R.layout.view_list_team_bye
				Types.TeamBanner.ordinal -> R.layout.view_team_notification_banner
				Types.BannerAd.ordinal -> R.layout.view_ad_banner
				else -> R.layout.view_game
			}
			val v = LayoutInflater.from(requireActivity())
				.inflate(id, parent, false)
			return ItemViewHolder(v)
		}

		override fun getItemCount() = gameItems.size

		override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
			// The casts rely on getItemViewType having chosen the matching layout for this
			// position.
			when (val itemView = holder.itemView) {
				is GameListHeaderView -> {
					val item = gameItems[position] as HeaderItem
					itemView.setLeftText(item.text)
				}
				is GameView -> {
					val game = gameItems[position] as Game
					itemView.setGame(game, selectedTeam)
					// The listener is set on every bind, so it always captures the game now shown
					// at this position.
					itemView.setOnDebouncedClickListener({ view ->
						onGameClicked(game, view)
					})
				}
				is ByeTeamsView -> {
					val item = gameItems[position] as ByeTeamsItem
					itemView.showTeams(item.byeTeamIds)
				}
				is TeamByeView -> {
					// Team bye rows are built only by showTeamSchedule, where selectedTeam is set.
					if (selectedTeam != null) {
						val item = gameItems[position] as TeamByeItem
						itemView.setWeek(item.byeWeek)
					}
				}
				is TeamNotificationBannerView -> {
					// Whatever the choice, the banner is dismissed in the view model. Row 0, the
					// spacer, is then dropped, and only that removal is notified so the other rows
					// stay bound.
					itemView.listener = object : TeamNotificationBannerView.Listener {
						override fun onChoice(isMyTeamsTapped: Boolean) {
							if (isMyTeamsTapped) {
								activity?.startActivity(
									Intent(itemView.context, TeamListActivity::class.java)
								)
							}
							viewModel.dismissBanner()
							// Remove item from array
							gameItems = gameItems.toMutableList().apply {
								removeAt(0)
							}
							notifyItemRemoved(0)
						}
					}
				}
				is BannerAdContainer -> {
					// The banner manager is started on every bind of this row.
					itemView.bannerAdManager.start(
						this@GameListFragment,
						BannerAdManager.AdType.BannerAndRectangle
					)
				}
				is NativeAdContainer<*> -> {
					// The slot's index tells the manager which of its native ads to show in this
					// view.
					nativeAdManager.bindNativeView(itemView, (gameItems[position] as AdSlotItem).index)
				}
			}
		}

		inner class ItemViewHolder(v: View) : RecyclerView.ViewHolder(v)
	}

	inner class SpacerItem : GameItem

	inner class BannerAdItem : GameItem

	/**
	 * index counts the slots in list order, starting from 0.
	 */
	inner class AdSlotItem(
		val index: Int
	) : GameItem

	inner class ByeTeamsItem(
		val byeTeamIds: List<Int>
	) : GameItem

	inner class HeaderItem(val text: String) : GameItem, StickyHeader {
		/**
		 * Formats the date with the fragment's context; requireContext throws if the fragment is
		 * detached.
		 */
		constructor(date: LocalDate) : this(date.formatDayOrDate(requireContext()))
	}

	inner class TeamByeItem(val byeWeek: Int) : GameItem

	/**
	 * Ordinals serve as the adapter's view type ids, and both adapter methods map them through
	 * this enum.
	 */
	enum class Types {
		Header,
		Bye,
		TeamBye,
		Game,
		TeamBanner,
		Ad,
		AdMob,
		MoPub,
		Facebook,
		Verizon,
		BannerAd
	}

	/**
	 * Ascending order, nearest future date first.
	 */
	private class FutureDateComparator : Comparator<LocalDate> {
		override fun compare(o1: LocalDate, o2: LocalDate): Int {
			return o1.compareTo(o2)
		}
	}

	/**
	 * Reversed order, most recent past date first.
	 */
	private class PastDateComparator : Comparator<LocalDate> {
		override fun compare(o1: LocalDate, o2: LocalDate): Int {
			return o2.compareTo(o1)
		}
	}
}
