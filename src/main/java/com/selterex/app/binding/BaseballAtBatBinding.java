/*
 * Binds the children of a baseball at-bat layout whose root is a GameBaseballAtBatView. bind looks
 * up the batter, on-deck and pitcher text views by resource ID, in that order, and passes them
 * with the root to the private constructor. The result holds final references, so callers read
 * views through its fields instead of repeating lookups.
 */
package com.selterex.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.views.GameBaseballAtBatView;
import com.sports.schedules.football.nfl.R;

public final class BaseballAtBatBinding implements ViewBinding {
  @NonNull
  private final GameBaseballAtBatView rootView;

  @NonNull
  public final AppCompatTextView batterView;

  @NonNull
  public final AppCompatTextView ondeckView;

  @NonNull
  public final AppCompatTextView pitcherView;

  @NonNull
  public final GameBaseballAtBatView atBatView;

  private BaseballAtBatBinding(@NonNull GameBaseballAtBatView rootView,
      @NonNull AppCompatTextView batterView, @NonNull AppCompatTextView ondeckView,
      @NonNull AppCompatTextView pitcherView, @NonNull GameBaseballAtBatView atBatView) {
    this.rootView = rootView;
    this.batterView = batterView;
    this.ondeckView = ondeckView;
    this.pitcherView = pitcherView;
    this.atBatView = atBatView;
  }

  @Override
  @NonNull
  public GameBaseballAtBatView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseballAtBatBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the ID that failed. For example, if batterView is found but ondeckView is not, id
    // equals R.id.ondeckView when the message is built.
    missingId: {
      id = R.id.batterView;
      AppCompatTextView batterView = rootView.findViewById(id);
      if (batterView == null) {
        break missingId;
      }

      id = R.id.ondeckView;
      AppCompatTextView ondeckView = rootView.findViewById(id);
      if (ondeckView == null) {
        break missingId;
      }

      id = R.id.pitcherView;
      AppCompatTextView pitcherView = rootView.findViewById(id);
      if (pitcherView == null) {
        break missingId;
      }

      // The root itself serves as atBatView, so this field and getRoot return the same object. A
      // root of another type fails this cast with ClassCastException, but only after all three
      // lookups have succeeded.
      GameBaseballAtBatView atBatView = (GameBaseballAtBatView) rootView;

      return new BaseballAtBatBinding((GameBaseballAtBatView) rootView, batterView, ondeckView,
          pitcherView, atBatView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
