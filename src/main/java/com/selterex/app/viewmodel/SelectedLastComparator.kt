/*
 * Primary key: negating selected makes compareValues put selected items first.
 */
package com.selterex.app.viewmodel

class SelectedLastComparator<T: DraftFilterViewModel.DraftFilterItem> : Comparator<T> {

    override fun compare(p0: T, p1: T): Int {
        return compareValues(!p0.selected, !p1.selected)
    }
}
