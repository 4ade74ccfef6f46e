// Stand-in for the com.pelvatix.ads ad network SDK, which is not served:
// a text part of a native ad, shown in a TextView.
package com.pelvatix.ads.component;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;
import com.pelvatix.ads.Component;

public class TextComponent implements Component {
  private final CharSequence text;
  private int unit;
  private float size;
  private Integer color;
  private Typeface typeface;

  public TextComponent(CharSequence text) { this.text = text; }

  public void setTextSize(int unit, float size) { this.unit = unit; this.size = size; }

  public void setTextColor(int color) { this.color = color; }

  public void setTypeface(Typeface typeface) { this.typeface = typeface; }

  public View getView(Context context) {
    TextView view = new TextView(context);
    view.setText(text);
    if (size > 0) view.setTextSize(unit, size);
    if (color != null) view.setTextColor(color);
    if (typeface != null) view.setTypeface(typeface);
    return view;
  }
}
