/*
 * Provides static setters that place a TeamGameHelper in the view's viewHelper field and a
 * ThemeColorResolver in its resourceProvider field, each by direct access.
 */
package com.selterex.app.ui.views;

import com.selterex.app.provider.ThemeColorResolver;
import com.selterex.app.viewmodel.TeamGameHelper;

public final class FilterItemViewInjector {
  public static void setViewModel(FilterItemView filterItemView, TeamGameHelper viewModel) {
    filterItemView.viewHelper = viewModel;
  }

  public static void setResourceProvider(FilterItemView filterItemView,
      ThemeColorResolver resourceProvider) {
    filterItemView.resourceProvider = resourceProvider;
  }
}
