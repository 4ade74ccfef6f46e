/*
 * Tie-breaker that acts only when the wrapped comparator ties, and then sorts favorite teams
 * before the rest; the arguments are swapped so that true comes first.
 */
package com.selterex.app.viewmodel

class FilterStateComparator<T: DraftFilterViewModel.DraftFilterItem>(
    private val comparator: Comparator<T>,
    private val model: DraftFilterViewModel
) : Comparator<T> {

    override fun compare(p0: T, p1: T): Int {
        val comparedSuper = comparator.compare(p0, p1)

        return if (comparedSuper == 0)
            compareValues(
                model.teamRepo.isFavoriteTeam(p1.team),
                model.teamRepo.isFavoriteTeam(p0.team)
            ) else comparedSuper
    }
}
