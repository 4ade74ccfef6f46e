// Stand-in for Google Mobile Ads (AdMob, com.google.android.gms:play-services-ads), which is not served:
// SDK-wide settings kept in memory; there is no ad server behind this stand-in.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
  private static boolean appMuted;
  private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

  private MobileAds() {}

  public static void initialize(Context context) {}

  public static void setAppMuted(boolean muted) { appMuted = muted; }

  public static void setRequestConfiguration(RequestConfiguration configuration) { requestConfiguration = configuration; }
}
