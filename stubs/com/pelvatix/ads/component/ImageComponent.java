// Stand-in for the com.pelvatix.ads ad network SDK, which is not served:
// an image part of a native ad, shown in an ImageView.
package com.pelvatix.ads.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import com.pelvatix.ads.Component;

public class ImageComponent implements Component {
  private final Drawable drawable;

  public ImageComponent(Drawable drawable) { this.drawable = drawable; }

  public View getView(Context context) {
    ImageView view = new ImageView(context);
    view.setImageDrawable(drawable);
    return view;
  }
}
