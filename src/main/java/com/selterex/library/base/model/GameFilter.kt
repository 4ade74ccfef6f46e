/*
 * Identifies a game filter as a kind plus a number whose meaning depends on the kind. The number
 * is an id for team, conference or division, an ordinal for a college division, and 0 for
 * favorites and rankings. The is* checks look only at the kind.
 */
package com.selterex.library.base.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameFilter(
        val type: GameFilterType,
        val value: Int
) {

    fun isConference(): Boolean {
        return type == GameFilterType.conference
    }

    fun isDivision(): Boolean {
        return type == GameFilterType.division
    }

    fun isTeam(): Boolean {
        return type == GameFilterType.team
    }

    fun isRankings(): Boolean {
        return type == GameFilterType.rankings
    }

    fun isFavorites(): Boolean {
        return type == GameFilterType.favorites
    }

    fun isCollegeDivision(): Boolean {
        return type == GameFilterType.collegeDivision
    }

    companion object {
        /**
         * value is fixed at 0, so any two favorites filters are equal as data class instances.
         */
        fun forFavorites(): GameFilter {
            return GameFilter(type = GameFilterType.favorites, value = 0)
        }

        fun forRanks(): GameFilter {
            return GameFilter(type = GameFilterType.rankings, value = 0)
        }

        fun from(team: Team): GameFilter {
            return GameFilter(GameFilterType.team, team.id)
        }

        fun from(conference: Conference): GameFilter {
            return GameFilter(GameFilterType.conference, conference.id)
        }

        fun from(division: Division): GameFilter {
            return GameFilter(GameFilterType.division, division.id)
        }

        /**
         * Stores the enum ordinal, so reordering the CollegeDivision constants changes the value
         * of filters that were already saved.
         */
        fun from(division: CollegeDivision): GameFilter {
            return GameFilter(GameFilterType.collegeDivision, division.ordinal)
        }
    }
}
