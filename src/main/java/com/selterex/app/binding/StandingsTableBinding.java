/*
 * Binds a FrameLayout root to the StandingsTable under it, which callers then use as
 * standingsTable.
 */
package com.selterex.app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.standings.StandingsTable;
import com.sports.schedules.football.nfl.R;

public final class StandingsTableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final StandingsTable standingsTable;

  private StandingsTableBinding(@NonNull FrameLayout rootView,
      @NonNull StandingsTable standingsTable) {
    this.rootView = rootView;
    this.standingsTable = standingsTable;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandingsTableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned within the argument, so if the lookup returns null, the message after the
      // block can name the table's resource.
      StandingsTable standingsTable = rootView.findViewById(id = R.id.standingsTable);
      if (standingsTable == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException. The check runs only
      // after the table is found.
      return new StandingsTableBinding((FrameLayout) rootView, standingsTable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
