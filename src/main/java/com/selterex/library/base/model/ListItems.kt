package com.selterex.library.base.model

/** A row of the game list: a game or one of the list's own rows. */
interface GameItem

/** A row of a game's plays list. */
interface PlayItem

/** A row of a stats table; headers start a group. */
interface StatRowItem {
    val isHeader: Boolean
}

/** A row of a standings table. */
interface StandingsTableItem
