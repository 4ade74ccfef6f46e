/*
 * Binds a FrameLayout root to the SingleStatTable found under it by id, so callers reach the table
 * as statsList.
 */
package com.selterex.app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.stats.SingleStatTable;
import com.sports.schedules.football.nfl.R;

public final class SingleStatTableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SingleStatTable statsList;

  private SingleStatTableBinding(@NonNull FrameLayout rootView,
      @NonNull SingleStatTable statsList) {
    this.rootView = rootView;
    this.statsList = statsList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleStatTableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned inside the call argument, so it is set before findViewById runs and is
      // ready for the error message if the table is missing.
      SingleStatTable statsList = rootView.findViewById(id = R.id.statsList);
      if (statsList == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new SingleStatTableBinding((FrameLayout) rootView, statsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
