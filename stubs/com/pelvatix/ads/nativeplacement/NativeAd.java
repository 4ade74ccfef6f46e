// Stand-in for the com.pelvatix.ads ad network SDK, which is not served:
// a loaded native ad (only made by the SDK, so never made here).
package com.pelvatix.ads.nativeplacement;

import android.content.Context;
import com.pelvatix.ads.Component;
import com.pelvatix.ads.ErrorInfo;
import java.util.Map;

public abstract class NativeAd {
  public abstract void destroy();

  public abstract Component getComponent(Context context, String componentId);

  public interface NativeAdListener {
    void onAdLeftApplication(NativeAd nativeAd);

    void onEvent(NativeAd nativeAd, String source, String eventId, Map<String, Object> arguments);

    void onClicked(NativeAd nativeAd, Component component);

    void onError(NativeAd nativeAd, ErrorInfo errorInfo);
  }
}
