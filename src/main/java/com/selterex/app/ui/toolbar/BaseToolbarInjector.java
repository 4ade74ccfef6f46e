/*
 * Stores the given ThemeRepository in the toolbar's theme field by direct assignment.
 */
package com.selterex.app.ui.toolbar;

import com.selterex.app.provider.ThemeRepository;

public final class BaseToolbarInjector {
  public static void setProvider(BaseToolbar baseToolbar, ThemeRepository provider) {
    baseToolbar.theme = provider;
  }
}
