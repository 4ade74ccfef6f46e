/*
 * Resolves a row's team through the given repository, passing its possibly null teamId.
 */
@file:JvmName("StatRowKt")

package com.selterex.library.base.model.stats

import com.selterex.library.base.model.Team
import com.selterex.library.base.repository.TeamRepo

fun StatRow.team(teamRepo: TeamRepo): Team? = teamRepo.getTeamById(teamId)
