/*
 * Game is a Moshi-generated data model for one game, decoded from short JSON keys and extended
 * with derived properties for status, season phase, live data, available detail sections and
 * display text. The live status object is chosen by league. Football and baseball each use their
 * own live object, and every other league uses the generic one. Status text comes from a string
 * resource picked by statusKey unless scores are hidden, and finished baseball games can add an
 * inning count. The boxscore, preview and plays fields are mutable, so detail can be attached
 * after decoding.
 */
package com.selterex.library.base.model

import android.content.Context
import com.selterex.library.base.model.baseball.BaseballLiveStatus
import com.selterex.library.base.model.football.FootballLiveStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime
import org.joda.time.LocalDate
import com.sports.schedules.football.nfl.R

/**
 * Every field has a default, so decoding still succeeds when a key is absent; a missing gst falls
 * back to the current time at construction.
 */
@JsonClass(generateAdapter = true)
data class Game(
  @Json(name = "id") val id: Int = 0,
  @Json(name = "dt") val dt: String? = null,
  @Json(name = "lid") val leagueId: Int = 0,
  @Json(name = "hid") val homeId: Int = 0,
  @Json(name = "aid") val awayId: Int = 0,
  @Json(name = "gst") val start: DateTime = DateTime.now(),
  @Json(name = "st") val status: GameStatus = GameStatus.scheduled,
  @Json(name = "stk") val statusKey: String? = null,
  @Json(name = "cga") val closeGameNotified: Boolean = false,
  @Json(name = "hs") val homeScore: Int = 0,
  @Json(name = "as") val awayScore: Int = 0,
  @Json(name = "gt") val gameType: GameType = GameType.regular,
  @Json(name = "gs") val gameSeries: String? = null,
  @Json(name = "sd") val stadium: String? = null,
  @Json(name = "bw") val bowl: String? = null,
  @Json(name = "tv") val tv: String? = null,
  @Json(name = "rd") val radio: String? = null,
  @Json(name = "rh") val homeRecord: String? = null,
  @Json(name = "ra") val awayRecord: String? = null,
  @Json(name = "cp") val currentPeriod: Int? = null,
  @Json(name = "wk") val week: String? = null,
  @Json(name = "o") val odds: Odds? = null,
  @Json(name = "ad") val availableData: List<String>? = null,
  @Json(name = "lp") val listPreview: ListPreview? = null,
  @Json(name = "lv") val live: LiveStatus? = null,
  @Json(name = "lc") val listComplete: ListComplete? = null,
  @Json(name = "fblv") val footballLive: FootballLiveStatus? = null,
  @Json(name = "bblv") val baseballLive: BaseballLiveStatus? = null,
  @Json(name = "bx") var boxscore: Boxscore? = null,
  @Json(name = "pre") var preview: Preview? = null,
  @Json(name = "pl") var plays: GamePlays? = null,
  @Json(name = "tu") val ticketUrl: String? = null,
  @Json(name = "ud") val updated: String? = null,
  @Json(name = "gn") val gameNumber: Int? = null
) : Alarmable, GameItem {

  override val alarmId: String get() = Alarmable.compoundIdFor(this)

  val startDay: LocalDate get() = start.toLocalDate()

  /** Returns true if the start time is only a placeholder (time to be determined). */
  val isTimeTBD: Boolean get() = start.secondOfMinute == 22

  val weekDisplay: String
    get() = week?.let {
      // substring(10) drops the first ten characters, so "Preseason Week 2" becomes "Week 2"; a
      // null week yields an empty string.
      if (week.startsWith("Preseason")) week.substring(10) else week
    }.orEmpty()

  fun statusDisplay(ctx: Context, hideScores: Boolean): String {
    var statusString = ctx.getString(statusStringResource(hideScores))
    // For a completed baseball game with visible scores, a period other than 9 is appended, so
    // currentPeriod 11 gives the final label followed by "/11"; a null period is treated as 9 and
    // adds nothing.
    if (League.isBaseball(leagueId)
      && isComplete
      && !hideScores
      && (currentPeriod ?: 9) != 9)
      statusString += "/${currentPeriod}"
    return statusString
  }

  val isPreseason get() = gameType == GameType.preseason

  val isPostSeason get() = gameType == GameType.postseason

  // Any game type other than preseason and postseason counts as regular season.
  val isRegularSeason get() = !isPreseason && !isPostSeason

  val isScheduled get() = status == GameStatus.scheduled

  // Depends only on whether the league's live object is present, not on status.
  val isLive get() = liveBase != null

  val isComplete get() = status == GameStatus.completed

  val isCancelled get() = status == GameStatus.cancelled

  val isCancelledOrPostponed get() = isCancelled || isPostponed

  val isCompleteOrCancelled get() = isComplete || isCancelledOrPostponed

  val isPostponed get() = status == GameStatus.postponed

  // Compares against the device clock, so this can be true while status is still scheduled.
  val hasStarted get() = start.isBeforeNow

  val isDelayed get() = status == GameStatus.delayed

  val isSuspended get() = status == GameStatus.suspended

  val isFinalOvertime get() = !League.isBaseball(leagueId) && statusKey == "final_ot"

  val isFinalShootOut get() = League.isHockey(leagueId) && statusKey == "final_so"

  // A null gameNumber counts as 0, so only numbers of 2 and up mark a second game.
  val isGame2 get() = (gameNumber ?: 0) > 1

  val liveBase: LiveStatus? get() = when {
    League.isFootball(leagueId) -> footballLive
    League.isBaseball(leagueId) -> baseballLive
    else -> live
  }

  val availablePreview get() = availableData?.contains(DATA_PREVIEW) == true

  val availablePlays get() = availableData?.contains(DATA_PLAYS) == true

  val availableBoxscore get() = availableData?.contains(DATA_BOXSCORE) == true

  // A tie, including an unplayed 0–0 game, yields null.
  val winningTeamId get() = when {
    homeScore > awayScore -> homeId
    awayScore > homeScore -> awayId
    else -> null
  }

  // Null and empty strings both count as no TV listing.
  val hasTV get() = (tv?.length ?: 0) > 0

  val hasRadio get() = (radio?.length ?: 0) > 0

  val hasOdds get() = odds?.hasOdds(leagueId) == true

  val hasShownCloseGameNotification get() = closeGameNotified

  // Hidden scores always use the plain status label, even when statusKey is final_ot or final_so;
  // otherwise the known final keys override the label.
  private fun statusStringResource(hideScores: Boolean) = when {
    hideScores -> status.label
    statusKey == "final" -> R.string.game_status_final
    statusKey == "final_ot" -> R.string.game_status_final_ot
    statusKey == "final_so" -> R.string.game_status_final_so
    else -> status.label
  }

  companion object {
    /**
     * Codes looked up in availableData to tell which detail sections the server can supply.
     */
    const val DATA_BOXSCORE = "b"
    const val DATA_PLAYS = "p"
    const val DATA_PREVIEW = "m"
  }
}
