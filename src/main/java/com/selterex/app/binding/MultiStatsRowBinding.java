/*
 * Binds a stats data row: the inner LinearLayout plus the name and number text cells, found by ID
 * under a MultiStatsRowView root. bind stops at the first missing ID and reports its resource name
 * in a NullPointerException. Otherwise it casts the root and stores all four references as final
 * fields.
 */
package com.selterex.app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.stats.MultiStatsRowView;
import com.sports.schedules.football.nfl.R;

public final class MultiStatsRowBinding implements ViewBinding {
  @NonNull
  private final MultiStatsRowView rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final AppCompatTextView nameCell;

  @NonNull
  public final AppCompatTextView numberCell;

  private MultiStatsRowBinding(@NonNull MultiStatsRowView rootView, @NonNull LinearLayout layout,
      @NonNull AppCompatTextView nameCell, @NonNull AppCompatTextView numberCell) {
    this.rootView = rootView;
    this.layout = layout;
    this.nameCell = nameCell;
    this.numberCell = numberCell;
  }

  @Override
  @NonNull
  public MultiStatsRowView getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiStatsRowBinding bind(@NonNull View rootView) {
    int id;
    // Because id is overwritten before each lookup, the error path after this block knows which
    // view was absent. For example, a row layout without a number cell reports R.id.numberCell.
    missingId: {
      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.nameCell;
      AppCompatTextView nameCell = rootView.findViewById(id);
      if (nameCell == null) {
        break missingId;
      }

      id = R.id.numberCell;
      AppCompatTextView numberCell = rootView.findViewById(id);
      if (numberCell == null) {
        break missingId;
      }

      return new MultiStatsRowBinding((MultiStatsRowView) rootView, layout, nameCell, numberCell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
