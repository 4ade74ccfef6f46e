/*
 * Provides static setters that write a TeamGameHelper into the game view's viewHelper field and a
 * ThemeColorResolver into its resourceProvider field.
 */
package com.selterex.app.ui.views;

import com.selterex.app.provider.ThemeColorResolver;
import com.selterex.app.viewmodel.TeamGameHelper;

public final class GameViewInjector {
  public static void setViewModel(GameView gameView, TeamGameHelper viewModel) {
    gameView.viewHelper = viewModel;
  }

  public static void setResourceProvider(GameView gameView, ThemeColorResolver resourceProvider) {
    gameView.resourceProvider = resourceProvider;
  }
}
