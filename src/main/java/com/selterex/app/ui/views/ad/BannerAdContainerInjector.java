package com.selterex.app.ui.views.ad;

import com.selterex.app.ads.BannerAdManager;

public final class BannerAdContainerInjector {
  public static void setBannerAdManager(BannerAdContainer instance, BannerAdManager bannerAdManager) {
    instance.bannerAdManager = bannerAdManager;
  }
}
