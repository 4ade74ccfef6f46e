/*
 * Gathers the views of a tabbed layout under a LinearLayout root: a BannerAdContainer, a text view
 * called emptyView, a tab border, a SportsTabLayout and a ViewPager2. bind looks each one up by id
 * in that order. It builds the binding only when all five exist and otherwise throws naming the
 * first missing id.
 */
package com.selterex.app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.views.SportsTabLayout;
import com.selterex.app.ui.views.ad.BannerAdContainer;
import com.sports.schedules.football.nfl.R;

public final class SportsTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerAdContainer bannerAdView;

  @NonNull
  public final AppCompatTextView emptyView;

  /**
   * Typed as plain View, so any view at this id satisfies the lookup.
   */
  @NonNull
  public final View tabBorder;

  @NonNull
  public final SportsTabLayout tabLayout;

  /**
   * The tab layout and the pager are separate fields, and nothing in this binding connects them.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private SportsTabsBinding(@NonNull LinearLayout rootView,
      @NonNull BannerAdContainer bannerAdView, @NonNull AppCompatTextView emptyView,
      @NonNull View tabBorder, @NonNull SportsTabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
    this.emptyView = emptyView;
    this.tabBorder = tabBorder;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportsTabsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order. If the banner container and emptyView are both missing, the
    // message names only bannerAdView, because the block exits at the first null.
    missingId: {
      id = R.id.bannerAdView;
      BannerAdContainer bannerAdView = rootView.findViewById(id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      AppCompatTextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.tabBorder;
      View tabBorder = rootView.findViewById(id);
      if (tabBorder == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SportsTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type, and it is
      // reached only after all five children are found.
      return new SportsTabsBinding((LinearLayout) rootView, bannerAdView, emptyView, tabBorder,
          tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
