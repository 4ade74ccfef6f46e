/*
 * Shows a team's favorite icon in one of two modes, and hides it for temporary teams. bind sets a
 * fixed icon and uses a click listener supplied by the caller. initializeForToolbar reads the
 * followed state from the provider and toggles following on click. It also launches a coroutine in
 * the owner's lifecycleScope that redraws the toolbar icon each time the team flow emits. Both
 * modes choose the drawable through resolveIcon.
 */
package com.selterex.app.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.selterex.app.viewmodel.TeamRepoProvider
import com.selterex.app.viewmodel.isFollowed
import com.selterex.app.viewmodel.observeTeam
import com.selterex.app.viewmodel.toggleFollow
import com.selterex.library.base.model.Team
import com.sports.schedules.football.nfl.R
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class FavoriteIconView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : AppCompatImageView(context, attrs, defStyle) {

    /**
     * Temporary teams only get GONE and no image change, so any earlier icon stays set but is not
     * visible.
     */
    private fun applyIcon(team: Team, isFavorite: Boolean, inToolbar: Boolean) {
        if (team.isTemporary) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            setImageResource(resolveIcon(isFavorite, inToolbar))
        }
    }

    /** Static mode: bind from an already-resolved isFavorite value. */
    fun bind(team: Team, isFavorite: Boolean, onClickListener: View.OnClickListener) {
        applyIcon(team, isFavorite, inToolbar = false)
        setOnClickListener(onClickListener)
    }

    /** Toolbar mode: toggles the favorite on click and follows changes to the team. */
    fun initializeForToolbar(team: Team, teamFavoriteModel: TeamRepoProvider, owner: LifecycleOwner) {
        applyIcon(team, teamFavoriteModel.isFollowed(team), inToolbar = true)
        setOnClickListener { teamFavoriteModel.toggleFollow(team) }
        val teamFlow = teamFavoriteModel.observeTeam(team)
        // The collector runs until the owner's lifecycle scope is cancelled, and each call to this
        // method starts another collector. Updates made here only swap the image and never
        // re-check isTemporary.
        owner.lifecycleScope.launch {
            teamFlow.collect { favoriteTeam ->
                setImageResource(resolveIcon(teamFavoriteModel.isFollowed(favoriteTeam), inToolbar = true))
            }
        }
    }

    /**
     * Four drawables are chosen from the two flags: for example isFavorite=true with
     * inToolbar=false gives favorite_active.
     */
    private fun resolveIcon(isFavorite: Boolean, inToolbar: Boolean): Int {
        return if (isFavorite) {
            if (inToolbar) R.drawable.toolbar_favorite_active else R.drawable.favorite_active
        } else {
            if (inToolbar) R.drawable.toolbar_favorite_inactive else R.drawable.favorite_inactive
        }
    }
}
