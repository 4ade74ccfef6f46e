/*
 * Binds the activity_notification layout: a CoordinatorLayout root with a scroll area of
 * SwitchCompat toggles and border views, a WheelPicker with its frame, a header and link text, and
 * a table of four MaterialButtons. Both inflate overloads call bind, which resolves 21 children by
 * id and reuses the root as coordinatorLayout before the private constructor stores all 22 fields.
 * Lookups run in alphabetical order of the resource id names, so when several views are missing
 * the error names the alphabetically first one.
 */
package com.selterex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.android.material.button.MaterialButton;
import com.sports.schedules.football.nfl.R;

public final class NotificationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The id is buttonCancel, and removeAllButton, saveButton and setAllButton likewise reverse
   * their ids buttonRemoveAll, buttonSave and buttonSetAll. Search the layout by id, not by field
   * name.
   */
  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TableLayout buttonLayout;

  @NonNull
  public final MaterialButton removeAllButton;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final MaterialButton setAllButton;

  @NonNull
  public final AppCompatTextView changeTimeLink;

  /**
   * Holds the same object as rootView, because bind casts the root instead of looking up a child.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Border views are typed as plain View, so only visibility and layout calls apply to them
   * without a cast.
   */
  @NonNull
  public final View gameStartBorder;

  @NonNull
  public final SwitchCompat gameStartSwitch;

  @NonNull
  public final AppCompatTextView headerView;

  @NonNull
  public final ScrollView notifLayout;

  @NonNull
  public final View pushCloseGameBorder;

  @NonNull
  public final View pushRedzoneBorder;

  @NonNull
  public final View pushScoresBorder;

  @NonNull
  public final SwitchCompat switchCloseGame;

  @NonNull
  public final SwitchCompat switchGameEnd;

  @NonNull
  public final SwitchCompat switchOvertime;

  @NonNull
  public final SwitchCompat switchPeriodEnd;

  @NonNull
  public final SwitchCompat switchRedZone;

  @NonNull
  public final SwitchCompat switchScores;

  @NonNull
  public final FrameLayout timeLayout;

  /**
   * WheelPicker comes from the com.aigestudio.wheelpicker library, so its values and listeners are
   * set through that library's API.
   */
  @NonNull
  public final WheelPicker timePicker;

  /**
   * Takes 23 positional parameters, of which four are MaterialButton, seven are SwitchCompat and
   * four are plain View. Swapping two of the same type in bind's call still compiles but points a
   * field at the wrong view.
   */
  private NotificationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull TableLayout buttonLayout,
      @NonNull MaterialButton removeAllButton, @NonNull MaterialButton saveButton,
      @NonNull MaterialButton setAllButton, @NonNull AppCompatTextView changeTimeLink,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull View gameStartBorder,
      @NonNull SwitchCompat gameStartSwitch, @NonNull AppCompatTextView headerView,
      @NonNull ScrollView notifLayout, @NonNull View pushCloseGameBorder,
      @NonNull View pushRedzoneBorder, @NonNull View pushScoresBorder,
      @NonNull SwitchCompat switchCloseGame, @NonNull SwitchCompat switchGameEnd,
      @NonNull SwitchCompat switchOvertime, @NonNull SwitchCompat switchPeriodEnd,
      @NonNull SwitchCompat switchRedZone, @NonNull SwitchCompat switchScores,
      @NonNull FrameLayout timeLayout, @NonNull WheelPicker timePicker) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.buttonLayout = buttonLayout;
    this.removeAllButton = removeAllButton;
    this.saveButton = saveButton;
    this.setAllButton = setAllButton;
    this.changeTimeLink = changeTimeLink;
    this.coordinatorLayout = coordinatorLayout;
    this.gameStartBorder = gameStartBorder;
    this.gameStartSwitch = gameStartSwitch;
    this.headerView = headerView;
    this.notifLayout = notifLayout;
    this.pushCloseGameBorder = pushCloseGameBorder;
    this.pushRedzoneBorder = pushRedzoneBorder;
    this.pushScoresBorder = pushScoresBorder;
    this.switchCloseGame = switchCloseGame;
    this.switchGameEnd = switchGameEnd;
    this.switchOvertime = switchOvertime;
    this.switchPeriodEnd = switchPeriodEnd;
    this.switchRedZone = switchRedZone;
    this.switchScores = switchScores;
    this.timeLayout = timeLayout;
    this.timePicker = timePicker;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, as for an activity content view.
   */
  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. Attaching happens only through addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks 21 findViewById lookups and one cast in alphabetical id order. Each lookup writes its id
   * first, so a break leaves the failed id in id.
   */
  @NonNull
  public static NotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // buttonLayout sits between the cancel and remove-all lookups because its id sorts there
      // alphabetically, not because of where the views appear on screen.
      id = R.id.buttonCancel;
      MaterialButton cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      TableLayout buttonLayout = rootView.findViewById(id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.buttonRemoveAll;
      MaterialButton removeAllButton = rootView.findViewById(id);
      if (removeAllButton == null) {
        break missingId;
      }

      id = R.id.buttonSave;
      MaterialButton saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.buttonSetAll;
      MaterialButton setAllButton = rootView.findViewById(id);
      if (setAllButton == null) {
        break missingId;
      }

      id = R.id.changeTimeLink;
      AppCompatTextView changeTimeLink = rootView.findViewById(id);
      if (changeTimeLink == null) {
        break missingId;
      }

      // The cast sits where coordinatorLayout would fall alphabetically. A root of another type
      // throws ClassCastException here, after the six button and link lookups have passed and
      // before any switch is checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.gameStartBorder;
      View gameStartBorder = rootView.findViewById(id);
      if (gameStartBorder == null) {
        break missingId;
      }

      id = R.id.gameStartSwitch;
      SwitchCompat gameStartSwitch = rootView.findViewById(id);
      if (gameStartSwitch == null) {
        break missingId;
      }

      id = R.id.headerView;
      AppCompatTextView headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.notifLayout;
      ScrollView notifLayout = rootView.findViewById(id);
      if (notifLayout == null) {
        break missingId;
      }

      id = R.id.pushCloseGameBorder;
      View pushCloseGameBorder = rootView.findViewById(id);
      if (pushCloseGameBorder == null) {
        break missingId;
      }

      id = R.id.pushRedzoneBorder;
      View pushRedzoneBorder = rootView.findViewById(id);
      if (pushRedzoneBorder == null) {
        break missingId;
      }

      id = R.id.pushScoresBorder;
      View pushScoresBorder = rootView.findViewById(id);
      if (pushScoresBorder == null) {
        break missingId;
      }

      // The six switch lookups all begin with switch in both id and field name, unlike
      // gameStartSwitch, which was already found among the g ids.
      id = R.id.switchCloseGame;
      SwitchCompat switchCloseGame = rootView.findViewById(id);
      if (switchCloseGame == null) {
        break missingId;
      }

      id = R.id.switchGameEnd;
      SwitchCompat switchGameEnd = rootView.findViewById(id);
      if (switchGameEnd == null) {
        break missingId;
      }

      id = R.id.switchOvertime;
      SwitchCompat switchOvertime = rootView.findViewById(id);
      if (switchOvertime == null) {
        break missingId;
      }

      id = R.id.switchPeriodEnd;
      SwitchCompat switchPeriodEnd = rootView.findViewById(id);
      if (switchPeriodEnd == null) {
        break missingId;
      }

      id = R.id.switchRedZone;
      SwitchCompat switchRedZone = rootView.findViewById(id);
      if (switchRedZone == null) {
        break missingId;
      }

      id = R.id.switchScores;
      SwitchCompat switchScores = rootView.findViewById(id);
      if (switchScores == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      FrameLayout timeLayout = rootView.findViewById(id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.timePicker;
      WheelPicker timePicker = rootView.findViewById(id);
      if (timePicker == null) {
        break missingId;
      }

      // The arguments repeat the lookup order, with the root passed both as rootView and as
      // coordinatorLayout.
      return new NotificationBinding((CoordinatorLayout) rootView, cancelButton, buttonLayout,
          removeAllButton, saveButton, setAllButton, changeTimeLink, coordinatorLayout,
          gameStartBorder, gameStartSwitch, headerView, notifLayout, pushCloseGameBorder,
          pushRedzoneBorder, pushScoresBorder, switchCloseGame, switchGameEnd, switchOvertime,
          switchPeriodEnd, switchRedZone, switchScores, timeLayout, timePicker);
    }
    // For example, if both headerView and timePicker are missing, id holds R.id.headerView because
    // the block exits there, so timePicker is never reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
