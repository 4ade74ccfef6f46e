/*
 * Binds the activity_game layout: a CoordinatorLayout containing a tab layout, a view pager, a
 * banner ad, a game header include, a detail toolbar include and a stub for a football field. bind
 * resolves each child by ID and builds GameHeaderBinding and DetailToolbarBinding for the two
 * includes, so one call wires up the whole nested hierarchy. A missing view at any level raises a
 * NullPointerException that names it.
 */
package com.selterex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.selterex.app.ui.views.SportsTabLayout;
import com.selterex.app.ui.views.ad.BannerAdContainer;
import com.sports.schedules.football.nfl.R;

public final class GameBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final BannerAdContainer bannerAdView;

  public final CoordinatorLayout coordinatorLayout;

  /**
   * A ViewStub removes itself from the hierarchy once inflated. This reference stays usable only
   * until then, and bind must run before it, or the lookup fails.
   */
  public final ViewStub footballFieldStub;

  public final GameHeaderBinding gameHeader;

  public final LinearLayout layout;

  public final SportsTabLayout tabLayout;

  public final DetailToolbarBinding toolbarInclude;

  public final ViewPager viewPager;

  private GameBinding(CoordinatorLayout rootView, BannerAdContainer bannerAdView,
      CoordinatorLayout coordinatorLayout, ViewStub footballFieldStub,
      GameHeaderBinding gameHeader, LinearLayout layout, SportsTabLayout tabLayout,
      DetailToolbarBinding toolbarInclude, ViewPager viewPager) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
    this.coordinatorLayout = coordinatorLayout;
    this.footballFieldStub = footballFieldStub;
    this.gameHeader = gameHeader;
    this.layout = layout;
    this.tabLayout = tabLayout;
    this.toolbarInclude = toolbarInclude;
    this.viewPager = viewPager;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static GameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GameBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so the returned view is the layout root that bind casts. If attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GameBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bannerAdView;
      BannerAdContainer bannerAdView = rootView.findViewById(id);
      if (bannerAdView == null) {
        break missingId;
      }

      // The cast comes after the banner lookup, so a missing bannerAdView is reported before a
      // wrong root type.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.football_field_stub;
      ViewStub footballFieldStub = rootView.findViewById(id);
      if (footballFieldStub == null) {
        break missingId;
      }

      id = R.id.game_header_include;
      View gameHeader = rootView.findViewById(id);
      if (gameHeader == null) {
        break missingId;
      }
      // This nested bind throws on any missing view inside the header, naming that inner ID,
      // before the remaining outer views here are checked.
      GameHeaderBinding binding_gameHeader = GameHeaderBinding.bind(gameHeader);

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SportsTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = rootView.findViewById(id);
      if (toolbarInclude == null) {
        break missingId;
      }
      DetailToolbarBinding binding_toolbarInclude = DetailToolbarBinding.bind(toolbarInclude);

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast again here, which cannot fail because the same cast already succeeded
      // above.
      return new GameBinding((CoordinatorLayout) rootView, bannerAdView, coordinatorLayout,
          footballFieldStub, binding_gameHeader, layout, tabLayout, binding_toolbarInclude,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
