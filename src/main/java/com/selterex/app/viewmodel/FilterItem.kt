/*
 * Models filter-list rows as either a plain header or a selectable option that carries the
 * GameFilter it applies. The Factory builds options from a conference, division or team.
 */
package com.selterex.app.viewmodel

import com.selterex.library.base.model.Conference
import com.selterex.library.base.model.Division
import com.selterex.library.base.model.GameFilter
import com.selterex.library.base.model.Team

sealed class FilterItem {
    class Header(val label: String) : FilterItem()

    /**
     * selected is a var, so a row's checked state can change in place after the option is built.
     */
    class FilterOption(val gameFilter: GameFilter, val label: String, var selected: Boolean) :
        FilterItem() {
        companion object Factory {
            fun fromConference(conference: Conference, selected: Boolean) =
                FilterOption(GameFilter.from(conference), conference.name, selected)

            fun fromDivision(division: Division, selected: Boolean) =
                FilterOption(GameFilter.from(division), division.name, selected)

            fun fromTeam(team: Team, label: String, selected: Boolean) =
                FilterOption(GameFilter.from(team), label, selected)
        }
    }
}
