/*
 * Binds the single-stat header row: a SingleStatHeaderRow root holding label, more and number text
 * cells and an inner LinearLayout. Its only inflate takes a parent and an attach flag, so callers
 * always supply both. It builds view_single_stat_header_row and hands the root to bind. bind
 * checks labelCell, layout, moreCell and numberCell in order and throws naming the first missing
 * one.
 */
package com.selterex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.stats.SingleStatHeaderRow;
import com.sports.schedules.football.nfl.R;

public final class ViewSingleStatHeaderRowBinding implements ViewBinding {
  @NonNull
  private final SingleStatHeaderRow rootView;

  @NonNull
  public final AppCompatTextView labelCell;

  /**
   * This is found by the id layout as a descendant, unlike the bindings whose root doubles as a
   * layout field.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final AppCompatTextView moreCell;

  @NonNull
  public final AppCompatTextView numberCell;

  private ViewSingleStatHeaderRowBinding(@NonNull SingleStatHeaderRow rootView,
      @NonNull AppCompatTextView labelCell, @NonNull LinearLayout layout,
      @NonNull AppCompatTextView moreCell, @NonNull AppCompatTextView numberCell) {
    this.rootView = rootView;
    this.labelCell = labelCell;
    this.layout = layout;
    this.moreCell = moreCell;
    this.numberCell = numberCell;
  }

  @Override
  @NonNull
  public SingleStatHeaderRow getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSingleStatHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attachToParent is true, then added with addView,
    // which needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.view_single_stat_header_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSingleStatHeaderRowBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.labelCell;
      AppCompatTextView labelCell = rootView.findViewById(id);
      if (labelCell == null) {
        break missingId;
      }

      // If labelCell is present but layout is not, id already holds layout's id when the break
      // runs, so the message names layout, not labelCell.
      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.moreCell;
      AppCompatTextView moreCell = rootView.findViewById(id);
      if (moreCell == null) {
        break missingId;
      }

      id = R.id.numberCell;
      AppCompatTextView numberCell = rootView.findViewById(id);
      if (numberCell == null) {
        break missingId;
      }

      // The root is cast to SingleStatHeaderRow only after all four lookups pass. A wrongly typed
      // root with every child present throws ClassCastException here.
      return new ViewSingleStatHeaderRowBinding((SingleStatHeaderRow) rootView, labelCell, layout,
          moreCell, numberCell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
