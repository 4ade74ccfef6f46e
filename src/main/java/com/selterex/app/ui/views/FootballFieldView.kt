/*
 * Lays out a football field between two end zones and places three overlays on it: a drive
 * progress bar, a possession indicator and a first-down line. setGame and setFieldInfo store the
 * game and field info, then compute the playing-field width from the screen width unless
 * setOverallWidth already fixed it. They then call updateField, which hides every overlay and
 * shows again only those the data supports. Yard distances map linearly onto fieldWidth, with 100
 * yards spanning the whole field. Overlays are placed by a margin from the start or end edge,
 * depending on whether the home team has possession.
 */
package com.selterex.app.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import com.selterex.app.binding.FootballFieldViewBinding
import com.selterex.app.binding2.dpToPixels
import com.selterex.app.binding2.screenWidth
import com.selterex.app.viewmodel.TeamGameHelper
import com.selterex.library.base.model.Game
import com.selterex.library.base.model.football.FootballFieldInfo
import com.sports.schedules.football.nfl.R
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

/** Draws a football field with the current drive for a game. */
class FootballFieldView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : FootballFieldViewBase(context, attrs, defStyle) {
    lateinit var viewHelper: TeamGameHelper
    private var game: Game? = null
    private var fieldInfo: FootballFieldInfo? = null
    /**
     * Pixel width between the two end zones; it stays 0 until a scale is computed.
     */
    private var fieldWidth = 0
    /**
     * Pixels per yard, equal to fieldWidth / 100.
     */
    private var yardScale = 0.0
    private val binding: FootballFieldViewBinding by lazy { FootballFieldViewBinding.bind(this) }
    /**
     * True after setGame and false after setFieldInfo. It gates the end zone colors and text and
     * the first-down line.
     */
    private var showTeamAbbrevs = true
    /**
     * Once true, computeScale returns early, so setOverallWidth must run before setGame or
     * setFieldInfo to take effect.
     */
    private var hasOverallWidth = false

    /**
     * Example: 40 yards on a 1000 px field gives 400 px. The division is done in float so values
     * under 100 are not truncated to zero.
     */
    private fun yardsToPixels(yardsToEndZone: Int?): Int? {
        if (yardsToEndZone == null) return null
        return (yardsToEndZone / 100f * fieldWidth).toInt()
    }

    private fun computeScale(sideMargins: Int) {
        if (hasOverallWidth) return
        val endZoneWidth = context.resources.getDimension(R.dimen.football_field_endzone_width) * 2
        // Subtracts both end zones and the caller's side margins, e.g. a 1080 px screen with a 60
        // px end zone dimen and 40 px margins gives 1080 - (120 + 40) = 920.
        fieldWidth = context.screenWidth - (endZoneWidth.roundToInt() + sideMargins)
        yardScale = fieldWidth.toFloat() / 100.0
    }

    /** Position a view along the field. */
    private fun setFieldPosition(view: View, margin: Int, isHome: Boolean) {
        (view.layoutParams as FrameLayout.LayoutParams).apply {
            // Home possession measures from the start edge and away possession from the end edge,
            // so the same offset is mirrored across the field.
            leftMargin = if (isHome) margin else 0
            rightMargin = if (isHome) 0 else margin
            gravity = (if (isHome) Gravity.START else Gravity.END) or Gravity.CENTER
        }
    }

    private fun updateField() {
        // Every overlay is hidden first so that a re-bind with less data leaves no old markers. A
        // missing game or team stops the method below.
        binding.indicator.visibility = GONE
        binding.driveProgress.visibility = GONE
        binding.firstDownLine.visibility = GONE

        val g = game ?: return
        val homeTeam = viewHelper.findTeam(g.homeId) ?: return
        val awayTeam = viewHelper.findTeam(g.awayId) ?: return

        // Draw team colors + abbrev on the end zones
        if (showTeamAbbrevs) {
            binding.homeEndZone.setBackgroundColor(homeTeam.colorInt)
            binding.awayEndZone.setBackgroundColor(awayTeam.colorInt)
            // Keeps at most the first three characters of the short name and trims them: "ABCD"
            // gives "ABC", and "AB" stays "AB".
            binding.homeEndZoneText.text = homeTeam.shortName.substring(0, min(homeTeam.shortName.length, 3)).trim()
            binding.awayEndZoneText.text = awayTeam.shortName.substring(0, min(awayTeam.shortName.length, 3)).trim()
        }

        // Fall back to the full screen width
        if (fieldWidth <= 0) {
            fieldWidth = context.screenWidth
        }

        // Draw drive progress and first down marker
        val field = fieldInfo ?: return
        if (field.hideField) return
        val possessionTeam = viewHelper.findTeam(field.possessionTeamId) ?: return
        // On a touchdown the drive starts at pixel 0; otherwise a missing yardsFromGoalEnd stops
        // drawing. A missing yardsFromGoalStart on the next line collapses the drive to zero
        // width.
        val startPixel = if (field.isTouchdown) 0 else yardsToPixels(field.yardsFromGoalEnd) ?: return
        val endPixel = yardsToPixels(field.yardsFromGoalStart) ?: startPixel
        // A touchdown with no distinct second position has nothing to draw.
        if (field.isTouchdown && endPixel == startPixel) return

        val homeTeamOnTop = possessionTeam.id == g.homeId
        // Compares the two mapped positions, which decides on which side of the bar the margin is
        // taken.
        val driveMovingRight = startPixel > endPixel

        // Apply drawables based on the team in possession
        binding.indicator.background = AppCompatResources.getDrawable(context, if (homeTeamOnTop) R.drawable.ic_indicator_left else R.drawable.ic_indicator_right)
        binding.driveProgress.background = AppCompatResources.getDrawable(context, if (homeTeamOnTop) R.drawable.field_progress_left else R.drawable.field_progress_right)

        // Small margin so the indicator stays visible.
        val margin = context.dpToPixels(3)

        // Drive progress. Leave a margin around the indicator.
        val driveWidth = abs(endPixel - startPixel)
        // Bars no wider than the margin are skipped. With a 6 px margin, start 400 and end 300,
        // the bar gets offset 300 and width 100. With start 300 and end 400, it gets offset 306
        // and width 94.
        if (driveWidth > margin) {
            setFieldPosition(
                binding.driveProgress,
                min(startPixel, endPixel) + if (driveMovingRight) 0 else margin,
                homeTeamOnTop)
            binding.driveProgress.layoutParams.width = driveWidth - if (driveMovingRight) 0 else margin
            binding.driveProgress.visibility = VISIBLE
        }
        // The indicator sits margin pixels before startPixel, measured from the same edge as the
        // bar.
        setFieldPosition(binding.indicator, startPixel - margin, homeTeamOnTop)
        binding.indicator.visibility = VISIBLE

        // First down line
        if (!showTeamAbbrevs) return
        // Reached only in setGame mode, and a null yardsToGo becomes 0, which skips the line.
        // Example: 10 yards at yardScale 9.2 gives 92 px, so with startPixel 400 the line sits at
        // 308.
        val yardsToGo = field.yardsToGo ?: 0
        val firstDownDiff = (yardsToGo * yardScale).toInt()
        if (field.isAndGoal || firstDownDiff <= 0) return
        val firstDownPixel = startPixel - firstDownDiff
        // A line that would fall before the field's edge is not drawn.
        if (firstDownPixel < 0) return
        setFieldPosition(binding.firstDownLine, firstDownPixel, homeTeamOnTop)
        binding.firstDownLine.visibility = VISIBLE
    }

    fun setGame(game: Game, sideMargins: Int = 0) {
        this.game = game
        this.fieldInfo = game.footballLive?.fieldInfo
        this.showTeamAbbrevs = true
        computeScale(sideMargins)
        updateField()
    }

    fun setFieldInfo(fieldInfo: FootballFieldInfo, game: Game) {
        this.game = game
        this.fieldInfo = fieldInfo
        this.showTeamAbbrevs = false
        computeScale(0)
        updateField()
    }

    /**
     * Uses the given width instead of the screen width, truncating the end zones with toInt.
     * Example: width 1000 with a 60 px end zone dimen gives fieldWidth 880 and yardScale 8.8.
     */
    fun setOverallWidth(width: Int) {
        val endZoneWidth = (resources.getDimension(R.dimen.football_field_endzone_width) * 2).toInt()
        fieldWidth = width - endZoneWidth
        yardScale = fieldWidth.toFloat() / 100.0
        hasOverallWidth = true
    }
}
