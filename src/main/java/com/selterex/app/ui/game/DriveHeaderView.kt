package com.selterex.app.ui.game

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.selterex.app.binding.DriveHeaderBinding
import com.selterex.app.binding2.dpToPixels
import com.selterex.app.binding2.setStartDrawable
import com.selterex.app.prefs.AppSettings
import com.selterex.library.base.model.Game
import com.selterex.library.base.model.Team
import com.selterex.library.base.model.football.Drive

/**
 * Header of one football drive: the team with the ball, the drive's result and its summary. The
 * first (newest) drive of a live game also shows the field with the ball's position.
 */
class DriveHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : DriveHeaderViewHilt(context, attrs, defStyle) {

    /**
     * Set by the injector from the Hilt base's constructor.
     */
    lateinit var prefs: AppSettings

    private val binding by lazy { DriveHeaderBinding.bind(this) }

    fun bind(drive: Drive, game: Game, team: Team?, isFirst: Boolean) {
        binding.teamView.text = team?.name.orEmpty()
        val logoSize = context.dpToPixels(18)
        binding.teamView.setStartDrawable(
            if (prefs.showLogos) team?.logo(context)?.apply { setBounds(0, 0, logoSize, logoSize) } else null,
            true
        )
        binding.resultView.text = drive.result.orEmpty()
        // For example "8 plays, 75 yards, 4:21"; a missing yardage or time is left out.
        binding.textView.text = listOfNotNull("${drive.numPlays} plays", drive.yardsGained?.let { "$it yards" }, drive.time)
            .joinToString(", ")

        val fieldInfo = drive.fieldInfo
        val fieldView = binding.footballField.root
        if (isFirst && game.isLive && fieldInfo != null && !fieldInfo.hideField) {
            fieldView.setFieldInfo(fieldInfo, game)
            fieldView.visibility = View.VISIBLE
        } else {
            fieldView.visibility = View.GONE
        }
    }
}
