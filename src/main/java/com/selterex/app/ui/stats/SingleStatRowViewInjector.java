/*
 * Assigns the supplied TeamGameHelper to the stat row's viewHelper field by direct access, so that
 * field cannot be private.
 */
package com.selterex.app.ui.stats;

import com.selterex.app.viewmodel.TeamGameHelper;

public final class SingleStatRowViewInjector {
  public static void setViewModel(SingleStatRowView singleStatRowView, TeamGameHelper viewModel) {
    singleStatRowView.viewHelper = viewModel;
  }
}
