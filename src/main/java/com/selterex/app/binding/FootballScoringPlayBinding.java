/*
 * Binds a scoring-play row whose root is a FootballScoringPlayView: a description, a score type,
 * and a team block made of a FrameLayout, a logo image and a team name. bind queries the five IDs
 * in field order and passes them with the cast root to the private constructor, so a finished
 * binding never holds a null view. The first ID not found ends the lookups and is reported by its
 * resource name in a NullPointerException.
 */
package com.selterex.app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.game.FootballScoringPlayView;
import com.sports.schedules.football.nfl.R;

public final class FootballScoringPlayBinding implements ViewBinding {
  @NonNull
  private final FootballScoringPlayView rootView;

  @NonNull
  public final AppCompatTextView descriptionView;

  @NonNull
  public final AppCompatImageView logoView;

  @NonNull
  public final AppCompatTextView scoreTypeView;

  @NonNull
  public final FrameLayout teamLayout;

  @NonNull
  public final AppCompatTextView teamNameView;

  private FootballScoringPlayBinding(@NonNull FootballScoringPlayView rootView,
      @NonNull AppCompatTextView descriptionView, @NonNull AppCompatImageView logoView,
      @NonNull AppCompatTextView scoreTypeView, @NonNull FrameLayout teamLayout,
      @NonNull AppCompatTextView teamNameView) {
    this.rootView = rootView;
    this.descriptionView = descriptionView;
    this.logoView = logoView;
    this.scoreTypeView = scoreTypeView;
    this.teamLayout = teamLayout;
    this.teamNameView = teamNameView;
  }

  @Override
  @NonNull
  public FootballScoringPlayView getRoot() {
    return rootView;
  }

  @NonNull
  public static FootballScoringPlayBinding bind(@NonNull View rootView) {
    int id;
    // When several IDs are absent, only the first one in this order is reported. For example, if
    // both logoView and teamNameView are missing, the message names logoView.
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

      id = R.id.scoreTypeView;
      AppCompatTextView scoreTypeView = rootView.findViewById(id);
      if (scoreTypeView == null) {
        break missingId;
      }

      id = R.id.teamLayout;
      FrameLayout teamLayout = rootView.findViewById(id);
      if (teamLayout == null) {
        break missingId;
      }

      id = R.id.teamNameView;
      AppCompatTextView teamNameView = rootView.findViewById(id);
      if (teamNameView == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups succeed, so a missing ID is reported
      // before a wrong root type would surface.
      return new FootballScoringPlayBinding((FootballScoringPlayView) rootView, descriptionView,
          logoView, scoreTypeView, teamLayout, teamNameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
