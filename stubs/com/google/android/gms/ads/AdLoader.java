// Stand-in for Google Mobile Ads (AdMob, com.google.android.gms:play-services-ads), which is not served:
// the native ad loader. loadAds reports NO_FILL to the ad listener on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
  private final AdListener adListener;
  private boolean loading;

  AdLoader(AdListener adListener) { this.adListener = adListener; }

  public boolean isLoading() { return loading; }

  public void loadAds(AdRequest request, int maxNumberOfAds) {
    loading = true;
    new Handler(Looper.getMainLooper()).post(() -> {
      loading = false;
      if (adListener != null) adListener.onAdFailedToLoad(LoadAdError.noServer());
    });
  }

  public static class Builder {
    private AdListener adListener;

    public Builder(Context context, String adUnitId) {}

    public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) { return this; }

    public Builder withAdListener(AdListener listener) { adListener = listener; return this; }

    public Builder withNativeAdOptions(NativeAdOptions options) { return this; }

    public AdLoader build() { return new AdLoader(adListener); }
  }
}
