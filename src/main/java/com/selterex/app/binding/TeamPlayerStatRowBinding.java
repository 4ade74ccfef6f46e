/*
 * Wraps a LinearLayout row holding label, rank and stat text cells. Unlike the other bindings,
 * this one can also create the row. inflate loads view_team_player_stat_row, optionally adds it to
 * parent, then passes the new root to bind. bind finds the three cells and throws naming the first
 * one that is absent.
 */
package com.selterex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.sports.schedules.football.nfl.R;

public final class TeamPlayerStatRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView labelCell;

  @NonNull
  public final AppCompatTextView rankCell;

  @NonNull
  public final AppCompatTextView statCell;

  private TeamPlayerStatRowBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView labelCell, @NonNull AppCompatTextView rankCell,
      @NonNull AppCompatTextView statCell) {
    this.rootView = rootView;
    this.labelCell = labelCell;
    this.rankCell = rankCell;
    this.statCell = statCell;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamPlayerStatRowBinding bind(@NonNull View rootView) {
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

      id = R.id.statCell;
      AppCompatTextView statCell = rootView.findViewById(id);
      if (statCell == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all three cells
      // are found.
      return new TeamPlayerStatRowBinding((LinearLayout) rootView, labelCell, rankCell, statCell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TeamPlayerStatRowBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the row's own root rather than parent, which is the view
    // bind must receive. parent is still passed so the inflater can build layout params from it.
    View root = inflater.inflate(R.layout.view_team_player_stat_row, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it. The
    // row is then appended after parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the row is attached. If a cell is missing, the row has already been added to
    // parent by the time the exception is thrown.
    return bind(root);
  }
}
