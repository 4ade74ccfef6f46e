/*
 * Binds a player stats header row: a label text cell and a LinearLayout, found under a
 * StatsHeaderRowView root. bind checks labelCell before layout and reports the resource name of
 * the first absent ID in a NullPointerException.
 */
package com.selterex.app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.stats.player.StatsHeaderRowView;
import com.sports.schedules.football.nfl.R;

public final class StatsHeaderRowBinding implements ViewBinding {
  @NonNull
  private final StatsHeaderRowView rootView;

  @NonNull
  public final AppCompatTextView labelCell;

  /**
   * The binding holds only this container. Any views inside layout have no fields here and must be
   * reached through it.
   */
  @NonNull
  public final LinearLayout layout;

  private StatsHeaderRowBinding(@NonNull StatsHeaderRowView rootView,
      @NonNull AppCompatTextView labelCell, @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.labelCell = labelCell;
    this.layout = layout;
  }

  @Override
  @NonNull
  public StatsHeaderRowView getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsHeaderRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.labelCell;
      AppCompatTextView labelCell = rootView.findViewById(id);
      if (labelCell == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      // The cast succeeds only when the root is a StatsHeaderRowView.
      return new StatsHeaderRowBinding((StatsHeaderRowView) rootView, labelCell, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
