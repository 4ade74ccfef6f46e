/*
 * Binds a football timeouts strip whose root FrameLayout holds three image views, one per timeout.
 * bind requires timeout1, timeout2 and timeout3 by ID, in that order. It reuses the root as
 * timeoutsLayout, so the binding exposes the same FrameLayout through both getRoot and that field.
 */
package com.selterex.app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.sports.schedules.football.nfl.R;

public final class FootballTimeoutsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView timeout1;

  @NonNull
  public final AppCompatImageView timeout2;

  @NonNull
  public final AppCompatImageView timeout3;

  /**
   * This is not looked up by ID: bind assigns the root itself, so it is identical to rootView.
   */
  @NonNull
  public final FrameLayout timeoutsLayout;

  private FootballTimeoutsBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView timeout1,
      @NonNull AppCompatImageView timeout2, @NonNull AppCompatImageView timeout3,
      @NonNull FrameLayout timeoutsLayout) {
    this.rootView = rootView;
    this.timeout1 = timeout1;
    this.timeout2 = timeout2;
    this.timeout3 = timeout3;
    this.timeoutsLayout = timeoutsLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootballTimeoutsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.timeout1;
      AppCompatImageView timeout1 = rootView.findViewById(id);
      if (timeout1 == null) {
        break missingId;
      }

      id = R.id.timeout2;
      AppCompatImageView timeout2 = rootView.findViewById(id);
      if (timeout2 == null) {
        break missingId;
      }

      id = R.id.timeout3;
      AppCompatImageView timeout3 = rootView.findViewById(id);
      if (timeout3 == null) {
        break missingId;
      }

      // The cast runs after the three lookups. A root missing timeout2 therefore reports that ID
      // even if it is not a FrameLayout, and when all three are found a non-FrameLayout root
      // throws ClassCastException here.
      FrameLayout timeoutsLayout = (FrameLayout) rootView;

      return new FootballTimeoutsBinding((FrameLayout) rootView, timeout1, timeout2, timeout3,
          timeoutsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
