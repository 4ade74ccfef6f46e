/*
 * Renders one row of a filter list: a label, a selection look and, for team rows, a logo and a
 * favorite star beside the text. viewHelper and resourceProvider are lateinit and must be assigned
 * before bindItem or bindTeam, because both methods call applySelection and can call
 * applyTeamLogos. bindItem stores the option in item and looks up a team only for team filters.
 * Otherwise it clears the compound drawables so a reused row shows no old icons.
 */
package com.selterex.app.ui.views

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import com.selterex.app.binding.FilterItemViewBinding
import com.selterex.app.binding2.dpToPixels
import com.selterex.app.provider.ThemeColorResolver
import com.selterex.app.viewmodel.FilterItem
import com.selterex.app.viewmodel.TeamGameHelper
import com.selterex.library.base.model.Team
import com.sports.schedules.football.nfl.R

class FilterItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : FilterItemViewBase(context, attrs, defStyle) {

    lateinit var viewHelper: TeamGameHelper
    lateinit var resourceProvider: ThemeColorResolver
    lateinit var item: FilterItem.FilterOption
        private set

    private val binding: FilterItemViewBinding by lazy { FilterItemViewBinding.bind(this) }

    /**
     * Selected rows get a flat highlight color and a checkmark. Unselected rows hide the checkmark
     * and get a new ripple drawable each time.
     */
    private fun applySelection(selected: Boolean) {
        if (selected) {
            background = ColorDrawable(resourceProvider.highlightColor)
            binding.checkmark.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.checkmark))
            binding.checkmark.visibility = VISIBLE
        } else {
            binding.checkmark.visibility = GONE
            background = resourceProvider.createRippleDrawable()
        }
    }

    private fun applyTeamLogos(team: Team) {
        // The logo is sized to 18x18 dp, and a null from team.logo leaves the start slot empty.
        val mascotLogo = if (viewHelper.showLogos()) {
            team.logo(context)?.apply {
                setBounds(0, 0, context.dpToPixels(18), context.dpToPixels(18))
            }
        } else null

        val starIcon = if (viewHelper.isFavorite(team)) {
            AppCompatResources.getDrawable(context, R.drawable.favorite_list)?.apply {
                setBounds(0, 0, context.dpToPixels(11), context.dpToPixels(13))
            }
        } else null

        // setCompoundDrawables draws each drawable at its own bounds, which is why both get
        // setBounds above. The logo goes in the start slot and the star in the end slot.
        binding.textView.setCompoundDrawables(mascotLogo, null, starIcon, null)
    }

    fun bindItem(item: FilterItem.FilterOption) {
        this.item = item
        binding.textView.text = item.label
        applySelection(item.selected)

        if (item.gameFilter.isTeam()) {
            val team = viewHelper.findTeam(item.gameFilter.value)
            // A team filter whose value matches no team falls through to clearing the drawables.
            if (team != null) {
                applyTeamLogos(team)
                return
            }
        }
        binding.textView.setCompoundDrawables(null, null, null, null)
    }

    /**
     * Unlike bindItem, this leaves item unset, and the label uses fullName or name depending on
     * the showLongTeamNames preference.
     */
    fun bindTeam(team: Team, selected: Boolean) {
        binding.textView.text = if (viewHelper.prefs.showLongTeamNames) team.fullName else team.name
        applySelection(selected)
        applyTeamLogos(team)
    }
}
