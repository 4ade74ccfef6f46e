/*
 * Toggles membership on a copy: removes the first match if present, otherwise appends.
 */
package com.selterex.app.binding2

fun <T> List<T>.toggleElement(element: T): List<T> {
    val l: MutableList<T> = toMutableList()
    if (l.contains(element))
        l.remove(element)
    else
        l.add(element)
    return l
}
