/*
 * Shows a comma-separated list of bye team names, resolving each id through the helper.
 */
package com.selterex.app.ui.views

import android.content.Context
import android.util.AttributeSet
import com.selterex.app.binding.ByeTeamsBinding
import com.selterex.app.viewmodel.TeamGameHelper

class ByeTeamsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ByeTeamsViewBase(context, attrs, defStyle) {

    private val binding by lazy { ByeTeamsBinding.bind(this) }

    /**
     * Must be assigned before showTeams, which throws on an unassigned lateinit.
     */
    lateinit var viewHelper: TeamGameHelper

    fun showTeams(teamIds: List<Int>) {
        // Each id is looked up twice. For [1, 99, 3] with 99 unknown, the result is two names
        // joined by a comma, and empty input gives empty text.
        binding.byeTeamsView.text = teamIds
            // Only show bye teams we have team data for
            .filter { viewHelper.findTeam(it) != null }
            .joinToString(", ") { viewHelper.findTeam(it)?.nameModified.orEmpty() }
    }
}
