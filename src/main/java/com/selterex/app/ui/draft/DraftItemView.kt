/*
 * Renders one draft pick row: the pick number, the team logo and name, the source team for a
 * traded pick and, once made, the drafted player. viewHelper supplies team lookups and the logo
 * setting, so it must be assigned before bindPick. bindPick resets the texts and click listener on
 * every call, so a reused row shows only its latest pick.
 */
package com.selterex.app.ui.draft

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.selterex.app.binding.DraftItemBinding
import com.selterex.app.viewmodel.TeamGameHelper
import com.selterex.library.base.model.DraftPick
import com.sports.schedules.football.nfl.R
import app.util.text.setForegroundColor
import app.util.text.setRelativeSize
import app.util.text.setTypeface

class DraftItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : DraftItemViewBase(
    context,
    attrs,
    defStyle,
    defStyleRes
) {

    /**
     * Binds to this view's children on first access rather than at construction.
     */
    private val binding by lazy { DraftItemBinding.bind(this) }

    lateinit var viewHelper: TeamGameHelper

    fun bindPick(pick: DraftPick) {
        val team = viewHelper.findTeam(pick.teamId)
        val fromTeam = viewHelper.findTeam(pick.fromTeamId)

        // When the round pick differs from the overall number, both are shown on two lines, e.g.
        // round pick 5 and overall 37 give "5\n37". The newline index is passed to the size and
        // color calls so the overall number is drawn smaller and in tertiary color.
        if (pick.roundPick != pick.overallPick) {
            val overallPickText = SpannableString("${pick.roundPick}\n${pick.overallPick}")
            val overallIndex = overallPickText.indexOf("\n")
            overallPickText.setRelativeSize(0.7f, overallIndex)
            overallPickText.setForegroundColor(
                ContextCompat.getColor(context, R.color.text_tertiary),
                overallIndex
            )
            binding.pickNumber.text = overallPickText
        } else {
            binding.pickNumber.text = pick.roundPick.toString()
        }

        if (viewHelper.showLogos())
            binding.teamIcon.setImageDrawable(team?.logo(context))
        else
            binding.teamIcon.visibility = View.GONE

        // A non-null fromTeam marks a traded pick: the owning team's name is on the first line,
        // and the source team, after a swap arrow, is on a lighter, smaller second line.
        if (fromTeam != null) {
            val text = SpannableString("${team?.nameModified}\n\u21c6\ufe0e ${fromTeam.nameModified}")
            val nameIndex = text.indexOf("\n")
            text.setTypeface("sans-serif-light", nameIndex)
            text.setRelativeSize(0.8f, nameIndex)
            binding.teamName.text = text
        } else {
            binding.teamName.text = team?.nameModified
        }

        binding.draftChoice.text = when {
            pick.drafted -> formatPick(pick)
            else -> ""
        }

        when {
            // Only drafted picks open the detail screen, keyed by overall pick. Otherwise the
            // listener is cleared so a reused row does not keep an old click.
            pick.drafted -> setOnClickListener {
                DraftPickDetailActivity.start(pick.overallPick, context)
            }
            else -> setOnClickListener(null)
        }
    }

    companion object {
        /**
         * Builds the player name, then "position • school" on a lighter, smaller line.
         * DraftNextPreviousView uses it too.
         */
        fun formatPick(pick: DraftPick): SpannableString {
            val text = SpannableString("${pick.name}\n${pick.position} \u2022 ${pick.school}")
            val nameIndex = text.indexOf("\n")
            text.setTypeface("sans-serif-light", nameIndex)
            text.setRelativeSize(0.88f, nameIndex)
            return text
        }
    }
}
