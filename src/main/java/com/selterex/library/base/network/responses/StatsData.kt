/*
 * Holds team and player stat tables decoded from JSON. In each table a header row opens a
 * category, and the rows after it belong to that category until the next header. The lookups
 * either filter rows by team or cut out one category sorted by a column. postProcess must run
 * after decoding to fill teamTopStats, playerTopStats and the two category lists, which stay null
 * or empty until then. Sorting parses cell text as numbers and ranks a missing or null-parsed cell
 * as 0.
 */
package com.selterex.library.base.network.responses

import com.selterex.library.base.model.stats.StatRow
import com.selterex.library.base.model.stats.TopStat
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.util.text.parseNumber
import timber.log.Timber

@JsonClass(generateAdapter = true)
data class StatsData(
  @Json(name = "dt")
  val serverDate: String? = null,
  @Json(name = "t")
  val teamStats: List<StatRow>? = null,
  @Json(name = "p")
  val playerStats: List<StatRow>? = null
) {

  /**
   * This is the fixed cap on ranked rows per leader column in parseTopStats.
   */
  @Transient
  private val maxTopStats = 5

  var teamTopStats: Map<String, List<TopStat>>? = null
  var playerTopStats: Map<String, List<TopStat>>? = null

  var teamCategories: List<String> = listOf()
  var playerCategories: List<String> = listOf()

  private fun statsForCategory(
    category: String,
    stats: List<StatRow>?,
    sortIndex: Int
  ): List<StatRow>? {
    if (stats == null) return null

    val categoryStats: MutableList<StatRow> = mutableListOf()

    var headerRow: StatRow? = null
    // The first row whose category matches becomes headerRow, and only the rows after it are
    // collected. That row needs the matching category but not isHeader. Once it is found, the next
    // row either ends the loop or is added, so later matches are ignored.
    for (stat in stats) {
      if (headerRow != null) {
        // The next header ends the requested category.
        if (stat.isHeader) break
        categoryStats.add(stat)
      }
      if (categoryStats.isEmpty()) {
        if (stat.category == category) {
          headerRow = stat
        }
      }
    }

    Timber.d("headerRow: $headerRow, category: $category, sortIndex: $sortIndex, stats: ${stats.size}")

    if (headerRow == null) return null

    // Only an explicit false selects ascending order, so a missing header or a missing flag sorts
    // descending. Descending order compares other against this, so rows with values 3, 9 and 5
    // come out as 9, 5, 3.
    if (headerRow?.headers?.get(sortIndex)?.isDescending != false) {
      if (categoryStats.size > 1) {
        categoryStats.sortWith { thisRow, otherRow ->
          compareValues(
            otherRow.values?.get(sortIndex)?.parseNumber() ?: 0f,
            thisRow.values?.get(sortIndex)?.parseNumber() ?: 0f
          )
        }
      }
    } else {
      if (categoryStats.size > 1) {
        categoryStats.sortWith { thisRow, otherRow ->
          compareValues(
            thisRow.values?.get(sortIndex)?.parseNumber() ?: 0f,
            otherRow.values?.get(sortIndex)?.parseNumber() ?: 0f
          )
        }
      }
    }

    // The header goes back on top after sorting, and the cap counts it. With leaderResultsToShow
    // at 3 and five data rows, the result is the header plus the top two rows, returned as a view
    // of categoryStats.
    headerRow?.apply { categoryStats.add(0, this) }
    headerRow?.apply {
      leaderResultsToShow?.also { cap ->
        if (categoryStats.size > cap) return categoryStats.subList(0, cap)
      }
    }
    return categoryStats
  }

  fun playerStatsForCategory(category: String, sortIndex: Int): List<StatRow>? {
    return statsForCategory(category, playerStats, sortIndex)
  }

  fun playerStatsForTeam(teamId: Int): List<StatRow>? {
    if (playerStats == null) return null
    // Header rows are kept even when none of their category's rows belong to the team, so the
    // result keeps the category layout.
    return playerStats.fold(mutableListOf()) { aggregate, stat ->
      if (stat.player?.teamId == teamId || stat.isHeader) {
        aggregate.add(stat)
      }
      aggregate
    }
  }

  // Groups rows under their header row, then ranks the top rows for each leader stat column.
  private fun parseTopStats(
    stats: List<StatRow>,
    categoryList: MutableList<String>
  ): MutableMap<String, List<TopStat>> {
    var lastHeader: StatRow? = null
    val topStatsMap: MutableMap<StatRow, MutableList<StatRow>> = mutableMapOf()
    // Rows before the first header have no lastHeader and are dropped. Every header's category is
    // listed, even one with no rows.
    stats.forEach {
      when {
        it.isHeader -> {
          lastHeader = it
          categoryList.add(it.category ?: "")
          topStatsMap[it] = mutableListOf()
        }
        else -> {
          lastHeader?.apply {
            topStatsMap[this]?.add(it)
          }
        }
      }
    }

    val retMap = mutableMapOf<String, List<TopStat>>()
    topStatsMap.forEach {
      // A header whose headers is null adds no entry to the result, though its category is still
      // in categoryList.
      it.key.headers?.apply {
        val categoryStats = mutableListOf<TopStat>()
        it.key.apply {
          val sortedStats = it.value
          // At most maxTopStats rows: 8 rows give 5, and 3 rows give 3.
          val max = if (maxTopStats < sortedStats.size) maxTopStats else sortedStats.size
          indices.forEach { index ->
            if (get(index).isLeaderStat) {
              val rankedList = if (get(index).isDescending) {
                // A rank 0 entry pointing at the header row opens each leader column's ranking,
                // and the sorted rows follow it with ranks 1 to max.
                categoryStats.add(TopStat(this, index, 0))
                sortedStats.sortedWith { thisRow, otherRow ->
                  compareValues(
                    otherRow.values?.get(index)?.parseNumber() ?: 0f,
                    thisRow.values?.get(index)?.parseNumber() ?: 0f
                  )
                }.subList(0, max)
              } else {
                categoryStats.add(TopStat(this, index, 0))
                sortedStats.sortedWith { thisRow, otherRow ->
                  compareValues(
                    thisRow.values?.get(index)?.parseNumber() ?: 0f,
                    otherRow.values?.get(index)?.parseNumber() ?: 0f
                  )
                }.subList(0, max)
              }
              rankedList.forEachIndexed { i, statRow ->
                categoryStats.add(TopStat(statRow, index, i + 1))
              }
            }
          }
        }
        // Two headers with the same category, or one null and one empty category, share a key, and
        // the later header wins.
        retMap[it.key.category ?: ""] = categoryStats.toList()
      }
    }
    return retMap
  }

  fun teamStatsForTeam(teamId: Int): List<StatRow>? {
    if (teamStats == null) return null
    return teamStats.fold(mutableListOf()) { aggregate, stat ->
      if (stat.teamId == teamId || stat.isHeader) {
        aggregate.add(stat)
      }
      aggregate
    }
  }

  fun teamStatsForCategory(category: String, sortIndex: Int): List<StatRow>? {
    return statsForCategory(category, teamStats, sortIndex)
  }

  /**
   * Each call builds fresh category lists, so calling it again replaces them rather than
   * appending. If teamStats or playerStats is null, that side's properties are left as they were.
   * It returns this so it can follow decoding in one expression.
   */
  fun postProcess(): StatsData {
    teamStats?.also { stats ->
      val categoryList = mutableListOf<String>()
      teamTopStats = parseTopStats(stats, categoryList)
      teamCategories = categoryList

    }
    playerStats?.also { stats ->
      val categoryList = mutableListOf<String>()
      playerTopStats = parseTopStats(stats, categoryList)
      playerCategories = categoryList
    }
    return this
  }
}
