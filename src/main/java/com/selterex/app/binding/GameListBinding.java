/*
 * Finds the banner ad container, the empty-state text and the game RecyclerView under a
 * LinearLayout root, and keeps them as final fields for a game list screen. bind checks the three
 * IDs in that order and throws a NullPointerException naming the first one that is absent.
 * Otherwise it casts the root and builds the binding.
 */
package com.selterex.app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.views.ad.BannerAdContainer;
import com.sports.schedules.football.nfl.R;

public final class GameListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerAdContainer bannerAdView;

  @NonNull
  public final AppCompatTextView emptyView;

  @NonNull
  public final RecyclerView gameList;

  private GameListBinding(@NonNull LinearLayout rootView, @NonNull BannerAdContainer bannerAdView,
      @NonNull AppCompatTextView emptyView, @NonNull RecyclerView gameList) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
    this.emptyView = emptyView;
    this.gameList = gameList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameListBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves the block with id naming the failed lookup. For example, a layout lacking
    // gameList reports the resource name of R.id.gameList even though the other two views were
    // found.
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

      id = R.id.gameList;
      RecyclerView gameList = rootView.findViewById(id);
      if (gameList == null) {
        break missingId;
      }

      return new GameListBinding((LinearLayout) rootView, bannerAdView, emptyView, gameList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
