/*
 * Describes a league parsed from JSON with short keys, and its companion maps numeric league ids
 * to sports and period wording. Every id check compares a nullable id against the constants, so a
 * null id matches none of them. periodFull and periodOrdinal both ask regularPeriods whether a
 * period is regular or extra, then build the label with withOrdinal; periodName gives the unit for
 * regular periods.
 */
package com.selterex.library.base.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.util.text.withOrdinal
import org.joda.time.LocalDate

@JsonClass(generateAdapter = true)
data class League(
  @Json(name = "id")      val id: Int,
  @Json(name = "n")       val name: String,
  @Json(name = "sn")      val shortName: String,
  @Json(name = "s")       val season: String,
  @Json(name = "sp")      val sport: Sport,
  @Json(name = "pre")     val preSeasonStart: LocalDate,
  @Json(name = "reg")     val regularSeasonStart: LocalDate,
  @Json(name = "psts")    val postSeasonStart: LocalDate,
  @Json(name = "pste")    val postSeasonEnd: LocalDate,
  @Json(name = "tu")      val ticketUrl: String?
) {
    companion object {
        const val NBA     = 1 // National Basketball Association
        const val CBB     = 9
        const val CFB     = 8
        const val NFL     = 3
        const val WCBB    = 10 // Womens College Basketball
        const val WNBA    = 11
        const val NHL     = 5  // National Hockey League
        const val MLB     = 6  // Baseball

        /**
         * isBaseball and isMLB test the same id, as do isHockey and isNHL.
         */
        fun isBaseball(leagueId: Int?):     Boolean = leagueId == MLB
        fun isCBB(leagueId: Int?):          Boolean = leagueId == CBB
        fun isCFB(leagueId: Int?):          Boolean = leagueId == CFB
        fun isHockey(leagueId: Int?):       Boolean = leagueId == NHL
        fun isMLB(leagueId: Int?):          Boolean = leagueId == MLB
        fun isNBA(leagueId: Int?):          Boolean = leagueId == NBA
        fun isNFL(leagueId: Int?):          Boolean = leagueId == NFL
        fun isNHL(leagueId: Int?):          Boolean = leagueId == NHL
        fun isWCBB(leagueId: Int?):         Boolean = leagueId == WCBB
        fun isWNBA(leagueId: Int?):         Boolean = leagueId == WNBA

        /**
         * contains compares by equality, so a null or unlisted id is in none of these groups.
         */
        private val footballLeagues = arrayOf(NFL, CFB)
        fun isFootball(leagueId: Int?): Boolean = footballLeagues.contains(leagueId)

        private val basketballLeagues = arrayOf(NBA, CBB, WCBB, WNBA)
        fun isBasketball(leagueId: Int?): Boolean = basketballLeagues.contains(leagueId)

        private val collegeLeagues = arrayOf(CFB, CBB, WCBB)
        fun isCollege(leagueId: Int?): Boolean = collegeLeagues.contains(leagueId)

        /**
         * WCBB gets 30000, and every other id, unknown ones included, gets 15000.
         */
        fun gameUpdateInterval(leagueId: Int): Long {
            return if (isWCBB(leagueId)) 30000L else 15000L
        }

        /**
         * Baseball never takes the extra-period branch, so inning 10 is labelled with the ordinal
         * of 10 plus Inning. For NBA, with 4 regular periods, period 5 gives Overtime and period 6
         * gives the ordinal of 2 plus Overtime.
         */
        fun periodFull(period: Int?, leagueId: Int?): String {
            if (period == null || leagueId == null) return ""
            val regularPeriods = regularPeriods(leagueId)
            return if (period > regularPeriods && !isBaseball(leagueId)) {
                if (isHockey(leagueId)) {
                    // The literal 4 equals NHL's 3 regular periods plus one. Every later hockey
                    // period is labelled Shoot Out.
                    if (period == 4) "Overtime" else "Shoot Out"
                } else {
                    if (period == regularPeriods + 1) "Overtime"
                    else (period - regularPeriods).withOrdinal() + " Overtime"
                }
            } else {
                period.withOrdinal() + " " + periodName(leagueId)
            }
        }

        /**
         * Only CBB gets Half; WCBB, football and unknown ids fall through to Quarter.
         */
        fun periodName(leagueId: Int): String {
            return when  {
                isHockey(leagueId) -> "Period"
                isBaseball(leagueId) -> "Inning"
                isCBB(leagueId) -> "Half"
                else -> "Quarter"
            }
        }

        fun periodOrdinal(period: Int?, leagueId: Int?): String {
            if (period == null || leagueId == null) return ""
            val regularPeriods = regularPeriods(leagueId)
            // For NBA, period 5 gives OT and period 7 gives OT3. For NHL, period 4 gives OT
            // because the first case is checked before the hockey case, and period 5 or later
            // gives SO.
            return if (period > regularPeriods && !isBaseball(leagueId)) {
                when {
                    period == regularPeriods + 1 -> "OT"
                    isHockey(leagueId) -> "SO"
                    else -> "OT" + (period - regularPeriods)
                }
            } else {
                period.withOrdinal()
            }
        }

        /**
         * Hockey 3, baseball 9, CBB 2; every other id, unknown ones included, gets 4.
         */
        fun regularPeriods(leagueId: Int): Int {
            return when {
                isHockey(leagueId) -> 3
                isBaseball(leagueId) -> 9
                isCBB(leagueId) -> 2
                else -> 4
            }
        }

    }
}
