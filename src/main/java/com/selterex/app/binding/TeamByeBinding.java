/*
 * Binds a bye row whose root is a TeamByeView holding two text views and a right border. bind
 * finds the three children by id and passes them to the private constructor, which only stores
 * them. With no inflate method, the row must be inflated elsewhere first.
 */
package com.selterex.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.views.TeamByeView;
import com.sports.schedules.football.nfl.R;

public final class TeamByeBinding implements ViewBinding {
  @NonNull
  private final TeamByeView rootView;

  @NonNull
  public final AppCompatTextView byeTextView;

  @NonNull
  public final View rightBorder;

  @NonNull
  public final AppCompatTextView timeTextView;

  private TeamByeBinding(@NonNull TeamByeView rootView, @NonNull AppCompatTextView byeTextView,
      @NonNull View rightBorder, @NonNull AppCompatTextView timeTextView) {
    this.rootView = rootView;
    this.byeTextView = byeTextView;
    this.rightBorder = rightBorder;
    this.timeTextView = timeTextView;
  }

  @Override
  @NonNull
  public TeamByeView getRoot() {
    return rootView;
  }

  /**
   * Checks byeTextView, the border and timeTextView in that order, and casts the root only after
   * all three are found.
   */
  @NonNull
  public static TeamByeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.byeTextView;
      AppCompatTextView byeTextView = rootView.findViewById(id);
      if (byeTextView == null) {
        break missingId;
      }

      // The id is right_border while the field is rightBorder, so a search for the field name will
      // not find this id in the layout.
      id = R.id.right_border;
      View rightBorder = rootView.findViewById(id);
      if (rightBorder == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      AppCompatTextView timeTextView = rootView.findViewById(id);
      if (timeTextView == null) {
        break missingId;
      }

      return new TeamByeBinding((TeamByeView) rootView, byeTextView, rightBorder, timeTextView);
    }
    // For example, a missing border makes id hold R.id.right_border, so the message names that
    // entry and timeTextView goes unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
