/*
 * Binds a BaseballScoringPlayView to its description text, logo image and team text. bind looks up
 * descriptionView, logoView and teamView in that order and stops at the first missing one with an
 * exception naming it. Otherwise it casts the root and passes all four views to the private
 * constructor.
 */
package com.selterex.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.game.BaseballScoringPlayView;
import com.sports.schedules.football.nfl.R;

public final class BaseballScoringPlayViewBinding implements ViewBinding {
  @NonNull
  private final BaseballScoringPlayView rootView;

  @NonNull
  public final AppCompatTextView descriptionView;

  @NonNull
  public final AppCompatImageView logoView;

  @NonNull
  public final AppCompatTextView teamView;

  private BaseballScoringPlayViewBinding(@NonNull BaseballScoringPlayView rootView,
      @NonNull AppCompatTextView descriptionView, @NonNull AppCompatImageView logoView,
      @NonNull AppCompatTextView teamView) {
    this.rootView = rootView;
    this.descriptionView = descriptionView;
    this.logoView = logoView;
    this.teamView = teamView;
  }

  @Override
  @NonNull
  public BaseballScoringPlayView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseballScoringPlayViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      // The descriptionView and logoView ids also appear in other bindings here. Each lookup
      // searches only the subtree under rootView, so the same id in a separate layout does not
      // interfere.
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

      // The root cast comes after the lookups, so a wrongly typed root fails here with
      // ClassCastException only when all three children were found.
      return new BaseballScoringPlayViewBinding((BaseballScoringPlayView) rootView, descriptionView,
          logoView, teamView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
