/*
 * Binds a FrameLayout holding an empty-state text view and an included scrolling stats table. bind
 * finds empty_view, then the include root stats_table_include, and passes that view to
 * StatsScrollingTableBinding.bind. The table's children are then reached through the nested
 * binding rather than through this class.
 */
package com.selterex.app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.sports.schedules.football.nfl.R;

public final class StatsTableEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView emptyView;

  @NonNull
  public final StatsScrollingTableBinding statsTable;

  private StatsTableEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView emptyView, @NonNull StatsScrollingTableBinding statsTable) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.statsTable = statsTable;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsTableEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_view;
      AppCompatTextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      // If empty_view was found but this include is absent, id now holds stats_table_include. The
      // error then names the include rather than any view inside it.
      id = R.id.stats_table_include;
      View statsTable = rootView.findViewById(id);
      if (statsTable == null) {
        break missingId;
      }
      StatsScrollingTableBinding binding_statsTable = StatsScrollingTableBinding.bind(statsTable);

      return new StatsTableEmptyBinding((FrameLayout) rootView, emptyView, binding_statsTable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
