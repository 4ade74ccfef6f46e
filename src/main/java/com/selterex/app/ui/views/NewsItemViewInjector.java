/*
 * Stores the supplied ThemeColorResolver in the news item view's resourceProvider field by direct
 * access.
 */
package com.selterex.app.ui.views;

import com.selterex.app.provider.ThemeColorResolver;

public final class NewsItemViewInjector {
  public static void setResourceProvider(NewsItemView newsItemView,
      ThemeColorResolver resourceProvider) {
    newsItemView.resourceProvider = resourceProvider;
  }
}
