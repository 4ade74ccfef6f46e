/*
 * Binds a TeamRowView root to an AlarmIconView, a FavoriteIconView and a text view, looked up by
 * id in that order. bind returns the binding when all three exist and otherwise throws a
 * NullPointerException naming the first missing id. The private constructor leaves bind as the way
 * to create an instance.
 */
package com.selterex.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.views.AlarmIconView;
import com.selterex.app.ui.views.FavoriteIconView;
import com.selterex.app.ui.views.TeamRowView;
import com.sports.schedules.football.nfl.R;

public final class TeamRowViewBinding implements ViewBinding {
  @NonNull
  private final TeamRowView rootView;

  @NonNull
  public final AlarmIconView alarmIconView;

  @NonNull
  public final FavoriteIconView favoriteIconView;

  @NonNull
  public final AppCompatTextView textView;

  private TeamRowViewBinding(@NonNull TeamRowView rootView,
      @NonNull AlarmIconView alarmIconView, @NonNull FavoriteIconView favoriteIconView,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.alarmIconView = alarmIconView;
    this.favoriteIconView = favoriteIconView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TeamRowView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamRowViewBinding bind(@NonNull View rootView) {
    int id;
    // For example, if both icons are found but textView is not, id was last set to R.id.textView,
    // so the message names textView.
    missingId: {
      id = R.id.alarmIconView;
      AlarmIconView alarmIconView = rootView.findViewById(id);
      if (alarmIconView == null) {
        break missingId;
      }

      id = R.id.favoriteIconView;
      FavoriteIconView favoriteIconView = rootView.findViewById(id);
      if (favoriteIconView == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The cast to TeamRowView comes last, so a wrong root type shows up only once all three
      // children are present.
      return new TeamRowViewBinding((TeamRowView) rootView, alarmIconView, favoriteIconView,
          textView);
    }
    // getResourceName turns the integer id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
