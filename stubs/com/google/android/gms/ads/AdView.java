// Stand-in for Google Mobile Ads (AdMob, com.google.android.gms:play-services-ads), which is not served:
// the banner view. loadAd reports NO_FILL on the main thread, as the SDK does without fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
  private String adUnitId;
  private AdSize adSize;
  private AdListener adListener;
  private boolean destroyed;

  public AdView(Context context) { super(context); }

  public String getAdUnitId() { return adUnitId; }

  public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

  public AdSize getAdSize() { return adSize; }

  public void setAdSize(AdSize adSize) { this.adSize = adSize; }

  public AdListener getAdListener() { return adListener; }

  public void setAdListener(AdListener adListener) { this.adListener = adListener; }

  public void loadAd(AdRequest request) {
    if (adUnitId == null || adSize == null) throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
    new Handler(Looper.getMainLooper()).post(() -> {
      if (!destroyed && adListener != null) adListener.onAdFailedToLoad(LoadAdError.noServer());
    });
  }

  public void pause() {}

  public void resume() {}

  public void destroy() { destroyed = true; removeAllViews(); }
}
