// Stand-in for the com.pelvatix.ads ad network SDK, which is not served:
// an inline (banner) ad view (only made by the SDK, so never made here).
package com.pelvatix.ads.inlineplacement;

import android.content.Context;
import android.widget.FrameLayout;
import com.pelvatix.ads.ErrorInfo;
import java.util.Map;

public class InlineAdView extends FrameLayout {
  InlineAdView(Context context) { super(context); }

  public void destroy() { removeAllViews(); }

  public interface InlineAdListener {
    void onAdLeftApplication(InlineAdView view);

    void onEvent(InlineAdView view, String source, String eventId, Map<String, Object> arguments);

    void onResized(InlineAdView view);

    void onAdRefreshed(InlineAdView view);

    void onClicked(InlineAdView view);

    void onError(InlineAdView view, ErrorInfo errorInfo);

    void onCollapsed(InlineAdView view);

    void onExpanded(InlineAdView view);
  }
}
