/*
 * Binds the game cell layout whose root is a GameView and collects twenty-one required children.
 * These are the away and home name, score and triangle views, an alarm image, status, time, TV and
 * radio texts, two borders, several layouts, and two ViewStubs for a baseball and a football
 * field. bind looks up each ID in a fixed order and stops at the first one missing, reporting its
 * resource name in a NullPointerException. Otherwise it builds a holder of final fields that gives
 * direct access to every child, casting the GameView root only in the final constructor call.
 */
package com.selterex.app.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.views.GameView;
import com.sports.schedules.football.nfl.R;

public final class GameBinding2 implements ViewBinding {
  @NonNull
  private final GameView rootView;

  @NonNull
  public final AppCompatImageView alarmImage;

  @NonNull
  public final RelativeLayout awayLayout;

  @NonNull
  public final AppCompatTextView awayNameView;

  @NonNull
  public final AppCompatTextView awayScoreView;

  @NonNull
  public final AppCompatImageView awayTriangle;

  /**
   * A ViewStub replaces itself in its parent when inflated. This field therefore refers to the
   * stub, not to the inflated field view, and bind expects the stub to still be in the tree.
   */
  @NonNull
  public final ViewStub baseballFieldStub;

  @NonNull
  public final FrameLayout bottomStatusLayout;

  @NonNull
  public final AppCompatTextView bottomStatusText;

  @NonNull
  public final LinearLayout channelLayout;

  @NonNull
  public final LinearLayout container;

  /**
   * This is kept separate from baseballFieldStub. bind requires both stubs to be present,
   * whichever one is later inflated.
   */
  @NonNull
  public final ViewStub footballFieldStub;

  @NonNull
  public final AppCompatTextView homeNameView;

  @NonNull
  public final AppCompatTextView homeScoreView;

  @NonNull
  public final AppCompatImageView homeTriangle;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final AppCompatTextView radioText;

  /**
   * It is typed as a plain View, so any widget with this ID satisfies the lookup, and only View
   * methods are available through the field. tvBorder follows the same rule.
   */
  @NonNull
  public final View rightBorder;

  @NonNull
  public final AppCompatTextView rightStatusText;

  @NonNull
  public final AppCompatTextView timeView;

  @NonNull
  public final View tvBorder;

  @NonNull
  public final AppCompatTextView tvText;

  private GameBinding2(@NonNull GameView rootView, @NonNull AppCompatImageView alarmImage,
      @NonNull RelativeLayout awayLayout, @NonNull AppCompatTextView awayNameView,
      @NonNull AppCompatTextView awayScoreView, @NonNull AppCompatImageView awayTriangle,
      @NonNull ViewStub baseballFieldStub, @NonNull FrameLayout bottomStatusLayout,
      @NonNull AppCompatTextView bottomStatusText, @NonNull LinearLayout channelLayout,
      @NonNull LinearLayout container, @NonNull ViewStub footballFieldStub,
      @NonNull AppCompatTextView homeNameView, @NonNull AppCompatTextView homeScoreView,
      @NonNull AppCompatImageView homeTriangle, @NonNull LinearLayout mainLayout,
      @NonNull AppCompatTextView radioText, @NonNull View rightBorder,
      @NonNull AppCompatTextView rightStatusText, @NonNull AppCompatTextView timeView,
      @NonNull View tvBorder, @NonNull AppCompatTextView tvText) {
    this.rootView = rootView;
    this.alarmImage = alarmImage;
    this.awayLayout = awayLayout;
    this.awayNameView = awayNameView;
    this.awayScoreView = awayScoreView;
    this.awayTriangle = awayTriangle;
    this.baseballFieldStub = baseballFieldStub;
    this.bottomStatusLayout = bottomStatusLayout;
    this.bottomStatusText = bottomStatusText;
    this.channelLayout = channelLayout;
    this.container = container;
    this.footballFieldStub = footballFieldStub;
    this.homeNameView = homeNameView;
    this.homeScoreView = homeScoreView;
    this.homeTriangle = homeTriangle;
    this.mainLayout = mainLayout;
    this.radioText = radioText;
    this.rightBorder = rightBorder;
    this.rightStatusText = rightStatusText;
    this.timeView = timeView;
    this.tvBorder = tvBorder;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public GameView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameBinding2 bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out with id still set to the failing ID. For example, if
    // alarm_image and away_layout are found but away_name_view is not, the message names
    // away_name_view, and later IDs are never queried.
    missingId: {
      // Resource IDs here are snake_case while fields are camelCase, and several IDs drop a
      // suffix. For example, away_triangle_view feeds awayTriangle and bottom_status_text_view
      // feeds bottomStatusText, while tvBorder is the one ID kept in camelCase. Search by the ID,
      // not the field name, when tracing a view to its layout.
      id = R.id.alarm_image;
      // findViewById infers its return type from the variable. A view with this ID but a different
      // class throws ClassCastException at this assignment rather than reaching the null check.
      AppCompatImageView alarmImage = rootView.findViewById(id);
      if (alarmImage == null) {
        break missingId;
      }

      id = R.id.away_layout;
      RelativeLayout awayLayout = rootView.findViewById(id);
      if (awayLayout == null) {
        break missingId;
      }

      id = R.id.away_name_view;
      AppCompatTextView awayNameView = rootView.findViewById(id);
      if (awayNameView == null) {
        break missingId;
      }

      id = R.id.away_score_view;
      AppCompatTextView awayScoreView = rootView.findViewById(id);
      if (awayScoreView == null) {
        break missingId;
      }

      id = R.id.away_triangle_view;
      AppCompatImageView awayTriangle = rootView.findViewById(id);
      if (awayTriangle == null) {
        break missingId;
      }

      id = R.id.baseball_field_stub;
      ViewStub baseballFieldStub = rootView.findViewById(id);
      if (baseballFieldStub == null) {
        break missingId;
      }

      id = R.id.bottom_status_layout;
      FrameLayout bottomStatusLayout = rootView.findViewById(id);
      if (bottomStatusLayout == null) {
        break missingId;
      }

      id = R.id.bottom_status_text_view;
      AppCompatTextView bottomStatusText = rootView.findViewById(id);
      if (bottomStatusText == null) {
        break missingId;
      }

      id = R.id.channel_layout;
      LinearLayout channelLayout = rootView.findViewById(id);
      if (channelLayout == null) {
        break missingId;
      }

      // This container is a LinearLayout child found by ID, not the root. That differs from the
      // container field in the notable-pitchers binding, which is the root itself.
      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.football_field_stub;
      ViewStub footballFieldStub = rootView.findViewById(id);
      if (footballFieldStub == null) {
        break missingId;
      }

      id = R.id.home_name_view;
      AppCompatTextView homeNameView = rootView.findViewById(id);
      if (homeNameView == null) {
        break missingId;
      }

      id = R.id.home_score_view;
      AppCompatTextView homeScoreView = rootView.findViewById(id);
      if (homeScoreView == null) {
        break missingId;
      }

      id = R.id.home_triangle_view;
      AppCompatImageView homeTriangle = rootView.findViewById(id);
      if (homeTriangle == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.radio_text_view;
      AppCompatTextView radioText = rootView.findViewById(id);
      if (radioText == null) {
        break missingId;
      }

      id = R.id.right_border_view;
      View rightBorder = rootView.findViewById(id);
      if (rightBorder == null) {
        break missingId;
      }

      id = R.id.right_status_text_view;
      AppCompatTextView rightStatusText = rootView.findViewById(id);
      if (rightStatusText == null) {
        break missingId;
      }

      id = R.id.time_view;
      AppCompatTextView timeView = rootView.findViewById(id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.tvBorder;
      View tvBorder = rootView.findViewById(id);
      if (tvBorder == null) {
        break missingId;
      }

      id = R.id.tv_text_view;
      AppCompatTextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // This is reached only when all twenty-one lookups succeeded. A root that is not a GameView
      // fails this cast with ClassCastException only after every ID has been checked.
      return new GameBinding2((GameView) rootView, alarmImage, awayLayout, awayNameView,
          awayScoreView, awayTriangle, baseballFieldStub, bottomStatusLayout, bottomStatusText,
          channelLayout, container, footballFieldStub, homeNameView, homeScoreView, homeTriangle,
          mainLayout, radioText, rightBorder, rightStatusText, timeView, tvBorder, tvText);
    }
    // getResourceName converts the failing integer ID into its package:type/entry name, so a
    // missing time_view yields a message ending in id/time_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
