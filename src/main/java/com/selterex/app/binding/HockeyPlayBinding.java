/*
 * Binds one play row whose root is a HockeyPlayView, holding the play description, team logo, team
 * name and time. bind finds the four children by ID in turn and returns the holder, or throws a
 * NullPointerException naming the first ID not found.
 */
package com.selterex.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.game.HockeyPlayView;
import com.sports.schedules.football.nfl.R;

public final class HockeyPlayBinding implements ViewBinding {
  private final HockeyPlayView rootView;

  public final AppCompatTextView descriptionView;

  public final AppCompatImageView logoView;

  public final AppCompatTextView teamView;

  public final AppCompatTextView timeView;

  private HockeyPlayBinding(HockeyPlayView rootView, AppCompatTextView descriptionView,
      AppCompatImageView logoView, AppCompatTextView teamView, AppCompatTextView timeView) {
    this.rootView = rootView;
    this.descriptionView = descriptionView;
    this.logoView = logoView;
    this.teamView = teamView;
    this.timeView = timeView;
  }

  @Override
  public HockeyPlayView getRoot() {
    return rootView;
  }

  public static HockeyPlayBinding bind(View rootView) {
    int id;
    // Breaking from this block skips the constructor call, so a HockeyPlayBinding is built only
    // when all four children are non-null.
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

      // The cast to HockeyPlayView happens last, so a root of another type that still holds all
      // four IDs fails here with ClassCastException.
      return new HockeyPlayBinding((HockeyPlayView) rootView, descriptionView, logoView, teamView,
          timeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
