// Stand-in for Facebook Audience Network (com.facebook.ads), which is not served:
// SDK initialisation state.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
  private static boolean initialized;

  private AudienceNetworkAds() {}

  public static boolean isInitialized(Context context) { return initialized; }

  public static InitSettingsBuilder buildInitSettings(Context context) { return new InitSettingsBuilder(); }

  public static final class InitSettingsBuilder {
    public void initialize() { initialized = true; }
  }
}
