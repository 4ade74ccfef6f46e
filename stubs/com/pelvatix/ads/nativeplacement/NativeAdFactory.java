// Stand-in for the com.pelvatix.ads ad network SDK, which is not served:
// requests native ads. load reports an error on the main
// thread, as there is no ad server here.
package com.pelvatix.ads.nativeplacement;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.pelvatix.ads.ErrorInfo;

public class NativeAdFactory {
  private final NativeAdFactoryListener listener;

  public NativeAdFactory(Context context, String placementId, String[] adTypes, NativeAdFactoryListener listener) {
    this.listener = listener;
  }

  public void load(NativeAd.NativeAdListener nativeAdListener) {
    new Handler(Looper.getMainLooper()).post(() ->
        listener.onError(this, new ErrorInfo("NativeAdFactory", "No ad server in this build (stand-in)", -1)));
  }

  public interface NativeAdFactoryListener {
    void onLoaded(NativeAdFactory factory, NativeAd nativeAd);

    void onError(NativeAdFactory factory, ErrorInfo errorInfo);
  }
}
