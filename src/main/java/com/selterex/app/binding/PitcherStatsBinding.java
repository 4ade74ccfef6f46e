/*
 * Binds a pitcher stats screen rooted in a FrameLayout. It holds away and home toggle buttons, a
 * SportsToggleLayout, an empty-state text, an inner LinearLayout and a ViewStub for notable
 * pitchers. It also holds two nested scrolling stats tables, bound through
 * StatsScrollingTableBinding.bind from their include IDs. bind looks up the eight IDs in a fixed
 * order and throws a NullPointerException naming the first absent one. Otherwise it casts the root
 * and builds the binding.
 */
package com.selterex.app.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.selterex.app.ui.views.SportsToggleLayout;
import com.sports.schedules.football.nfl.R;

public final class PitcherStatsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final StatsScrollingTableBinding awayStatsTable;

  @NonNull
  public final MaterialButton awayToggle;

  @NonNull
  public final AppCompatTextView emptyView;

  @NonNull
  public final StatsScrollingTableBinding homeStatsTable;

  @NonNull
  public final MaterialButton homeToggle;

  @NonNull
  public final LinearLayout layout;

  /**
   * This field holds the ViewStub, not the view it later inflates. Once inflated, a ViewStub
   * removes itself from its parent, so from then on this field no longer refers to a view in the
   * hierarchy.
   */
  @NonNull
  public final ViewStub notablePitchersStub;

  @NonNull
  public final SportsToggleLayout toggleLayout;

  private PitcherStatsBinding(@NonNull FrameLayout rootView,
      @NonNull StatsScrollingTableBinding awayStatsTable, @NonNull MaterialButton awayToggle,
      @NonNull AppCompatTextView emptyView, @NonNull StatsScrollingTableBinding homeStatsTable,
      @NonNull MaterialButton homeToggle, @NonNull LinearLayout layout,
      @NonNull ViewStub notablePitchersStub, @NonNull SportsToggleLayout toggleLayout) {
    this.rootView = rootView;
    this.awayStatsTable = awayStatsTable;
    this.awayToggle = awayToggle;
    this.emptyView = emptyView;
    this.homeStatsTable = homeStatsTable;
    this.homeToggle = homeToggle;
    this.layout = layout;
    this.notablePitchersStub = notablePitchersStub;
    this.toggleLayout = toggleLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PitcherStatsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.away_stats_table_include;
      View awayStatsTable_include = rootView.findViewById(id);
      if (awayStatsTable_include == null) {
        break missingId;
      }
      // If the nested bind throws, the exception leaves this method before away_toggle is checked.
      StatsScrollingTableBinding awayStatsTable = StatsScrollingTableBinding.bind(awayStatsTable_include);

      id = R.id.away_toggle;
      MaterialButton awayToggle = rootView.findViewById(id);
      if (awayToggle == null) {
        break missingId;
      }

      // This screen uses the ID empty_view, not the emptyView that GameStatsBinding looks up. A
      // layout that only has emptyView fails this lookup.
      id = R.id.empty_view;
      AppCompatTextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.home_stats_table_include;
      View homeStatsTable_include = rootView.findViewById(id);
      if (homeStatsTable_include == null) {
        break missingId;
      }
      StatsScrollingTableBinding homeStatsTable = StatsScrollingTableBinding.bind(homeStatsTable_include);

      id = R.id.home_toggle;
      MaterialButton homeToggle = rootView.findViewById(id);
      if (homeToggle == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.notable_pitchers_stub;
      ViewStub notablePitchersStub = rootView.findViewById(id);
      if (notablePitchersStub == null) {
        break missingId;
      }

      id = R.id.toggle_layout;
      SportsToggleLayout toggleLayout = rootView.findViewById(id);
      if (toggleLayout == null) {
        break missingId;
      }

      // All eight lookups succeeded at this point. The cast requires the root to be a FrameLayout.
      return new PitcherStatsBinding((FrameLayout) rootView, awayStatsTable, awayToggle, emptyView,
          homeStatsTable, homeToggle, layout, notablePitchersStub, toggleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
