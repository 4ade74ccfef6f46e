/*
 * Fills a table with the winning, losing and saving pitchers of a game, each shown as a statLine
 * with a grey secondary color. The winner row is always shown, while the loser and save rows are
 * hidden when their pitcher is null.
 */
package com.selterex.app.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TableLayout
import androidx.core.content.ContextCompat
import com.selterex.app.binding.BaseballNotablePitchersBinding
import com.selterex.library.base.model.baseball.Pitcher
import com.sports.schedules.football.nfl.R

class GameBaseballNotablePitchersView(
  context: Context,
  attrs: AttributeSet?
) : TableLayout(context, attrs) {
  private val binding by lazy {
    BaseballNotablePitchersBinding.bind(this)
  }

  /**
   * Resolved once on first use and then reused for all three stat lines.
   */
  private val greyColor by lazy {
    ContextCompat.getColor(context, R.color.text_table_secondary)
  }

  fun showPitchers(winningPitcher: Pitcher, losingPitcher: Pitcher?, savingPitcher: Pitcher?) {
    // Set explicitly because the winning pitcher is non-null and must always appear.
    binding.winnerRow.visibility = VISIBLE
    binding.winnerView.text = winningPitcher.statLine(greyColor)

    // Visibility is set on both branches so a row shown by an earlier call is hidden again when
    // that pitcher is now absent.
    if (losingPitcher == null) {
      binding.loserRow.visibility = GONE
    } else {
      binding.loserRow.visibility = VISIBLE
      binding.loserView.text = losingPitcher.statLine(greyColor)
    }

    if (savingPitcher == null) {
      binding.saveRow.visibility = GONE
    } else {
      binding.saveRow.visibility = VISIBLE
      binding.saverView.text = savingPitcher.statLine(greyColor)
    }
  }
}
