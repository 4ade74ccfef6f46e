// Stand-in for WheelPicker (cn.aigestudio.wheelpicker), not served: a picker over a list of items,
// handed on to android.widget.NumberPicker.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;
import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends NumberPicker {
  /** Told the item chosen, with its data and position. */
  public interface OnItemSelectedListener {
    void onItemSelected(WheelPicker picker, Object data, int position);
  }

  private List<?> data = new ArrayList<>();

  public WheelPicker(Context context) {
    super(context);
  }

  public WheelPicker(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** Shows the items' text; the first item is selected. */
  public void setData(List<?> data) {
    this.data = data;
    String[] labels = new String[data.size()];
    for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(data.get(i));
    setDisplayedValues(null);
    setMinValue(0);
    setMaxValue(Math.max(0, labels.length - 1));
    setDisplayedValues(labels.length == 0 ? null : labels);
    setValue(0);
  }

  public List<?> getData() {
    return data;
  }

  public int getCurrentItemPosition() {
    return getValue();
  }

  public void setSelectedItemPosition(int position, boolean animated) {
    setValue(position);
  }

  public void setOnItemSelectedListener(OnItemSelectedListener listener) {
    setOnValueChangedListener(listener == null ? null
        : (picker, oldValue, newValue) -> listener.onItemSelected(this, data.isEmpty() ? null : data.get(newValue), newValue));
  }
}
