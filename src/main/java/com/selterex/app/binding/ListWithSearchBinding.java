/*
 * Binds a screen whose root LinearLayout stacks a banner ad container, a help text, a RecyclerView
 * and an included search bar. bind looks up the three direct views, then finds the root of the
 * included search layout and delegates to SportsSearchLayoutBinding.bind. It stores that nested
 * binding instead of the raw view. A missing ID among these four ends the lookups with a
 * NullPointerException naming it.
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

public final class ListWithSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerAdContainer bannerAdView;

  @NonNull
  public final AppCompatTextView helpText;

  @NonNull
  public final RecyclerView list;

  /**
   * This is a nested binding, not a view, so the search bar's own children are reached through its
   * fields.
   */
  @NonNull
  public final SportsSearchLayoutBinding searchBar;

  private ListWithSearchBinding(@NonNull LinearLayout rootView,
      @NonNull BannerAdContainer bannerAdView, @NonNull AppCompatTextView helpText,
      @NonNull RecyclerView list, @NonNull SportsSearchLayoutBinding searchBar) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
    this.helpText = helpText;
    this.list = list;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListWithSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bannerAdView;
      BannerAdContainer bannerAdView = rootView.findViewById(id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.helpText;
      AppCompatTextView helpText = rootView.findViewById(id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // The include is located by its include ID, search_bar_include, not by any ID inside the
      // search layout. The nested bind runs only after this null check, and any exception it
      // throws propagates out of this method unchanged.
      id = R.id.search_bar_include;
      View searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }
      SportsSearchLayoutBinding binding_searchBar = SportsSearchLayoutBinding.bind(searchBar);

      return new ListWithSearchBinding((LinearLayout) rootView, bannerAdView, helpText, list,
          binding_searchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
