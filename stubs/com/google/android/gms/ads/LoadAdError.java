// Stand-in for Google Mobile Ads (AdMob, com.google.android.gms:play-services-ads), which is not served:
// a failed load. The stand-in has no ad server, so every request ends with NO_FILL.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
  public static final int ERROR_CODE_NO_FILL = 3;

  public LoadAdError(int code, String message, String domain) { super(code, message, domain); }

  static LoadAdError noServer() {
    return new LoadAdError(ERROR_CODE_NO_FILL, "No ad server in this build (stand-in)", "com.google.android.gms.ads");
  }
}
