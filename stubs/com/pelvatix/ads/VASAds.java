// Stand-in for the com.pelvatix.ads ad network SDK, which is not served:
// SDK-wide privacy settings.
package com.pelvatix.ads;

public final class VASAds {
  private static boolean locationEnabled;
  private static boolean personalizedAdsAllowed;

  private VASAds() {}

  public static void setLocationEnabled(boolean enabled) { locationEnabled = enabled; }

  public static void setPersonalizedAdsAllowed(boolean allowed) { personalizedAdsAllowed = allowed; }
}
