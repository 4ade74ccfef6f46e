/*
 * Shows the current pitcher, batter and on-deck player of a baseball game as three table rows,
 * each filled from a BaseballPlaysStatus by atPlateLine with a grey secondary color and swapped in
 * by an animated text change.
 */
package com.selterex.app.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TableLayout
import androidx.core.content.ContextCompat
import com.selterex.app.binding.BaseballAtBatBinding
import com.selterex.app.binding2.animateTextChange
import com.selterex.library.base.model.baseball.BaseballPlaysStatus
import com.sports.schedules.football.nfl.R

class GameBaseballAtBatView(context: Context, attrs: AttributeSet?) : TableLayout(context, attrs) {
  /**
   * Bound lazily, so the child views are looked up on the first showStatus call, after layout
   * inflation.
   */
  private val binding by lazy {
    BaseballAtBatBinding.bind(this)
  }

  fun showStatus(status: BaseballPlaysStatus) {
    // The grey color is resolved again on every call rather than cached.
    ContextCompat.getColor(context, R.color.text_table_secondary)
      .let { greyColor ->
        // Players that are missing, or have no line, are shown as " -"
        binding.pitcherView.animateTextChange(status.pitcher?.atPlateLine(greyColor) ?: " -")
        binding.batterView.animateTextChange(status.batter?.atPlateLine(greyColor) ?: " -")
        binding.ondeckView.animateTextChange(status.onDeck?.atPlateLine(greyColor) ?: " -")
      }
  }
}
