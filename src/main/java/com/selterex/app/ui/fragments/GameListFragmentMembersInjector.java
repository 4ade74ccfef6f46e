/*
 * Static setter that writes the injected NativeAdManager straight into GameListFragment's
 * nativeAdManager field.
 */
package com.selterex.app.ui.fragments;

import com.selterex.app.ads.NativeAdManager;

public final class GameListFragmentMembersInjector {
  public static void setAdManager(GameListFragment instance, NativeAdManager nativeAdManager) {
    instance.nativeAdManager = nativeAdManager;
  }
}
