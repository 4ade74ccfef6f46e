/*
 * Carries one game list with its title, optional team, bye teams and display flags.
 */
package com.selterex.library.base.model

data class Schedule(
    val games: List<Game>,
    val scrollToTop: Boolean,
    val title: CharSequence,
    val team: Team? = null,
    val byeTeamIds: List<Int>? = null,
    val hideDateNavigation: Boolean = false
)
