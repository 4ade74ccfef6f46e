/*
 * Binds the stat detail screen: a CoordinatorLayout root that doubles as contentLayout, a banner
 * ad container, a single-stat table and an included toolbar. inflate creates the
 * activity_stat_detail layout and passes its root to bind. bind checks each child by id in a fixed
 * order and throws on the first one missing. For the view found at toolbar_include, it stores the
 * result of DetailToolbarBinding.bind rather than the view itself.
 */
package com.selterex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.stats.SingleStatTable;
import com.selterex.app.ui.views.ad.BannerAdContainer;
import com.sports.schedules.football.nfl.R;

public final class ActivityStatDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BannerAdContainer bannerAdContainer;

  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final SingleStatTable statsTable;

  /**
   * Holds the object returned by DetailToolbarBinding.bind for the included view, not the included
   * View.
   */
  @NonNull
  public final DetailToolbarBinding toolbarInclude;

  private ActivityStatDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BannerAdContainer bannerAdContainer, @NonNull CoordinatorLayout contentLayout,
      @NonNull SingleStatTable statsTable, @NonNull DetailToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.contentLayout = contentLayout;
    this.statsTable = statsTable;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater take layout params from parent and
    // leaves attaching to the branch below. That branch needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_stat_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      // The lookup order decides which id the exception reports when several views are absent.
      // bannerAdView is checked first, so it wins over statsList and toolbar_include.
      id = R.id.bannerAdView;
      BannerAdContainer bannerAdContainer = rootView.findViewById(id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so it has no null check. A root that is not a
      // CoordinatorLayout throws ClassCastException instead of the missing-view exception.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = R.id.statsList;
      SingleStatTable statsTable = rootView.findViewById(id);
      if (statsTable == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = rootView.findViewById(id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // This runs only after the null check above, so it never receives null from this method.
      DetailToolbarBinding binding_toolbarInclude = DetailToolbarBinding.bind(toolbarInclude);

      return new ActivityStatDetailBinding((CoordinatorLayout) rootView, bannerAdContainer,
          contentLayout, statsTable, binding_toolbarInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
