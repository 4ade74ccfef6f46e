// Stand-in for the AppLovin SDK (com.applovin.sdk), which is not served: SDK initialisation state.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdk {
  private static boolean initialized;

  private AppLovinSdk() {}

  public static void initializeSdk(Context context) { initialized = true; }
}
