/*
 * Binds a StandingsHeaderRowView to its label and rank text cells. bind checks labelCell and then
 * rankCell, throwing with the name of the first absent one. Otherwise it casts the root and stores
 * all three.
 */
package com.selterex.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.standings.StandingsHeaderRowView;
import com.sports.schedules.football.nfl.R;

public final class StandingsHeaderRowViewBinding implements ViewBinding {
  @NonNull
  private final StandingsHeaderRowView rootView;

  @NonNull
  public final AppCompatTextView labelCell;

  @NonNull
  public final AppCompatTextView rankCell;

  private StandingsHeaderRowViewBinding(@NonNull StandingsHeaderRowView rootView,
      @NonNull AppCompatTextView labelCell, @NonNull AppCompatTextView rankCell) {
    this.rootView = rootView;
    this.labelCell = labelCell;
    this.rankCell = rankCell;
  }

  @Override
  @NonNull
  public StandingsHeaderRowView getRoot() {
    return rootView;
  }

  @NonNull
  public static StandingsHeaderRowViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      // labelCell is also used by the single-stat row bindings. Each lookup searches only under
      // the view passed in, so the shared id does not cross layouts.
      id = R.id.labelCell;
      AppCompatTextView labelCell = rootView.findViewById(id);
      if (labelCell == null) {
        break missingId;
      }

      id = R.id.rankCell;
      AppCompatTextView rankCell = rootView.findViewById(id);
      if (rankCell == null) {
        break missingId;
      }

      // The root is cast only after both cells are found, so a wrong root type surfaces as
      // ClassCastException here rather than as the missing-view exception.
      return new StandingsHeaderRowViewBinding((StandingsHeaderRowView) rootView, labelCell,
          rankCell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
