// Stand-in for PubMatic OpenWrap SDK (com.pubmatic.sdk), which is not served:
// the banner view. loadAd reports NO_ADS_AVAILABLE on the
// main thread, as there is no bidding server here.
package com.pubmatic.sdk.openwrap.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import com.pubmatic.sdk.common.POBAdSize;
import com.pubmatic.sdk.common.POBError;
import com.pubmatic.sdk.openwrap.core.POBRequest;

public class POBBannerView extends FrameLayout {
  private final POBRequest adRequest = new POBRequest();
  private POBBannerViewListener listener;
  private boolean destroyed;

  /**
   * The ids and sizes are ignored here, whereas the SDK's banner uses them to build its bid
   * request.
   */
  public POBBannerView(Context context, String publisherId, int profileId, String adUnitId, POBAdSize... adSizes) {
    super(context);
  }

  public void setListener(POBBannerViewListener listener) { this.listener = listener; }

  public POBRequest getAdRequest() { return adRequest; }

  public void loadAd() {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (!destroyed && listener != null) listener.onAdFailed(this, new POBError(POBError.NO_ADS_AVAILABLE, "No ads available (stand-in, no bidding server)"));
    });
  }

  public void destroy() { destroyed = true; removeAllViews(); }

  public abstract static class POBBannerViewListener {
    public void onAdReceived(POBBannerView view) {}

    public void onAdFailed(POBBannerView view, POBError error) {}

    public void onAdClicked(POBBannerView view) {}
  }
}
