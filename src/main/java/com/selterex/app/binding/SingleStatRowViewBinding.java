/*
 * Binds a SingleStatRowView to its three text cells: label, number and stat. bind expects a view
 * that already holds those children and checks labelCell, numberCell and statCell in that order.
 * It throws naming the first missing one; otherwise it casts the root and returns the binding.
 */
package com.selterex.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.stats.SingleStatRowView;
import com.sports.schedules.football.nfl.R;

public final class SingleStatRowViewBinding implements ViewBinding {
  @NonNull
  private final SingleStatRowView rootView;

  @NonNull
  public final AppCompatTextView labelCell;

  @NonNull
  public final AppCompatTextView numberCell;

  @NonNull
  public final AppCompatTextView statCell;

  private SingleStatRowViewBinding(@NonNull SingleStatRowView rootView,
      @NonNull AppCompatTextView labelCell, @NonNull AppCompatTextView numberCell,
      @NonNull AppCompatTextView statCell) {
    this.rootView = rootView;
    this.labelCell = labelCell;
    this.numberCell = numberCell;
    this.statCell = statCell;
  }

  @Override
  @NonNull
  public SingleStatRowView getRoot() {
    return rootView;
  }

  /**
   * There is no inflate method here, so the caller must create the view tree; bind only finds and
   * stores existing views.
   */
  @NonNull
  public static SingleStatRowViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.labelCell;
      AppCompatTextView labelCell = rootView.findViewById(id);
      if (labelCell == null) {
        break missingId;
      }

      id = R.id.numberCell;
      AppCompatTextView numberCell = rootView.findViewById(id);
      if (numberCell == null) {
        break missingId;
      }

      id = R.id.statCell;
      AppCompatTextView statCell = rootView.findViewById(id);
      if (statCell == null) {
        break missingId;
      }

      // The cast to SingleStatRowView runs after all three lookups, so a root of the wrong class
      // throws ClassCastException only once every cell was found.
      return new SingleStatRowViewBinding((SingleStatRowView) rootView, labelCell, numberCell,
          statCell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
