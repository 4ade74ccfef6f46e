/*
 * Binds the single text view of a bye-teams layout, finding it by ID under the given root and
 * keeping it alongside the root cast to ByeTeamsView.
 */
package com.selterex.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.views.ByeTeamsView;
import com.sports.schedules.football.nfl.R;

public final class ByeTeamsBinding implements ViewBinding {
  @NonNull
  private final ByeTeamsView rootView;

  @NonNull
  public final AppCompatTextView byeTeamsView;

  private ByeTeamsBinding(@NonNull ByeTeamsView rootView,
      @NonNull AppCompatTextView byeTeamsView) {
    this.rootView = rootView;
    this.byeTeamsView = byeTeamsView;
  }

  @Override
  @NonNull
  public ByeTeamsView getRoot() {
    return rootView;
  }

  @NonNull
  public static ByeTeamsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.byeTeamsView;
      AppCompatTextView byeTeamsView = rootView.findViewById(id);
      if (byeTeamsView == null) {
        break missingId;
      }

      return new ByeTeamsBinding((ByeTeamsView) rootView, byeTeamsView);
    }
    // Reached only when the lookup above returns null. getResourceName turns the numeric ID into
    // its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
