/*
 * Binds a news list item whose root is a NewsItemView with a ShapeableImageView and two text
 * views. bind finds the three children by id in order and passes them to the private constructor,
 * which only stores them. With no inflate method, the item view must already be inflated.
 */
package com.selterex.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.sports.schedules.football.nfl.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.selterex.app.ui.views.NewsItemView;

public final class NewsItemBinding implements ViewBinding {
  @NonNull
  private final NewsItemView rootView;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final AppCompatTextView timeView;

  @NonNull
  public final AppCompatTextView titleView;

  private NewsItemBinding(@NonNull NewsItemView rootView, @NonNull ShapeableImageView imageView,
      @NonNull AppCompatTextView timeView, @NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.timeView = timeView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public NewsItemView getRoot() {
    return rootView;
  }

  /**
   * Stops at the first missing child among imageView, timeView and titleView, and only then casts
   * the root.
   */
  @NonNull
  public static NewsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView;
      ShapeableImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // The fully qualified name refers to the same R class imported above, so these ids come from
      // the same resources as imageView.
      id = com.sports.schedules.football.nfl.R.id.timeView;
      AppCompatTextView timeView = rootView.findViewById(id);
      if (timeView == null) {
        break missingId;
      }

      id = com.sports.schedules.football.nfl.R.id.titleView;
      AppCompatTextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new NewsItemBinding((NewsItemView) rootView, imageView, timeView, titleView);
    }
    // For example, if timeView is absent, the message names timeView and titleView is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
