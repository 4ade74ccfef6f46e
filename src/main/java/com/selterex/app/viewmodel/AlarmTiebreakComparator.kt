/*
 * Orders elements first by the wrapped comparator and, on a tie, puts a `Team` with an alarm
 * before one without.
 */
package com.selterex.app.viewmodel

import com.selterex.library.base.model.Team

class AlarmTiebreakComparator<T>(private val comparator: Comparator<T>, private val model: TeamListViewModel) : Comparator<T> {

    override fun compare(a: T, b: T): Int = comparator.compare(a, b).let { comparison -> if (comparison == 0)  compareValues(model.hasAlarm(b as Team), model.hasAlarm(a as Team)) else comparison }
}
