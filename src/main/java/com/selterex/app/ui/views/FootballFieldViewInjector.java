/*
 * Assigns the given TeamGameHelper to the view's viewHelper field, which must stay
 * package-visible.
 */
package com.selterex.app.ui.views;

import com.selterex.app.viewmodel.TeamGameHelper;

public final class FootballFieldViewInjector {
  public static void setViewModel(FootballFieldView footballFieldView, TeamGameHelper viewModel) {
    footballFieldView.viewHelper = viewModel;
  }
}
