/*
 * Binds a game stats screen rooted in a LinearLayout. It holds away and home toggle buttons, a
 * SportsToggleLayout, two nested scrolling stats tables, a ComparisonTable for the matchup, and
 * several text views, a border and a frame. The two tables come from include IDs and are each
 * bound through StatsScrollingTableBinding.bind, so their inner views are reached through those
 * child bindings. bind looks up all twelve IDs in a fixed order and throws a NullPointerException
 * naming the first absent one. Otherwise it casts the root and builds the binding.
 */
package com.selterex.app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.selterex.app.ui.stats.comparison.ComparisonTable;
import com.selterex.app.ui.views.SportsToggleLayout;
import com.sports.schedules.football.nfl.R;

public final class GameStatsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the child binding for the away table. awayStatsTable and homeStatsTable share a type
   * but wrap views found under different IDs, so they hold separate view instances.
   */
  @NonNull
  public final StatsScrollingTableBinding awayStatsTable;

  @NonNull
  public final MaterialButton awayToggle;

  @NonNull
  public final View borderView;

  @NonNull
  public final AppCompatTextView channelView;

  @NonNull
  public final AppCompatTextView emptyView;

  @NonNull
  public final StatsScrollingTableBinding homeStatsTable;

  @NonNull
  public final MaterialButton homeToggle;

  @NonNull
  public final ComparisonTable matchupTable;

  @NonNull
  public final FrameLayout statsLayout;

  @NonNull
  public final SportsToggleLayout toggleLayout;

  @NonNull
  public final AppCompatTextView upperLeftTextView;

  @NonNull
  public final AppCompatTextView upperRightTextView;

  private GameStatsBinding(@NonNull LinearLayout rootView,
      @NonNull StatsScrollingTableBinding awayStatsTable, @NonNull MaterialButton awayToggle,
      @NonNull View borderView, @NonNull AppCompatTextView channelView,
      @NonNull AppCompatTextView emptyView, @NonNull StatsScrollingTableBinding homeStatsTable,
      @NonNull MaterialButton homeToggle, @NonNull ComparisonTable matchupTable,
      @NonNull FrameLayout statsLayout, @NonNull SportsToggleLayout toggleLayout,
      @NonNull AppCompatTextView upperLeftTextView, @NonNull AppCompatTextView upperRightTextView) {
    this.rootView = rootView;
    this.awayStatsTable = awayStatsTable;
    this.awayToggle = awayToggle;
    this.borderView = borderView;
    this.channelView = channelView;
    this.emptyView = emptyView;
    this.homeStatsTable = homeStatsTable;
    this.homeToggle = homeToggle;
    this.matchupTable = matchupTable;
    this.statsLayout = statsLayout;
    this.toggleLayout = toggleLayout;
    this.upperLeftTextView = upperLeftTextView;
    this.upperRightTextView = upperRightTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameStatsBinding bind(@NonNull View rootView) {
    int id;
    // The ID names mix snake_case (away_toggle, border_view) with camelCase (emptyView,
    // upperLeftTextView). Each lookup needs the exact name the layout uses, so renaming an ID in
    // the layout means matching it here.
    missingId: {
      id = R.id.away_stats_table_include;
      View awayStatsTable_include = rootView.findViewById(id);
      if (awayStatsTable_include == null) {
        break missingId;
      }
      // The nested table is bound as soon as its include root is found. If that bind throws, the
      // exception leaves this method before away_toggle or any later ID is checked.
      StatsScrollingTableBinding awayStatsTable = StatsScrollingTableBinding.bind(awayStatsTable_include);

      id = R.id.away_toggle;
      MaterialButton awayToggle = rootView.findViewById(id);
      if (awayToggle == null) {
        break missingId;
      }

      id = R.id.border_view;
      View borderView = rootView.findViewById(id);
      if (borderView == null) {
        break missingId;
      }

      id = R.id.channel_view;
      AppCompatTextView channelView = rootView.findViewById(id);
      if (channelView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      AppCompatTextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.home_stats_table_include;
      View homeStatsTable_include = rootView.findViewById(id);
      if (homeStatsTable_include == null) {
        break missingId;
      }
      // The home table follows the same pattern. An exception from its bind leaves the remaining
      // six lookups undone.
      StatsScrollingTableBinding homeStatsTable = StatsScrollingTableBinding.bind(homeStatsTable_include);

      id = R.id.home_toggle;
      MaterialButton homeToggle = rootView.findViewById(id);
      if (homeToggle == null) {
        break missingId;
      }

      id = R.id.matchup_table;
      ComparisonTable matchupTable = rootView.findViewById(id);
      if (matchupTable == null) {
        break missingId;
      }

      id = R.id.stats_layout;
      FrameLayout statsLayout = rootView.findViewById(id);
      if (statsLayout == null) {
        break missingId;
      }

      id = R.id.toggle_layout;
      SportsToggleLayout toggleLayout = rootView.findViewById(id);
      if (toggleLayout == null) {
        break missingId;
      }

      id = R.id.upperLeftTextView;
      AppCompatTextView upperLeftTextView = rootView.findViewById(id);
      if (upperLeftTextView == null) {
        break missingId;
      }

      id = R.id.upperRightTextView;
      AppCompatTextView upperRightTextView = rootView.findViewById(id);
      if (upperRightTextView == null) {
        break missingId;
      }

      // All twelve lookups succeeded at this point. The root must itself be a LinearLayout, or the
      // cast throws ClassCastException.
      return new GameStatsBinding((LinearLayout) rootView, awayStatsTable, awayToggle, borderView,
          channelView, emptyView, homeStatsTable, homeToggle, matchupTable, statsLayout,
          toggleLayout, upperLeftTextView, upperRightTextView);
    }
    // getResourceName resolves the stored numeric id for the exception text. For example,
    // R.id.channel_view becomes its full package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
