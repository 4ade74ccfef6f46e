/*
 * Collects the parts of a football-field layout under a FootballFieldView root: two end-zone
 * containers with their text labels, a drive-progress view, a first-down line, a field container
 * and an indicator image. bind finds each child by id and stops at the first one that is absent,
 * throwing with that id's resource name. The root is also stored as footballField, so
 * footballField and getRoot() return the same object.
 */
package com.selterex.app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.views.FootballFieldView;
import com.sports.schedules.football.nfl.R;

public final class FootballFieldViewBinding implements ViewBinding {
  @NonNull
  private final FootballFieldView rootView;

  @NonNull
  public final FrameLayout awayEndZone;

  @NonNull
  public final AppCompatTextView awayEndZoneText;

  /**
   * Typed as plain View, so any view class placed at this id satisfies the lookup.
   */
  @NonNull
  public final View driveProgress;

  @NonNull
  public final FrameLayout fieldView;

  @NonNull
  public final View firstDownLine;

  /**
   * Not found by id: bind fills this field with the root itself.
   */
  @NonNull
  public final FootballFieldView footballField;

  @NonNull
  public final FrameLayout homeEndZone;

  @NonNull
  public final AppCompatTextView homeEndZoneText;

  @NonNull
  public final AppCompatImageView indicator;

  private FootballFieldViewBinding(@NonNull FootballFieldView rootView,
      @NonNull FrameLayout awayEndZone, @NonNull AppCompatTextView awayEndZoneText,
      @NonNull View driveProgress, @NonNull FrameLayout fieldView, @NonNull View firstDownLine,
      @NonNull FootballFieldView footballField, @NonNull FrameLayout homeEndZone,
      @NonNull AppCompatTextView homeEndZoneText, @NonNull AppCompatImageView indicator) {
    this.rootView = rootView;
    this.awayEndZone = awayEndZone;
    this.awayEndZoneText = awayEndZoneText;
    this.driveProgress = driveProgress;
    this.fieldView = fieldView;
    this.firstDownLine = firstDownLine;
    this.footballField = footballField;
    this.homeEndZone = homeEndZone;
    this.homeEndZoneText = homeEndZoneText;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public FootballFieldView getRoot() {
    return rootView;
  }

  @NonNull
  public static FootballFieldViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before calling findViewById. On a break, id therefore still holds the id
    // that returned null, and the code after the block turns it into a resource name for the
    // message.
    missingId: {
      id = R.id.awayEndZone;
      FrameLayout awayEndZone = rootView.findViewById(id);
      if (awayEndZone == null) {
        break missingId;
      }

      id = R.id.awayEndZoneText;
      AppCompatTextView awayEndZoneText = rootView.findViewById(id);
      if (awayEndZoneText == null) {
        break missingId;
      }

      id = R.id.driveProgress;
      View driveProgress = rootView.findViewById(id);
      if (driveProgress == null) {
        break missingId;
      }

      id = R.id.fieldView;
      FrameLayout fieldView = rootView.findViewById(id);
      if (fieldView == null) {
        break missingId;
      }

      id = R.id.firstDownLine;
      View firstDownLine = rootView.findViewById(id);
      if (firstDownLine == null) {
        break missingId;
      }

      // The cast sits in the middle of the lookups. A root of the wrong type throws
      // ClassCastException here, after the first five children are found and before homeEndZone,
      // homeEndZoneText and indicator are checked.
      FootballFieldView footballField = (FootballFieldView) rootView;

      id = R.id.homeEndZone;
      FrameLayout homeEndZone = rootView.findViewById(id);
      if (homeEndZone == null) {
        break missingId;
      }

      id = R.id.homeEndZoneText;
      AppCompatTextView homeEndZoneText = rootView.findViewById(id);
      if (homeEndZoneText == null) {
        break missingId;
      }

      id = R.id.indicator;
      AppCompatImageView indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      return new FootballFieldViewBinding((FootballFieldView) rootView, awayEndZone,
          awayEndZoneText, driveProgress, fieldView, firstDownLine, footballField, homeEndZone,
          homeEndZoneText, indicator);
    }
    // getResourceName turns the integer id into its package, type and entry name, so the message
    // shows a readable name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
