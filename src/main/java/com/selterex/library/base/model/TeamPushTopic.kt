package com.selterex.library.base.model

/** Push topics about a team; the topic is the key followed by the team id. */
enum class TeamPushTopic(val key: String) {
    Favorite("team_favorite_")
}
