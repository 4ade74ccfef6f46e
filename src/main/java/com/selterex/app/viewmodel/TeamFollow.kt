/*
 * Lets any TeamRepoProvider read, observe and flip a team's favorite flag through its teamRepo.
 */
package com.selterex.app.viewmodel

import com.selterex.library.base.model.Team
import kotlinx.coroutines.flow.Flow

fun TeamRepoProvider.isFollowed(team: Team): Boolean = teamRepo.isFavoriteTeam(team)

fun TeamRepoProvider.observeTeam(team: Team): Flow<Team> =
    teamRepo.teamUpdated(team.id)

/**
 * Reads the current flag first, then writes its opposite.
 */
fun TeamRepoProvider.toggleFollow(team: Team) =
    teamRepo.updateTeamFavorite(team, !isFollowed(team))
