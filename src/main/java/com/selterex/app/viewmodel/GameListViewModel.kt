/*
 * Builds the game list's Schedule from cached repository data and publishes it through
 * scheduleFlow, picking one of three views: a single filtered team, a plain week, or a week
 * narrowed by filters. Repository flows collected in init rebuild or re-request the schedule, and
 * connectivity changes trigger a network fetch. onResume starts a polling loop that fetches on a
 * variable interval, and cancelFetch stops it. A chain of wrapped comparators, exposed by
 * getGameOrder, gives games a total order.
 */
package com.selterex.app.viewmodel

import android.text.SpannableString
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selterex.app.SportsApp
import com.selterex.app.prefs.AppSettings
import com.selterex.library.base.model.CollegeDivision
import com.selterex.library.base.model.Game
import com.selterex.library.base.model.GameFilter
import com.selterex.library.base.model.GameFilterType
import com.selterex.library.base.model.League
import com.selterex.library.base.model.Schedule
import com.selterex.library.base.model.Team
import com.selterex.library.base.network.ConnectivityState
import com.selterex.library.base.repository.AlarmRepo
import com.selterex.library.base.repository.GameFilterRepo
import com.selterex.library.base.repository.GameRepo
import com.selterex.library.base.repository.HierarchyRepo
import com.selterex.library.base.repository.StandingsRepo
import com.selterex.library.base.repository.TeamRepo
import com.selterex.app.global.LeagueCode
import app.util.text.setRelativeSize
import timber.log.Timber
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.LocalDate

class GameListViewModel(
    private val app: SportsApp,
    private val gameRepo: GameRepo,
    private val gameFilterRepo: GameFilterRepo,
    private val teamRepo: TeamRepo,
    private val leagueRepo: HierarchyRepo,
    private val standingsRepo: StandingsRepo,
    private val alarmRepo: AlarmRepo,
    connectivityState: ConnectivityState,
    private val prefs: AppSettings,
) : ViewModel() {

    private var refreshJob: Job? = null
    /**
     * Default polling gap of 3 * 60 * 1000 = 180000 ms, used when no known date is near.
     */
    private val refreshIntervalMs: Long = 3L * 60 * 1000L
    private var started = false

    /**
     * Declared before scheduleState because scheduleFor reads periodLabel while scheduleState is
     * being initialised.
     */
    private var periodLabel: String = gameRepo.getWeekNameForDate(LocalDate.now())
    private var periodStart: LocalDate = gameRepo.nextGameDate(LocalDate.now())
    private var interval: CalendarInterval = CalendarInterval.Day

    private enum class CalendarInterval { Day, Month }

    private fun onConnected(connected: Boolean) {
        if (connected) fetchSchedule()
    }

    /**
     * The first value is built during construction, using whatever the repositories hold at that
     * moment.
     */
    private val scheduleState = MutableStateFlow(scheduleFor(live = true))
    val scheduleFlow = scheduleState.asStateFlow()

    private val filterUpdates = MutableSharedFlow<String>()
    private val filterUpdateFlow = filterUpdates.asSharedFlow()

    private val scheduleRequests = MutableSharedFlow<Unit>()
    val scheduleRequestFlow = scheduleRequests.asSharedFlow()

    private var weekDates: List<DateTime> = emptyList()

    /**
     * Each wrapper consults its base first and breaks ties only on its own key. The resulting
     * precedence is: not cancelled or postponed first, then not complete, then favorites, then
     * earlier start, then games with a notification, and finally lower id.
     */
    private val gameOrder: Comparator<Game> = GameIdComparator(
        AlarmComparator(
            StartTimeComparator(
                FavoriteTeamComparator(
                    CompletedLastComparator(CancelledLastComparator<Game>()),
                    this,
                )
            ),
            this,
        )
    )

    init {
        // These collectors live as long as viewModelScope. A cache update republishes without
        // scrolling. Team and alarm changes only emit on scheduleRequestFlow, and because the flow
        // has no replay, an emit with no subscriber is dropped.
        viewModelScope.launch { connectivityState.connectivityState.collect { onConnected(it) } }
        viewModelScope.launch { gameRepo.updates.collect { publishCachedSchedule() } }
        viewModelScope.launch { gameFilterRepo.filterChanges.collect { onFilterUpdated() } }
        viewModelScope.launch { teamRepo.teamUpdates.collect { scheduleRequests.emit(Unit) } }
        viewModelScope.launch { alarmRepo.alarmsFlow.collect { scheduleRequests.emit(Unit) } }
    }

    fun getGameOrder() = gameOrder

    /**
     * A null filter list counts as no filters.
     */
    fun hasFilters(): Boolean = gameFilterRepo.filters?.isNotEmpty() == true

    fun getRectanglePosition(): Int = prefs.gameListRectanglePosition

    fun reloadSchedule() = publishCachedSchedule()

    fun getByeWeek(team: Team): Int = teamRepo.countConsecutiveWeeks(team)

    /**
     * The flag only picks the adjacent week through the repo. The rebuilt schedule always scrolls
     * to the top.
     */
    fun refreshSchedule(live: Boolean) {
        periodLabel = gameRepo.getAdjacentWeekName(live, periodLabel)
        scheduleState.value = scheduleFor(live = true)
    }

    private fun fetchSchedule() {
        Timber.d("fetchSchedule")
        // The fetch runs in viewModelScope rather than in refreshJob, so cancelling the loop does
        // not stop a fetch already in flight. Failures are logged and not rethrown.
        viewModelScope.launch {
            gameRepo.fetchLiveGames(LeagueCode.id)
                .onFailure { Timber.e(it) }
        }
    }

    fun dismissBanner() { prefs.showTeamNotification = false }

    fun onResume() {
        weekDates = gameRepo.availableDates
        // Keeps fetching the schedule until the job is cancelled
        refreshJob = viewModelScope.launch {
            while (true) {
                // Exits the loop once the job is cancelled. delay is also cancellable.
                ensureActive()
                fetchSchedule()
                delay(refreshInterval())
            }
        }
        // The cached schedule is republished only on the first resume, not on later ones.
        if (!started) {
            reloadSchedule()
            started = true
        }
    }

    fun cancelFetch() {
        refreshJob?.cancel()
    }

    class FavoriteTeamComparator<T : Any> constructor(
        private val base: Comparator<T>,
        private val model: GameListViewModel,
    ) : Comparator<T> {
        override fun compare(a: T, b: T): Int {
            var compare = base.compare(a, b)
            if (compare == 0) {
                val game1 = b as Game
                val game2 = a as Game
                // The arguments are swapped (b before a), so a favorite compares lower than a
                // non-favorite. For example, compareValues(false, true) = -1 when only a is a
                // favorite, which puts favorites first.
                compare = compareValues(model.teamRepo.isFavoriteGame(game1), model.teamRepo.isFavoriteGame(game2))
            }
            return compare
        }
    }

    class AlarmComparator<T : Any> constructor(
        private val base: Comparator<T>,
        private val model: GameListViewModel,
    ) : Comparator<T> {
        override fun compare(a: T, b: T): Int {
            var compare = base.compare(a, b)
            if (compare == 0) {
                val game1 = b as Game
                val game2 = a as Game
                // Same swap as in FavoriteTeamComparator, so games with a notification sort ahead
                // of those without.
                compare = compareValues(model.alarmRepo.hasNotificationFor(game1), model.alarmRepo.hasNotificationFor(game2))
            }
            return compare
        }
    }

    class StartTimeComparator<T : Any> constructor(
        private val base: Comparator<T>,
    ) : Comparator<T> {
        override fun compare(a: T, b: T): Int {
            var compare = base.compare(a, b)
            if (compare == 0) compare = compareValues((a as Game).start, (b as Game).start)
            return compare
        }
    }

    class CancelledLastComparator<T : Any> : Comparator<T> {
        override fun compare(a: T, b: T): Int {
            // false sorts before true, so cancelled or postponed games go last. Every other
            // comparator defers to this one first.
            return compareValues((a as Game).isCancelledOrPostponed, (b as Game).isCancelledOrPostponed)
        }
    }

    class CompletedLastComparator<T : Any> constructor(
        private val base: Comparator<T>,
    ) : Comparator<T> {
        override fun compare(a: T, b: T): Int {
            var compare = base.compare(a, b)
            if (compare == 0) compare = compareValues((a as Game).isComplete, (b as Game).isComplete)
            return compare
        }
    }

    class GameIdComparator<T : Any> constructor(
        private val base: Comparator<T>,
    ) : Comparator<T> {
        override fun compare(a: T, b: T): Int {
            var compare = base.compare(a, b)
            if (compare == 0) compare = compareValues((a as Game).id, (b as Game).id)
            return compare
        }
    }

    val showTeamNotification: Boolean
        get() = prefs.showTeamNotification

    // --- Private Methods ---

    private fun scheduleFor(live: Boolean) =
        buildSchedule(live, gameFilterRepo.getTeamFilter())

    /**
     * scrollToTop follows live: publishCachedSchedule passes false so the list keeps its position,
     * while filter changes and week navigation pass true.
     */
    private fun buildSchedule(live: Boolean, team: Team?) =
        if (team != null) Schedule(
            games = gameRepo.getGamesForTeam(team.id),
            scrollToTop = live,
            title = if (prefs.showLongTeamNames) team.fullName else team.name,
            team = team,
            hideDateNavigation = true,
        )
        else if (gameFilterRepo.filters.isNullOrEmpty())
            /**
             * With no filters, the title is just the week label.
             */
            Schedule(
                games = gameRepo.getGamesForWeek(periodLabel),
                scrollToTop = live,
                title = periodLabel,
                byeTeamIds = filteredByeTeamIds(),
            )
        else {
            // Filtered games for the same week get a two-line title: the week label, then the
            // filter descriptions.
            Schedule(
                games = gameRepo.getGamesByFilters(gameFilterRepo.filters.orEmpty(), periodLabel),
                scrollToTop = live,
                title = buildTitle(periodLabel, describeFilters(gameFilterRepo.filters.orEmpty())),
                byeTeamIds = filteredByeTeamIds(),
            )
        }

    /**
     * Returns null when the label lacks "Week" or no team is missing that week. Without filters,
     * it returns every missing team. Otherwise it keeps a team whose conference, division or id
     * matches a filter of that kind. For example, with filters division 3 and team 12, a team with
     * divisionId 3 or id 12 stays and the rest are removed.
     */
    private fun filteredByeTeamIds(): List<Int>? {
        if ("Week" !in periodLabel) return null
        val teamIds = teamRepo.getTeamIdsNotInWeek(periodLabel).toMutableList()
        if (teamIds.isEmpty()) return null
        if (gameFilterRepo.filters.isNullOrEmpty()) return teamIds

        val filterConfs = ArrayList<Int?>()
        val filterDivs = ArrayList<Int?>()
        val filterTeams = ArrayList<Int?>()

        val filters = gameFilterRepo.filters.orEmpty()
        filters.forEach {
            when {
                // Filters of the other types add nothing here. If only such filters exist, all
                // three lists stay empty and every found team is removed.
                it.isDivision() -> filterDivs.add(it.value)
                it.isConference() -> filterConfs.add(it.value)
                it.isTeam() -> filterTeams.add(it.value)
            }
        }

        // Iterates over a copy so ids can be removed from teamIds during the loop. Ids with no
        // team record are skipped and therefore kept.
        for (teamId in teamIds.toList()) {
            val team = teamRepo.getTeamById(teamId) ?: continue

            var isInFilter = false
            if (filterConfs.isNotEmpty() && team.conferenceId in filterConfs) isInFilter = true
            if (filterDivs.isNotEmpty() && team.divisionId in filterDivs) isInFilter = true
            if (filterTeams.isNotEmpty() && team.id in filterTeams) isInFilter = true

            if (!isInFilter) teamIds.remove(teamId)
        }

        return teamIds
    }

    /**
     * Uses the league's game update interval when any available date is within five minutes of now
     * or already past. Otherwise it polls every 180000 ms.
     */
    private fun refreshInterval(): Long =
        if (weekDates.any { it.minusMinutes(5).isBeforeNow }) League.gameUpdateInterval(LeagueCode.id)
        else refreshIntervalMs

    private fun buildTitle(header: String, detail: String): CharSequence {
        val text = SpannableString("$header\n$detail")
        // The header gets 0.9 relative size, and everything from header.length on, the newline and
        // the detail, gets 0.6.
        text.setRelativeSize(0.9f, 0, header.length)
        text.setRelativeSize(0.6f, header.length)
        return text
    }

    private fun describeFilters(filters: List<GameFilter>) = filters.map { describeFilter(it) }.joinToString(", ")

    /**
     * A team that cannot be found yields an empty string. A collegeDivision filter's value is used
     * as the ordinal into CollegeDivision.
     */
    private fun describeFilter(filter: GameFilter): String? {
        return when (filter.type) {
            GameFilterType.division -> leagueRepo.getDivisions()[filter.value]?.getDisplayName()
            GameFilterType.conference -> leagueRepo.getConferences()[filter.value]?.shortName
            GameFilterType.team -> teamRepo.getTeamById(filter.value)?.name ?: ""
            GameFilterType.collegeDivision -> enumValues<CollegeDivision>()[filter.value].getLabel()
            GameFilterType.rankings -> standingsRepo.getPollLabel()
            GameFilterType.favorites -> "Favorites"
        }
    }

    private fun onFilterUpdated() {
        Timber.d("gameFilterUpdated")
        // A filter change always resets the view to the current date's week before rebuilding.
        periodLabel = gameRepo.getWeekNameForDate(LocalDate.now())
        scheduleState.value = scheduleFor(live = true)
    }

    private fun publishCachedSchedule() {
        scheduleState.value = scheduleFor(live = false)
    }
}
