/*
 * Static setters that fill four fields of a MainActivity: share helper, app-update provider,
 * consent manager and interstitial-ad provider. Each stores its argument as given, null included,
 * and replaces any earlier value; the setters may run in any order, since none reads another's
 * field.
 */
package com.selterex.app.ui.activities;

import com.selterex.app.ads.InterstitialAdProvider;
import com.selterex.app.provider.AppUpdateProvider;
import com.selterex.app.provider.ConsentManager;
import com.selterex.app.ui.ShareHelper;

public final class MainActivityFieldInjector {
  /**
   * Takes a ShareHelper, despite the method name, and stores it in activityDialogProvider.
   */
  public static void injectDialogProvider(MainActivity instance,
      ShareHelper activityDialogProvider) {
    instance.activityDialogProvider = activityDialogProvider;
  }

  public static void injectAppUpdateProvider(MainActivity instance,
      AppUpdateProvider appUpdateProvider) {
    instance.appUpdateProvider = appUpdateProvider;
  }

  /**
   * The generic name hides that this sets consentManager from a ConsentManager.
   */
  public static void injectProvider(MainActivity instance, ConsentManager provider) {
    instance.consentManager = provider;
  }

  public static void injectInterstitialAdProvider(MainActivity instance,
      InterstitialAdProvider interstitialAdProvider) {
    instance.interstitialAdProvider = interstitialAdProvider;
  }
}
