// Stand-in for Facebook Audience Network (com.facebook.ads), which is not served:
// the SDK debugger switch.
package com.facebook.ads;

import android.content.Context;

public final class AdSettings {
  private static boolean debuggerOn;

  private AdSettings() {}

  public static void turnOnSDKDebugger(Context context) { debuggerOn = true; }
}
