package com.selterex.app.ui.views.ad;

/**
 * The view component implements this; BaseAdContainer casts to it to inject BannerAdContainer.
 */
public interface BannerAdContainerEntryPoint {
  void injectBannerAdContainer(BannerAdContainer bannerAdContainer);
}
