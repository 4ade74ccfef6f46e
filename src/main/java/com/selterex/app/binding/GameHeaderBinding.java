/*
 * Collects the views of a game header whose root is a GameHeaderView. Away and home columns each
 * have a team name, logo, score, extra line and an included timeouts row, and there is also a
 * center area, a status line, an alert line and a stub for a baseball field. bind finds each view
 * by ID, gives each timeouts include its own FootballTimeoutsBinding, and stops at the first
 * missing ID with a NullPointerException that names it. The binding only holds references; it sets
 * no text or images itself.
 */
package com.selterex.app.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.views.GameHeaderView;
import com.sports.schedules.football.nfl.R;

public final class GameHeaderBinding implements ViewBinding {
  private final GameHeaderView rootView;

  public final AppCompatTextView awayExtra;

  public final LinearLayout awayLayout;

  public final AppCompatImageView awayLogo;

  public final AppCompatTextView awayScore;

  public final AppCompatTextView awayTeam;

  /**
   * Bound from away_timeout_include. homeTimeout is built the same way from home_timeout_include,
   * so the two sides hold separate binding objects.
   */
  public final FootballTimeoutsBinding awayTimeout;

  /**
   * Must be found before the stub is inflated, because a ViewStub leaves the hierarchy when
   * inflated and this lookup would then fail.
   */
  public final ViewStub baseballFieldStub;

  public final FrameLayout centerLayout;

  public final AppCompatTextView gameAlert;

  /**
   * Same object as rootView.
   */
  public final GameHeaderView header;

  public final AppCompatTextView homeExtra;

  public final LinearLayout homeLayout;

  public final AppCompatImageView homeLogo;

  public final AppCompatTextView homeScore;

  public final AppCompatTextView homeTeam;

  public final FootballTimeoutsBinding homeTimeout;

  public final AppCompatTextView status;

  private GameHeaderBinding(GameHeaderView rootView, AppCompatTextView awayExtra,
      LinearLayout awayLayout, AppCompatImageView awayLogo, AppCompatTextView awayScore,
      AppCompatTextView awayTeam, FootballTimeoutsBinding awayTimeout,
      ViewStub baseballFieldStub, FrameLayout centerLayout, AppCompatTextView gameAlert,
      GameHeaderView header, AppCompatTextView homeExtra, LinearLayout homeLayout,
      AppCompatImageView homeLogo, AppCompatTextView homeScore, AppCompatTextView homeTeam,
      FootballTimeoutsBinding homeTimeout, AppCompatTextView status) {
    this.rootView = rootView;
    this.awayExtra = awayExtra;
    this.awayLayout = awayLayout;
    this.awayLogo = awayLogo;
    this.awayScore = awayScore;
    this.awayTeam = awayTeam;
    this.awayTimeout = awayTimeout;
    this.baseballFieldStub = baseballFieldStub;
    this.centerLayout = centerLayout;
    this.gameAlert = gameAlert;
    this.header = header;
    this.homeExtra = homeExtra;
    this.homeLayout = homeLayout;
    this.homeLogo = homeLogo;
    this.homeScore = homeScore;
    this.homeTeam = homeTeam;
    this.homeTimeout = homeTimeout;
    this.status = status;
  }

  @Override
  public GameHeaderView getRoot() {
    return rootView;
  }

  public static GameHeaderBinding bind(View rootView) {
    int id;
    // Lookups run in a fixed order. For example, if away_logo and status are both absent, the code
    // breaks at away_logo and the exception names only away_logo.
    missingId: {
      id = R.id.away_extra;
      AppCompatTextView awayExtra = rootView.findViewById(id);
      if (awayExtra == null) {
        break missingId;
      }

      id = R.id.away_layout;
      LinearLayout awayLayout = rootView.findViewById(id);
      if (awayLayout == null) {
        break missingId;
      }

      id = R.id.away_logo;
      AppCompatImageView awayLogo = rootView.findViewById(id);
      if (awayLogo == null) {
        break missingId;
      }

      id = R.id.away_score;
      AppCompatTextView awayScore = rootView.findViewById(id);
      if (awayScore == null) {
        break missingId;
      }

      id = R.id.away_team;
      AppCompatTextView awayTeam = rootView.findViewById(id);
      if (awayTeam == null) {
        break missingId;
      }

      id = R.id.away_timeout_include;
      View awayTimeout = rootView.findViewById(id);
      if (awayTimeout == null) {
        break missingId;
      }
      // Any view missing inside the away timeouts include makes this nested bind throw, so the
      // home side views are never checked.
      FootballTimeoutsBinding binding_awayTimeout = FootballTimeoutsBinding.bind(awayTimeout);

      id = R.id.baseball_field_stub;
      ViewStub baseballFieldStub = rootView.findViewById(id);
      if (baseballFieldStub == null) {
        break missingId;
      }

      id = R.id.center_layout;
      FrameLayout centerLayout = rootView.findViewById(id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.game_alert;
      AppCompatTextView gameAlert = rootView.findViewById(id);
      if (gameAlert == null) {
        break missingId;
      }

      // This cast runs only after every earlier lookup has succeeded, so a root that is not a
      // GameHeaderView fails with ClassCastException only when those views all exist.
      GameHeaderView header = (GameHeaderView) rootView;

      id = R.id.home_extra;
      AppCompatTextView homeExtra = rootView.findViewById(id);
      if (homeExtra == null) {
        break missingId;
      }

      id = R.id.home_layout;
      LinearLayout homeLayout = rootView.findViewById(id);
      if (homeLayout == null) {
        break missingId;
      }

      id = R.id.home_logo;
      AppCompatImageView homeLogo = rootView.findViewById(id);
      if (homeLogo == null) {
        break missingId;
      }

      id = R.id.home_score;
      AppCompatTextView homeScore = rootView.findViewById(id);
      if (homeScore == null) {
        break missingId;
      }

      id = R.id.home_team;
      AppCompatTextView homeTeam = rootView.findViewById(id);
      if (homeTeam == null) {
        break missingId;
      }

      id = R.id.home_timeout_include;
      View homeTimeout = rootView.findViewById(id);
      if (homeTimeout == null) {
        break missingId;
      }
      FootballTimeoutsBinding binding_homeTimeout = FootballTimeoutsBinding.bind(homeTimeout);

      id = R.id.status;
      AppCompatTextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many neighbours share a type, so
      // swapping two of them would still compile and bind the wrong view.
      return new GameHeaderBinding((GameHeaderView) rootView, awayExtra, awayLayout, awayLogo,
          awayScore, awayTeam, binding_awayTimeout, baseballFieldStub, centerLayout, gameAlert,
          header, homeExtra, homeLayout, homeLogo, homeScore, homeTeam, binding_homeTimeout,
          status);
    }
    // id holds the ID whose lookup returned null, because each step assigns id just before its
    // findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
