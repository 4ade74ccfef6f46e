/*
 * Binds the activity_game_filter layout: a LinearLayout root with a RecyclerView list and two
 * included layouts, each wrapped in its own nested binding. inflate builds the views and then
 * calls bind, and bind can also be called on a root inflated elsewhere. The nested bindings are
 * created inside bind, so their own checks run as part of this one.
 */
package com.selterex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sports.schedules.football.nfl.R;

public final class GameFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SportsSearchLayoutBinding searchBar;

  @NonNull
  public final DetailToolbarBinding toolbar;

  private GameFilterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout filterLayout,
      @NonNull RecyclerView list, @NonNull SportsSearchLayoutBinding searchBar,
      @NonNull DetailToolbarBinding toolbar) {
    this.rootView = rootView;
    this.filterLayout = filterLayout;
    this.list = list;
    this.searchBar = searchBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent.
   */
  @NonNull
  public static GameFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so parent only supplies layout params, then adds the root
    // by hand. A true flag therefore requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_game_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // filterLayout is the root itself, cast rather than looked up, so filterLayout and getRoot
      // return the same LinearLayout.
      LinearLayout filterLayout = (LinearLayout) rootView;

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // Finds the include's root by the include id and passes it to
      // SportsSearchLayoutBinding.bind, so the search bar's views come from that nested binding.
      id = R.id.search_bar_include;
      View searchBar_include = rootView.findViewById(id);
      if (searchBar_include == null) {
        break missingId;
      }
      SportsSearchLayoutBinding searchBar = SportsSearchLayoutBinding.bind(searchBar_include);

      id = R.id.toolbar_include;
      View toolbar_include = rootView.findViewById(id);
      if (toolbar_include == null) {
        break missingId;
      }
      DetailToolbarBinding toolbar = DetailToolbarBinding.bind(toolbar_include);

      return new GameFilterBinding((LinearLayout) rootView, filterLayout, list, searchBar, toolbar);
    }
    // id holds whichever lookup failed last, either list or one of the two include ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
