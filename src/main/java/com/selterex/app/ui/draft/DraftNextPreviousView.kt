/*
 * Shows a single next or previous pick: the team logo, a heading with the team name, and either
 * the drafted player's details or the round and pick still to come. Assigning pick runs the
 * binding, so viewHelper has to be set first.
 */
package com.selterex.app.ui.draft

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import com.selterex.app.binding.DraftNextPreviousBinding
import com.selterex.app.viewmodel.TeamGameHelper
import com.selterex.library.base.model.DraftPick
import app.util.text.setTypeface

class DraftNextPreviousView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : DraftNextPreviousViewBase(context, attrs, defStyle) {

    private val binding by lazy { DraftNextPreviousBinding.bind(this) }

    lateinit var viewHelper: TeamGameHelper

    /**
     * A null assignment is stored but leaves the last bound content on screen.
     */
    var pick: DraftPick? = null
        set(value) {
            field = value
            if (value != null) bindPick(value)
        }

    /**
     * Gives the heading label, up to the first newline, a medium typeface. Both callers put a
     * newline after the label.
     */
    private fun styleHeading(str: String): SpannableString {
        val spanStr = SpannableString(str)
        spanStr.setTypeface("sans-serif-medium", 0, spanStr.indexOf("\n"))
        return spanStr
    }

    private fun bindPick(pick: DraftPick) {
        val team = viewHelper.findTeam(pick.teamId)

        if (viewHelper.showLogos())
            binding.teamIcon.setImageDrawable(team?.logo(context))
        else
            binding.teamIcon.visibility = View.GONE

        // Drafted picks reuse DraftItemView.formatPick. Undrafted ones show text such as "Round 2,
        // Pick 5" in light type.
        when {
            pick.drafted -> {
                binding.teamName.text = styleHeading("Previous Pick\n${team?.nameModified}")
                binding.infoView.text = DraftItemView.formatPick(pick)
            }
            else -> {
                binding.teamName.text = styleHeading("Next Pick\n${team?.nameModified}")
                val text = SpannableString("Round ${pick.roundDisplay}, Pick ${pick.roundPick}")
                text.setTypeface("sans-serif-light")
                binding.infoView.text = text
            }
        }

    }
}
