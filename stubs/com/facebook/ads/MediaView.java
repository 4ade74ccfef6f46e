// Stand-in for Facebook Audience Network (com.facebook.ads), which is not served:
// the media (icon) slot of a native ad.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
  public MediaView(Context context) { super(context); }

  public MediaView(Context context, AttributeSet attrs) { super(context, attrs); }
}
