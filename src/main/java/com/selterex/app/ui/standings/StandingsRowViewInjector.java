/*
 * Writes the given TeamGameHelper directly into the row view's viewHelper field, so that field
 * must stay visible to this package.
 */
package com.selterex.app.ui.standings;

import com.selterex.app.viewmodel.TeamGameHelper;

public final class StandingsRowViewInjector {
  public static void setViewModel(StandingsRowView standingsRowView, TeamGameHelper viewModel) {
    standingsRowView.viewHelper = viewModel;
  }
}
