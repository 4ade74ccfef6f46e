/*
 * Finds the center, left and right text cells and the inner frame of a comparison header row under
 * a ComparisonHeaderRowView, and keeps them as final public fields. bind checks the four IDs in
 * order. The first absent one ends the search, and its resource name goes into a
 * NullPointerException, so a partly filled binding is never built.
 */
package com.selterex.app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.stats.comparison.ComparisonHeaderRowView;
import com.sports.schedules.football.nfl.R;

public final class ComparisonHeaderRowBinding implements ViewBinding {
  @NonNull
  private final ComparisonHeaderRowView rootView;

  @NonNull
  public final AppCompatTextView centerTextView;

  @NonNull
  public final FrameLayout innerLayout;

  @NonNull
  public final AppCompatTextView leftTextView;

  @NonNull
  public final AppCompatTextView rightTextView;

  private ComparisonHeaderRowBinding(@NonNull ComparisonHeaderRowView rootView,
      @NonNull AppCompatTextView centerTextView, @NonNull FrameLayout innerLayout,
      @NonNull AppCompatTextView leftTextView, @NonNull AppCompatTextView rightTextView) {
    this.rootView = rootView;
    this.centerTextView = centerTextView;
    this.innerLayout = innerLayout;
    this.leftTextView = leftTextView;
    this.rightTextView = rightTextView;
  }

  @Override
  @NonNull
  public ComparisonHeaderRowView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComparisonHeaderRowBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break out of this block, it names the
    // view that was missing. For example, it is R.id.innerLayout when only the frame is absent.
    missingId: {
      id = R.id.centerTextView;
      AppCompatTextView centerTextView = rootView.findViewById(id);
      if (centerTextView == null) {
        break missingId;
      }

      id = R.id.innerLayout;
      FrameLayout innerLayout = rootView.findViewById(id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.leftTextView;
      AppCompatTextView leftTextView = rootView.findViewById(id);
      if (leftTextView == null) {
        break missingId;
      }

      id = R.id.rightTextView;
      AppCompatTextView rightTextView = rootView.findViewById(id);
      if (rightTextView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the passed view itself must be a
      // ComparisonHeaderRowView.
      return new ComparisonHeaderRowBinding((ComparisonHeaderRowView) rootView, centerTextView,
          innerLayout, leftTextView, rightTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
