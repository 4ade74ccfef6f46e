/*
 * Static setters for the four fields SportsActivity holds: connectivity state, dialog provider,
 * settings and theme colour resolver. Since the Hilt_ base classes of the game, game-filter, main,
 * notification, stat-detail, team and team-list activities all extend SportsActivity, these fields
 * exist on each of them.
 */
package com.selterex.app.ui.activities;

import com.selterex.app.prefs.AppSettings;
import com.selterex.app.provider.ThemeColorResolver;
import com.selterex.app.ui.GlobalDialogProvider;
import com.selterex.library.base.network.ConnectivityState;

public final class SportsActivityFieldInjector {
  public static void injectConnectivityState(SportsActivity instance,
      ConnectivityState connectivityState) {
    instance.connectivityState = connectivityState;
  }

  public static void injectGlobalDialogProvider(SportsActivity instance,
      GlobalDialogProvider dialogProvider) {
    instance.dialogProvider = dialogProvider;
  }

  /**
   * Sets prefs from an AppSettings, despite the generic method name.
   */
  public static void injectField(SportsActivity instance, AppSettings appSettings) {
    instance.prefs = appSettings;
  }

  /**
   * Stores the ThemeColorResolver in the field named resourceProvider.
   */
  public static void injectProvider(SportsActivity instance,
      ThemeColorResolver themeColorResolver) {
    instance.resourceProvider = themeColorResolver;
  }
}
