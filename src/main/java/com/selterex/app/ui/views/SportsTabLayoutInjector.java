/*
 * Provides static setters that put an AppSettings into the tab layout's prefs field and a
 * ThemeColorResolver into its resourceProvider field, by direct field access.
 */
package com.selterex.app.ui.views;

import com.selterex.app.prefs.AppSettings;
import com.selterex.app.provider.ThemeColorResolver;

public final class SportsTabLayoutInjector {
  public static void setListener(SportsTabLayout sportsTabLayout, AppSettings listener) {
    sportsTabLayout.prefs = listener;
  }

  public static void setResourceProvider(SportsTabLayout sportsTabLayout,
      ThemeColorResolver resourceProvider) {
    sportsTabLayout.resourceProvider = resourceProvider;
  }
}
