/*
 * Wraps a FilterItemView root together with its checkmark image and text view. bind finds both by
 * id and keeps them as final public fields, so callers can set them without their own lookups.
 */
package com.selterex.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.views.FilterItemView;
import com.sports.schedules.football.nfl.R;

public final class FilterItemViewBinding implements ViewBinding {
  @NonNull
  private final FilterItemView rootView;

  @NonNull
  public final AppCompatImageView checkmark;

  @NonNull
  public final AppCompatTextView textView;

  private FilterItemViewBinding(@NonNull FilterItemView rootView,
      @NonNull AppCompatImageView checkmark, @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.checkmark = checkmark;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FilterItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order, checkmark then textView. If both are missing, only checkmark is
    // named, because the block exits at the first null.
    missingId: {
      id = R.id.checkmark;
      AppCompatImageView checkmark = rootView.findViewById(id);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the view passed in is not a FilterItemView.
      return new FilterItemViewBinding((FilterItemView) rootView, checkmark, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
