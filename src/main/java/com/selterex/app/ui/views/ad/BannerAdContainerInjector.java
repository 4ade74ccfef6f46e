package com.selterex.app.ui.views.ad;

import com.selterex.app.ads.BannerAdManager;

/**
 * Writes the field directly, so bannerAdManager stays public in BannerAdContainer.
 */
public final class BannerAdContainerInjector {
  public static void setBannerAdManager(BannerAdContainer bannerAdContainer, BannerAdManager bannerAdManager) {
    bannerAdContainer.bannerAdManager = bannerAdManager;
  }
}
