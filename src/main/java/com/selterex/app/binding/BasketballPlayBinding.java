/*
 * Looks up the four child views of a basketball play row by resource ID and keeps them as final
 * fields, so callers reach them without repeated findViewById calls. The constructor is private,
 * so the static bind method is the only way to get an instance. bind checks each child in a fixed
 * order and stops at the first one that is absent. On success it casts the given root to
 * BasketballPlayView and uses it as the binding's root.
 */
package com.selterex.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.game.BasketballPlayView;
import com.sports.schedules.football.nfl.R;

public final class BasketballPlayBinding implements ViewBinding {
  @NonNull
  private final BasketballPlayView rootView;

  @NonNull
  public final AppCompatTextView descriptionView;

  @NonNull
  public final AppCompatImageView logoView;

  @NonNull
  public final AppCompatTextView teamView;

  @NonNull
  public final AppCompatTextView timeView;

  private BasketballPlayBinding(@NonNull BasketballPlayView rootView,
      @NonNull AppCompatTextView descriptionView, @NonNull AppCompatImageView logoView,
      @NonNull AppCompatTextView teamView, @NonNull AppCompatTextView timeView) {
    this.rootView = rootView;
    this.descriptionView = descriptionView;
    this.logoView = logoView;
    this.teamView = teamView;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public BasketballPlayView getRoot() {
    return rootView;
  }

  @NonNull
  public static BasketballPlayBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the shared error path while id still
    // holds the ID that was not found. For example, if logoView is absent, id equals R.id.logoView
    // when the block is left.
    missingId: {
      id = R.id.descriptionView;
      AppCompatTextView descriptionView = rootView.findViewById(id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.logoView;
      AppCompatImageView logoView = rootView.findViewById(id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.teamView;
      AppCompatTextView teamView = rootView.findViewById(id);
      if (teamView == null) {
        break missingId;
      }

      id = R.id.timeView;
      AppCompatTextView timeView = rootView.findViewById(id);
      if (timeView == null) {
        break missingId;
      }

      // The cast assumes the passed view is itself a BasketballPlayView. Any other type throws
      // ClassCastException here, even after all four children were found.
      return new BasketballPlayBinding((BasketballPlayView) rootView, descriptionView, logoView,
          teamView, timeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
