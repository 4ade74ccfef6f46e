/*
 * Binds a TeamNotificationBannerView root to its two text views, buttonNo and buttonYes. Both are
 * typed as AppCompatTextView rather than a button class, and bind requires both before returning a
 * binding.
 */
package com.selterex.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.global.TeamNotificationBannerView;
import com.sports.schedules.football.nfl.R;

public final class TeamNotificationBannerViewBinding implements ViewBinding {
  @NonNull
  private final TeamNotificationBannerView rootView;

  /**
   * Found by id in bind before buttonYes.
   */
  @NonNull
  public final AppCompatTextView buttonNo;

  @NonNull
  public final AppCompatTextView buttonYes;

  private TeamNotificationBannerViewBinding(@NonNull TeamNotificationBannerView rootView,
      @NonNull AppCompatTextView buttonNo, @NonNull AppCompatTextView buttonYes) {
    this.rootView = rootView;
    this.buttonNo = buttonNo;
    this.buttonYes = buttonYes;
  }

  @Override
  @NonNull
  public TeamNotificationBannerView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamNotificationBannerViewBinding bind(@NonNull View rootView) {
    int id;
    // buttonNo is checked first. If both views are absent, only buttonNo is named in the
    // exception, because the block exits on the first null.
    missingId: {
      id = R.id.buttonNo;
      AppCompatTextView buttonNo = rootView.findViewById(id);
      if (buttonNo == null) {
        break missingId;
      }

      id = R.id.buttonYes;
      AppCompatTextView buttonYes = rootView.findViewById(id);
      if (buttonYes == null) {
        break missingId;
      }

      // The root is cast only after both buttons are found, so a root of the wrong type throws
      // ClassCastException rather than a missing-id error.
      return new TeamNotificationBannerViewBinding((TeamNotificationBannerView) rootView, buttonNo,
          buttonYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
