/*
 * Binds a FrameLayout that holds a TeamPlayerStatsTable and a text view bound as emptyView. Both
 * are found by ID in bind, which throws a NullPointerException naming the first one missing.
 */
package com.selterex.app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.stats.TeamPlayerStatsTable;
import com.sports.schedules.football.nfl.R;

public final class StatsTableBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final AppCompatTextView emptyView;

  public final TeamPlayerStatsTable statsTable;

  private StatsTableBinding(FrameLayout rootView, AppCompatTextView emptyView,
      TeamPlayerStatsTable statsTable) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.statsTable = statsTable;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static StatsTableBinding bind(View rootView) {
    int id;
    missingId: {
      // emptyView is looked up first, so if both views are absent the message names emptyView.
      id = R.id.emptyView;
      AppCompatTextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.statsTable;
      TeamPlayerStatsTable statsTable = rootView.findViewById(id);
      if (statsTable == null) {
        break missingId;
      }

      // The FrameLayout cast comes only after both lookups, so a wrong root type fails with
      // ClassCastException once both children exist.
      return new StatsTableBinding((FrameLayout) rootView, emptyView, statsTable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
