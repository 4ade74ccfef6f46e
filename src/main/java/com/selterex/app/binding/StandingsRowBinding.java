/*
 * Binds a standings row: its label and rank text cells, found by ID under a StandingsRowView root.
 * bind checks labelCell, then rankCell, and throws a NullPointerException naming the first missing
 * one. Otherwise it casts the root and stores both cells as final fields.
 */
package com.selterex.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.standings.StandingsRowView;
import com.sports.schedules.football.nfl.R;

public final class StandingsRowBinding implements ViewBinding {
  @NonNull
  private final StandingsRowView rootView;

  @NonNull
  public final AppCompatTextView labelCell;

  @NonNull
  public final AppCompatTextView rankCell;

  private StandingsRowBinding(@NonNull StandingsRowView rootView,
      @NonNull AppCompatTextView labelCell, @NonNull AppCompatTextView rankCell) {
    this.rootView = rootView;
    this.labelCell = labelCell;
    this.rankCell = rankCell;
  }

  @Override
  @NonNull
  public StandingsRowView getRoot() {
    return rootView;
  }

  @NonNull
  public static StandingsRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // Both cells were found at this point. The cast assumes the passed view is the
      // StandingsRowView itself, not a parent containing it.
      return new StandingsRowBinding((StandingsRowView) rootView, labelCell, rankCell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
