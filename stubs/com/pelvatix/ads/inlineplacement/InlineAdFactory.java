// Stand-in for the com.pelvatix.ads ad network SDK, which is not served:
// requests inline ads. load reports an error on the main
// thread, as there is no ad server here.
package com.pelvatix.ads.inlineplacement;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.pelvatix.ads.ErrorInfo;
import java.util.List;

public class InlineAdFactory {
  private final InlineAdFactoryListener listener;
  private boolean destroyed;

  public InlineAdFactory(Context context, String placementId, List<AdSize> adSizes, InlineAdFactoryListener listener) {
    this.listener = listener;
  }

  public void load(InlineAdView.InlineAdListener inlineAdListener) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (!destroyed) listener.onError(this, new ErrorInfo("InlineAdFactory", "No ad server in this build (stand-in)", -1));
    });
  }

  public void destroy() { destroyed = true; }

  public interface InlineAdFactoryListener {
    void onLoaded(InlineAdFactory factory, InlineAdView inlineAdView);

    void onError(InlineAdFactory factory, ErrorInfo errorInfo);
  }
}
