/*
 * Collects the eleven child views of a comparison row from a ComparisonRowView so callers can
 * style them directly: borders, spacers, left, center and right text cells, and two triangle
 * images. bind is the only entry point. It looks the children up one by one by ID in a fixed
 * order, and the first null result aborts binding with a NullPointerException naming that ID. Only
 * when every lookup succeeds does it cast the root and build the immutable binding.
 */
package com.selterex.app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.stats.comparison.ComparisonRowView;
import com.sports.schedules.football.nfl.R;

public final class ComparisonRowBinding implements ViewBinding {
  @NonNull
  private final ComparisonRowView rootView;

  @NonNull
  public final LinearLayout borderLayout;

  /**
   * borderLeft, borderRight and borderThin are typed as plain View, as are the two spacers. Only
   * View methods such as visibility or background apply to them without a cast.
   */
  @NonNull
  public final View borderLeft;

  @NonNull
  public final View borderRight;

  @NonNull
  public final View borderThin;

  @NonNull
  public final AppCompatTextView centerTextView;

  @NonNull
  public final AppCompatTextView leftTextView;

  @NonNull
  public final AppCompatImageView leftTriangleImage;

  @NonNull
  public final AppCompatTextView rightTextView;

  @NonNull
  public final AppCompatImageView rightTriangleImage;

  @NonNull
  public final View spaceLeft;

  @NonNull
  public final View spaceRight;

  private ComparisonRowBinding(@NonNull ComparisonRowView rootView,
      @NonNull LinearLayout borderLayout, @NonNull View borderLeft, @NonNull View borderRight,
      @NonNull View borderThin, @NonNull AppCompatTextView centerTextView,
      @NonNull AppCompatTextView leftTextView, @NonNull AppCompatImageView leftTriangleImage,
      @NonNull AppCompatTextView rightTextView, @NonNull AppCompatImageView rightTriangleImage,
      @NonNull View spaceLeft, @NonNull View spaceRight) {
    this.rootView = rootView;
    this.borderLayout = borderLayout;
    this.borderLeft = borderLeft;
    this.borderRight = borderRight;
    this.borderThin = borderThin;
    this.centerTextView = centerTextView;
    this.leftTextView = leftTextView;
    this.leftTriangleImage = leftTriangleImage;
    this.rightTextView = rightTextView;
    this.rightTriangleImage = rightTriangleImage;
    this.spaceLeft = spaceLeft;
    this.spaceRight = spaceRight;
  }

  @Override
  @NonNull
  public ComparisonRowView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComparisonRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. findViewById searches the whole subtree, so each ID must be
    // present somewhere under the root, not necessarily as a direct child.
    missingId: {
      // When several IDs are missing, only the first in this order is reported. For example, with
      // borderLeft and spaceRight both absent, the message names borderLeft.
      id = R.id.borderLayout;
      LinearLayout borderLayout = rootView.findViewById(id);
      if (borderLayout == null) {
        break missingId;
      }

      id = R.id.borderLeft;
      View borderLeft = rootView.findViewById(id);
      if (borderLeft == null) {
        break missingId;
      }

      id = R.id.borderRight;
      View borderRight = rootView.findViewById(id);
      if (borderRight == null) {
        break missingId;
      }

      id = R.id.borderThin;
      View borderThin = rootView.findViewById(id);
      if (borderThin == null) {
        break missingId;
      }

      id = R.id.centerTextView;
      AppCompatTextView centerTextView = rootView.findViewById(id);
      if (centerTextView == null) {
        break missingId;
      }

      id = R.id.leftTextView;
      AppCompatTextView leftTextView = rootView.findViewById(id);
      if (leftTextView == null) {
        break missingId;
      }

      id = R.id.leftTriangleImage;
      AppCompatImageView leftTriangleImage = rootView.findViewById(id);
      if (leftTriangleImage == null) {
        break missingId;
      }

      id = R.id.rightTextView;
      AppCompatTextView rightTextView = rootView.findViewById(id);
      if (rightTextView == null) {
        break missingId;
      }

      id = R.id.rightTriangleImage;
      AppCompatImageView rightTriangleImage = rootView.findViewById(id);
      if (rightTriangleImage == null) {
        break missingId;
      }

      id = R.id.spaceLeft;
      View spaceLeft = rootView.findViewById(id);
      if (spaceLeft == null) {
        break missingId;
      }

      id = R.id.spaceRight;
      View spaceRight = rootView.findViewById(id);
      if (spaceRight == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null. The root cast throws
      // ClassCastException if the passed view is not a ComparisonRowView.
      return new ComparisonRowBinding((ComparisonRowView) rootView, borderLayout, borderLeft,
          borderRight, borderThin, centerTextView, leftTextView, leftTriangleImage, rightTextView,
          rightTriangleImage, spaceLeft, spaceRight);
    }
    // id still holds the last ID tried, which is the missing one, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
