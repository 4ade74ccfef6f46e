/*
 * Binds a layout whose root is a DrivePlayView by finding three text views under it and keeping
 * them as final fields. The constructor is private, so bind is the way to build one, and bind
 * reports the first absent child by its resource name.
 */
package com.selterex.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.game.DrivePlayView;
import com.sports.schedules.football.nfl.R;

public final class DrivePlayViewBinding implements ViewBinding {
  @NonNull
  private final DrivePlayView rootView;

  @NonNull
  public final AppCompatTextView centerView;

  @NonNull
  public final AppCompatTextView descriptionView;

  @NonNull
  public final AppCompatTextView leftView;

  private DrivePlayViewBinding(@NonNull DrivePlayView rootView,
      @NonNull AppCompatTextView centerView, @NonNull AppCompatTextView descriptionView,
      @NonNull AppCompatTextView leftView) {
    this.rootView = rootView;
    this.centerView = centerView;
    this.descriptionView = descriptionView;
    this.leftView = leftView;
  }

  @Override
  @NonNull
  public DrivePlayView getRoot() {
    return rootView;
  }

  @NonNull
  public static DrivePlayViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before checking the lookup, so a break leaves id naming the view
    // that was not found. For example, if leftView is absent, the message names leftView even
    // though the first two views were found.
    missingId: {
      id = R.id.centerView;
      AppCompatTextView centerView = rootView.findViewById(id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.descriptionView;
      AppCompatTextView descriptionView = rootView.findViewById(id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.leftView;
      AppCompatTextView leftView = rootView.findViewById(id);
      if (leftView == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root of the wrong type
      // throws ClassCastException rather than a missing-id error.
      return new DrivePlayViewBinding((DrivePlayView) rootView, centerView, descriptionView,
          leftView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
