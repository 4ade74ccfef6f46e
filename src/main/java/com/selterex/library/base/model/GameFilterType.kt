/*
 * Lists the kinds of filter that GameFilter.type can hold.
 */
package com.selterex.library.base.model

enum class GameFilterType {
    conference,
    division,
    team,
    collegeDivision,
    rankings,
    favorites
}
