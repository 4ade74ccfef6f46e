/*
 * Binds the team screen: the CoordinatorLayout root (also exposed as contentLayout), a banner ad
 * container, logo and info views, a toolbar with alarm, favorite and ticket icons, and a tab
 * layout with a view pager. inflate creates the activity_team layout and hands the root to bind.
 * bind searches the whole tree for twelve ids in a fixed order, and the first id not found becomes
 * the exception message. If all are found, the private constructor stores them in public final
 * fields, so the bound views cannot be swapped later.
 */
package com.selterex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.views.AlarmIconView;
import com.selterex.app.ui.views.FavoriteIconView;
import com.selterex.app.ui.views.SportsTabLayout;
import com.selterex.app.ui.views.ad.BannerAdContainer;
import com.sports.schedules.football.nfl.R;

public final class ActivityTeamBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BannerAdContainer bannerAdContainer;

  @NonNull
  public final CoordinatorLayout contentLayout;

  /**
   * This is found by the id layout as a descendant, unlike contentLayout, which is the root
   * itself.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final AppCompatImageView logoView;

  @NonNull
  public final SportsTabLayout tabLayout;

  @NonNull
  public final FrameLayout teamContainer;

  @NonNull
  public final AppCompatTextView teamInfoView;

  /**
   * The three toolbar icon fields below are looked up from the root, not from this toolbar, so
   * they are found wherever they sit in the tree.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AlarmIconView alarmIconView;

  @NonNull
  public final FavoriteIconView favoriteIconView;

  @NonNull
  public final LinearLayout toolbarIconLayout;

  @NonNull
  public final AppCompatImageView ticketIconView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The constructor is private, so bind is the only way to get an instance, and every argument has
   * passed its null check first.
   */
  private ActivityTeamBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BannerAdContainer bannerAdContainer, @NonNull CoordinatorLayout contentLayout,
      @NonNull LinearLayout layout, @NonNull AppCompatImageView logoView,
      @NonNull SportsTabLayout tabLayout, @NonNull FrameLayout teamContainer,
      @NonNull AppCompatTextView teamInfoView, @NonNull Toolbar toolbar,
      @NonNull AlarmIconView alarmIconView, @NonNull FavoriteIconView favoriteIconView,
      @NonNull LinearLayout toolbarIconLayout, @NonNull AppCompatImageView ticketIconView,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.contentLayout = contentLayout;
    this.layout = layout;
    this.logoView = logoView;
    this.tabLayout = tabLayout;
    this.teamContainer = teamContainer;
    this.teamInfoView = teamInfoView;
    this.toolbar = toolbar;
    this.alarmIconView = alarmIconView;
    this.favoriteIconView = favoriteIconView;
    this.toolbarIconLayout = toolbarIconLayout;
    this.ticketIconView = ticketIconView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null. addView then appends the root as
    // parent's last child.
    View root = inflater.inflate(R.layout.activity_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.bannerAdView;
      BannerAdContainer bannerAdContainer = rootView.findViewById(id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      // This is cast without a null check. A root of another class throws ClassCastException
      // before layout or any later id is searched.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.logo_view;
      AppCompatImageView logoView = rootView.findViewById(id);
      if (logoView == null) {
        break missingId;
      }

      // findViewById on the root returns the first match among the root and its descendants. Each
      // id must be unique in this layout for the intended view to be bound.
      id = R.id.tabLayout;
      SportsTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.team_container;
      FrameLayout teamContainer = rootView.findViewById(id);
      if (teamContainer == null) {
        break missingId;
      }

      id = R.id.teamInfo;
      AppCompatTextView teamInfoView = rootView.findViewById(id);
      if (teamInfoView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The result is assigned to an AlarmIconView, so a view with this id but another class fails
      // with ClassCastException, not the missing-view exception.
      id = R.id.toolbar_alarm_icon;
      AlarmIconView alarmIconView = rootView.findViewById(id);
      if (alarmIconView == null) {
        break missingId;
      }

      id = R.id.toolbar_favorite_icon;
      FavoriteIconView favoriteIconView = rootView.findViewById(id);
      if (favoriteIconView == null) {
        break missingId;
      }

      id = R.id.toolbar_icon_layout;
      LinearLayout toolbarIconLayout = rootView.findViewById(id);
      if (toolbarIconLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_ticket_icon;
      AppCompatImageView ticketIconView = rootView.findViewById(id);
      if (ticketIconView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as contentLayout, so both fields refer to one
      // CoordinatorLayout.
      return new ActivityTeamBinding((CoordinatorLayout) rootView, bannerAdContainer, contentLayout,
          layout, logoView, tabLayout, teamContainer, teamInfoView, toolbar, alarmIconView,
          favoriteIconView, toolbarIconLayout, ticketIconView, viewPager);
    }
    // id holds whichever lookup failed. For example, if only viewPager is missing, all eleven
    // earlier checks pass and the message ends with viewPager's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
