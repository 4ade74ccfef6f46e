/*
 * Static setter that assigns the injected ThemeColorResolver directly to StandingsFragment's
 * resourceProvider field.
 */
package com.selterex.app.ui.fragments;

import com.selterex.app.provider.ThemeColorResolver;

public final class StandingsFragmentMembersInjector {
  public static void setResourceProvider(StandingsFragment instance,
      ThemeColorResolver resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }
}
