package com.selterex.library.base.model

/** A game's place in the season ("gt"). */
enum class GameType {
    regular,
    preseason,
    postseason
}
