/*
 * Stores the given TeamGameHelper in the header view's viewHelper field by direct access.
 */
package com.selterex.app.ui.views;

import com.selterex.app.viewmodel.TeamGameHelper;

public final class GameHeaderViewInjector {
  public static void setViewModel(GameHeaderView gameHeaderView, TeamGameHelper viewModel) {
    gameHeaderView.viewHelper = viewModel;
  }
}
