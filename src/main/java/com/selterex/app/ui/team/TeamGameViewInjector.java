/*
 * Provides static setters that store a TeamGameHelper and a ThemeColorResolver in a TeamGameView's
 * viewHelper and resourceProvider fields. They assign by direct access, so neither field can be
 * private.
 */
package com.selterex.app.ui.team;

import com.selterex.app.provider.ThemeColorResolver;
import com.selterex.app.viewmodel.TeamGameHelper;

public final class TeamGameViewInjector {
  public static void setViewModel(TeamGameView teamGameView, TeamGameHelper viewModel) {
    teamGameView.viewHelper = viewModel;
  }

  public static void setResourceProvider(TeamGameView teamGameView,
      ThemeColorResolver resourceProvider) {
    teamGameView.resourceProvider = resourceProvider;
  }
}
