/*
 * Binds a BaseballPlayView to its title and description text views. bind searches the given view
 * for descriptionView and then titleView, and throws naming the first that is missing. Otherwise
 * it casts the root and stores all three.
 */
package com.selterex.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.game.BaseballPlayView;
import com.sports.schedules.football.nfl.R;

public final class BaseballPlayViewBinding implements ViewBinding {
  @NonNull
  private final BaseballPlayView rootView;

  @NonNull
  public final AppCompatTextView descriptionView;

  @NonNull
  public final AppCompatTextView titleView;

  private BaseballPlayViewBinding(@NonNull BaseballPlayView rootView,
      @NonNull AppCompatTextView descriptionView, @NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.descriptionView = descriptionView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public BaseballPlayView getRoot() {
    return rootView;
  }

  /**
   * For example, a view holding titleView but no descriptionView fails on the first check. The
   * message names descriptionView, and titleView is never looked up.
   */
  @NonNull
  public static BaseballPlayViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.descriptionView;
      AppCompatTextView descriptionView = rootView.findViewById(id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.titleView;
      AppCompatTextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a wrongly typed root is detected
      // last.
      return new BaseballPlayViewBinding((BaseballPlayView) rootView, descriptionView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
