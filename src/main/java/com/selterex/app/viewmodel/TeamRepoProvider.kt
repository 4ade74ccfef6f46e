/*
 * Exposes a TeamRepo so the team-follow extension functions can reach it.
 */
package com.selterex.app.viewmodel

import com.selterex.library.base.repository.TeamRepo

interface TeamRepoProvider {
    val teamRepo: TeamRepo
}
