/*
 * Orders elements first by the wrapped comparator and, on a tie, by `Team.fullName` in ascending
 * order.
 */
package com.selterex.app.viewmodel

import com.selterex.library.base.model.Team

class NameTiebreakComparator<T>(private val comparator: Comparator<T>) : Comparator<T> {

    override fun compare(a: T, b: T): Int = comparator.compare(a, b).let { comparison -> if (comparison == 0)  compareValues((a as Team).fullName, (b as Team).fullName) else comparison }
}
