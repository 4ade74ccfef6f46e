/*
 * Binds one data row of a scrolling stats table, keeping only its inner dataLayout LinearLayout
 * under a StatsScrollingHeaderDataRowView root.
 */
package com.selterex.app.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.selterex.app.ui.stats.StatsScrollingHeaderDataRowView;
import com.sports.schedules.football.nfl.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class StatsScrollingDataRowBinding implements ViewBinding {
  @NonNull
  private final StatsScrollingHeaderDataRowView rootView;

  /**
   * This is the sole child reference. bind fails with a NullPointerException naming
   * R.id.dataLayout when it is absent.
   */
  @NonNull
  public final LinearLayout dataLayout;

  private StatsScrollingDataRowBinding(@NonNull StatsScrollingHeaderDataRowView rootView,
      @NonNull LinearLayout dataLayout) {
    this.rootView = rootView;
    this.dataLayout = dataLayout;
  }

  @Override
  @NonNull
  public StatsScrollingHeaderDataRowView getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsScrollingDataRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dataLayout;
      LinearLayout dataLayout = rootView.findViewById(id);
      if (dataLayout == null) {
        break missingId;
      }

      // The root type is StatsScrollingHeaderDataRowView. The view passed to bind must be that
      // class or a subclass for this cast to succeed.
      return new StatsScrollingDataRowBinding((StatsScrollingHeaderDataRowView) rootView,
          dataLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
