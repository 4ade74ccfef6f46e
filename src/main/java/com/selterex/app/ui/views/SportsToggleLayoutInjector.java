/*
 * Assigns the given ThemeColorResolver to the toggle layout's resourceProvider field by direct
 * access.
 */
package com.selterex.app.ui.views;

import com.selterex.app.provider.ThemeColorResolver;

public final class SportsToggleLayoutInjector {
  public static void setResourceProvider(SportsToggleLayout sportsToggleLayout,
      ThemeColorResolver resourceProvider) {
    sportsToggleLayout.resourceProvider = resourceProvider;
  }
}
