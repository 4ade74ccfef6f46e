/*
 * Binds a BaseballPlayHeaderView to its left text, logo image and right text children. bind only
 * looks up children of an existing view, checking leftTextView, logoView and rightTextView in that
 * order. It builds the binding when all three are present and otherwise throws, naming the first
 * missing one.
 */
package com.selterex.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.game.BaseballPlayHeaderView;
import com.sports.schedules.football.nfl.R;

public final class BaseballPlayHeaderViewBinding implements ViewBinding {
  @NonNull
  private final BaseballPlayHeaderView rootView;

  @NonNull
  public final AppCompatTextView leftTextView;

  @NonNull
  public final AppCompatImageView logoView;

  @NonNull
  public final AppCompatTextView rightTextView;

  private BaseballPlayHeaderViewBinding(@NonNull BaseballPlayHeaderView rootView,
      @NonNull AppCompatTextView leftTextView, @NonNull AppCompatImageView logoView,
      @NonNull AppCompatTextView rightTextView) {
    this.rootView = rootView;
    this.leftTextView = leftTextView;
    this.logoView = logoView;
    this.rightTextView = rightTextView;
  }

  @Override
  @NonNull
  public BaseballPlayHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseballPlayHeaderViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.leftTextView;
      // Unlike the bindings that cast the root first, this one starts with lookups, so a missing
      // child is reported before the root's class is checked.
      AppCompatTextView leftTextView = rootView.findViewById(id);
      if (leftTextView == null) {
        break missingId;
      }

      id = R.id.logoView;
      AppCompatImageView logoView = rootView.findViewById(id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.rightTextView;
      AppCompatTextView rightTextView = rootView.findViewById(id);
      if (rightTextView == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass. A root of the wrong class that still holds all
      // three children throws ClassCastException here.
      return new BaseballPlayHeaderViewBinding((BaseballPlayHeaderView) rootView, leftTextView,
          logoView, rightTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
