/*
 * Provides static setters that store an AppSettings in the row's prefs field and a
 * ThemeColorResolver in its resourceProvider field, so both fields must stay package-visible.
 */
package com.selterex.app.ui.views;

import com.selterex.app.prefs.AppSettings;
import com.selterex.app.provider.ThemeColorResolver;

public final class TeamRowViewInjector {
  public static void setListener(TeamRowView teamRowView, AppSettings listener) {
    teamRowView.prefs = listener;
  }

  public static void setResourceProvider(TeamRowView teamRowView,
      ThemeColorResolver resourceProvider) {
    teamRowView.resourceProvider = resourceProvider;
  }
}
