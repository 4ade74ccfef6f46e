/*
 * Tie-breaker that acts only when the wrapped comparator returns zero, and then puts the team
 * equal to the app's selected team ahead of the others.
 */
package com.selterex.app.viewmodel

class FavoriteTeamComparator<T: DraftFilterViewModel.DraftFilterItem>(
    private val comparator: Comparator<T>,
    private val model: DraftFilterViewModel
) : Comparator<T> {

    override fun compare(p0: T, p1: T): Int {
        val comparedSuper = comparator.compare(p0, p1)

        return if (comparedSuper == 0)
            compareValues(
                p1.team == model.app.getSelectedTeam(),
                p0.team == model.app.getSelectedTeam()
            ) else comparedSuper
    }
}
