/*
 * Binds a notable-pitchers table whose root is a GameBaseballNotablePitchersView. It looks up
 * three table rows and three text views by resource ID and keeps them as final fields. Rows and
 * text views come in pairs for the loser, save and winner entries, so callers can fill a name and
 * also toggle the whole row. bind checks each ID in order and stops at the first one missing, and
 * it also exposes the root as container.
 */
package com.selterex.app.binding;

import android.view.View;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.views.GameBaseballNotablePitchersView;
import com.sports.schedules.football.nfl.R;

public final class BaseballNotablePitchersBinding implements ViewBinding {
  @NonNull
  private final GameBaseballNotablePitchersView rootView;

  @NonNull
  public final TableRow loserRow;

  @NonNull
  public final AppCompatTextView loserView;

  /**
   * This is the same object as the root returned by getRoot; it is not looked up by ID.
   */
  @NonNull
  public final GameBaseballNotablePitchersView container;

  @NonNull
  public final TableRow saveRow;

  @NonNull
  public final AppCompatTextView saverView;

  @NonNull
  public final TableRow winnerRow;

  @NonNull
  public final AppCompatTextView winnerView;

  private BaseballNotablePitchersBinding(@NonNull GameBaseballNotablePitchersView rootView,
      @NonNull TableRow loserRow, @NonNull AppCompatTextView loserView,
      @NonNull GameBaseballNotablePitchersView container, @NonNull TableRow saveRow,
      @NonNull AppCompatTextView saverView, @NonNull TableRow winnerRow,
      @NonNull AppCompatTextView winnerView) {
    this.rootView = rootView;
    this.loserRow = loserRow;
    this.loserView = loserView;
    this.container = container;
    this.saveRow = saveRow;
    this.saverView = saverView;
    this.winnerRow = winnerRow;
    this.winnerView = winnerView;
  }

  @Override
  @NonNull
  public GameBaseballNotablePitchersView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseballNotablePitchersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loserRow;
      TableRow loserRow = rootView.findViewById(id);
      if (loserRow == null) {
        break missingId;
      }

      id = R.id.loserView;
      AppCompatTextView loserView = rootView.findViewById(id);
      if (loserView == null) {
        break missingId;
      }

      // This cast runs before the save and winner lookups. A root of the wrong type that also
      // lacks saveRow therefore fails here with ClassCastException, not with the missing-ID
      // message.
      GameBaseballNotablePitchersView container = (GameBaseballNotablePitchersView) rootView;

      id = R.id.saveRow;
      TableRow saveRow = rootView.findViewById(id);
      if (saveRow == null) {
        break missingId;
      }

      id = R.id.saverView;
      AppCompatTextView saverView = rootView.findViewById(id);
      if (saverView == null) {
        break missingId;
      }

      id = R.id.winnerRow;
      TableRow winnerRow = rootView.findViewById(id);
      if (winnerRow == null) {
        break missingId;
      }

      id = R.id.winnerView;
      AppCompatTextView winnerView = rootView.findViewById(id);
      if (winnerView == null) {
        break missingId;
      }

      return new BaseballNotablePitchersBinding((GameBaseballNotablePitchersView) rootView, loserRow,
          loserView, container, saveRow, saverView, winnerRow, winnerView);
    }
    // This is reached only through a break. getResourceName turns the failing integer ID into its
    // full package:type/entry name, so a missing winnerView produces a message ending in
    // id/winnerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
