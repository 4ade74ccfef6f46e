/*
 * Finds a row's inner LinearLayout and its name and number text cells under a MultiStatsHeaderRow
 * root, and keeps them as final fields. bind checks layout, nameCell and numberCell in that order
 * and throws a NullPointerException naming the first one absent. MultiStatsRowBinding uses the
 * same three IDs, under a MultiStatsRowView root instead.
 */
package com.selterex.app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.stats.MultiStatsHeaderRow;
import com.sports.schedules.football.nfl.R;

public final class MultiStatsHeaderRowBinding implements ViewBinding {
  @NonNull
  private final MultiStatsHeaderRow rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final AppCompatTextView nameCell;

  @NonNull
  public final AppCompatTextView numberCell;

  private MultiStatsHeaderRowBinding(@NonNull MultiStatsHeaderRow rootView,
      @NonNull LinearLayout layout, @NonNull AppCompatTextView nameCell,
      @NonNull AppCompatTextView numberCell) {
    this.rootView = rootView;
    this.layout = layout;
    this.nameCell = nameCell;
    this.numberCell = numberCell;
  }

  @Override
  @NonNull
  public MultiStatsHeaderRow getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiStatsHeaderRowBinding bind(@NonNull View rootView) {
    int id;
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

      // This cast is what ties the binding to MultiStatsHeaderRow. A root of any other type fails
      // here with ClassCastException, even after all three lookups succeed.
      return new MultiStatsHeaderRowBinding((MultiStatsHeaderRow) rootView, layout, nameCell,
          numberCell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
