/*
 * Final tie-breaker in the filter ordering: when the wrapped comparator ties, items sort
 * alphabetically by full or short team name, chosen by the showLongTeamNames preference.
 */
package com.selterex.app.viewmodel

class NameComparator<T: DraftFilterViewModel.DraftFilterItem>(
    private val comparator: Comparator<T>,
    private val model: DraftFilterViewModel
) : Comparator<T> {

    override fun compare(p0: T, p1: T): Int {
        val comparedSuper = comparator.compare(p0, p1)

        return if (comparedSuper == 0)
            compareValues(
                if (model.prefs.showLongTeamNames) p0.team.fullName else p0.team.name,
                if (model.prefs.showLongTeamNames) p1.team.fullName else p1.team.name
            ) else comparedSuper
    }
}
