// Stand-in for Facebook Audience Network (com.facebook.ads), which is not served:
// the base of a loaded native ad (only made by the SDK, so never made here).
package com.facebook.ads;

import android.view.View;
import java.util.List;

public abstract class NativeAdBase {
  public abstract boolean hasCallToAction();

  public abstract String getAdCallToAction();

  public abstract String getAdHeadline();

  public abstract String getAdBodyText();

  public abstract String getSponsoredTranslation();

  public abstract void registerViewForInteraction(View view, MediaView iconView, List<View> clickableViews);
}
