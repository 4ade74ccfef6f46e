/*
 * Binds a two-text header whose root is a GameListHeaderView, looking up its left and right text
 * views by ID and throwing a NullPointerException that names the first one absent.
 */
package com.selterex.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.views.GameListHeaderView;
import com.sports.schedules.football.nfl.R;

public final class GameListHeaderBinding implements ViewBinding {
  private final GameListHeaderView rootView;

  public final AppCompatTextView leftTextView;

  public final AppCompatTextView rightTextView;

  private GameListHeaderBinding(GameListHeaderView rootView, AppCompatTextView leftTextView,
      AppCompatTextView rightTextView) {
    this.rootView = rootView;
    this.leftTextView = leftTextView;
    this.rightTextView = rightTextView;
  }

  @Override
  public GameListHeaderView getRoot() {
    return rootView;
  }

  public static GameListHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      // leftTextView is checked first, so if both views are absent the message names leftTextView.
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

      // The root is cast only after both lookups succeed; a root of another type then fails with
      // ClassCastException.
      return new GameListHeaderBinding((GameListHeaderView) rootView, leftTextView, rightTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
