/*
 * Shows one ranked entry of a single-stat list: a rank, the stat value picked by index from a
 * StatRow's values, and a label for the player or team. bindRanked takes the rank from its caller
 * and bindTopStat takes it from the TopStat. Both finish in bindRow, which builds the label
 * through viewHelper. bindClickable adds a debounced click that starts StatDetailActivity.
 */
package com.selterex.app.ui.stats

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.selterex.app.binding.SingleStatRowViewBinding
import com.selterex.app.binding2.dpToPixels
import com.selterex.app.binding2.setEndDrawable
import com.selterex.app.binding2.setOnDebouncedClickListener
import com.selterex.app.binding2.setStartDrawable
import com.selterex.app.ui.activities.StatDetailActivity
import com.selterex.app.viewmodel.TeamGameHelper
import com.selterex.library.base.model.labelForTable
import com.selterex.library.base.model.stats.StatRow
import com.selterex.library.base.model.stats.TopStat
import com.sports.schedules.football.nfl.R

class SingleStatRowView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0)
  : SingleStatRowViewBase(context, attrs, defStyle) {

  /**
   * Must be set before any bind call, because bindRow uses it for team lookup, logos, favorites
   * and the league id.
   */
  lateinit var viewHelper: TeamGameHelper

  private val binding by lazy {
    SingleStatRowViewBinding.bind(this)
  }

  @SuppressLint("SetTextI18n")
  fun bindRanked(row: StatRow, index: Int, rank: Int) {
    // Ranked rows show a trailing dot, so rank 3 reads "3.", while bindTopStat shows the bare
    // number.
    binding.numberCell.text = "$rank."
    binding.statCell.text = row.values?.get(index) ?: ""

    bindRow(row)
  }

  @SuppressLint("SetTextI18n")
  fun bindTopStat(topStat: TopStat) {
    binding.numberCell.text = topStat.rank.toString()
    binding.statCell.text = topStat.row.values?.get(topStat.statIndex) ?: ""

    bindRow(topStat.row)
  }

  fun bindClickable(isPlayerStats: Boolean, row: TopStat, category: String) {
    bindTopStat(row)
    setOnDebouncedClickListener({ openDetail(isPlayerStats, category, row, this, it) })
  }

  private fun openDetail(isPlayerStats: Boolean, category: String, row: TopStat, rowView: SingleStatRowView, view: View) {
    StatDetailActivity.start(isPlayerStats, category, row.statIndex, rowView.context)
  }

  private fun bindRow(row: StatRow) {
    val logoSize = context.dpToPixels(14)
    val player = row.player

    // For a team row where findTeam returns null, the label is left untouched, keeping any earlier
    // text and drawables.
    if (player == null) {
      viewHelper.findTeam(row.teamId)?.let { team ->
        binding.labelCell.text = team.name

        if (viewHelper.showLogos()) {
          binding.labelCell.setStartDrawable(team.logoSized(context, logoSize), true)
        }

        // The end drawable is always set, to the favorite icon or null, so an icon from a previous
        // team is dropped.
        binding.labelCell.setEndDrawable(
          if (viewHelper.isFavorite(team)) AppCompatResources.getDrawable(context, R.drawable.favorite_list) else null,
          true,
        )
      }

      return
    }

    binding.labelCell.text =
      player.labelForTable(
        viewHelper.leagueId,
        ContextCompat.getColor(context, R.color.text_table_secondary),
      )

    // Player rows replace all four compound drawables, clearing any favorite icon left from a team
    // row. With logos off, the label has no drawables.
    if (viewHelper.showLogos()) {
      binding.labelCell.setCompoundDrawables(
        viewHelper.findTeam(player.teamId)?.logoSized(context, logoSize),
        null,
        null,
        null,
      )
    } else {
      binding.labelCell.setCompoundDrawables(null, null, null, null)
    }
  }
}
