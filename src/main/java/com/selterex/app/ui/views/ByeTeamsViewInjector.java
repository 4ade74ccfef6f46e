/*
 * Writes the supplied TeamGameHelper into the view's viewHelper field by direct access.
 */
package com.selterex.app.ui.views;

import com.selterex.app.viewmodel.TeamGameHelper;

public final class ByeTeamsViewInjector {
  public static void setViewModel(ByeTeamsView byeTeamsView, TeamGameHelper viewModel) {
    byeTeamsView.viewHelper = viewModel;
  }
}
