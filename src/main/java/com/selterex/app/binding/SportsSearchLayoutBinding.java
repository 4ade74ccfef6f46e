/*
 * Binds a SportsSearchLayout to the SearchView inside it. bind casts the root, looks up
 * search_view, and throws naming that id if it is absent. rootView and searchLayout end up as the
 * same object.
 */
package com.selterex.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.global.SportsSearchLayout;
import com.sports.schedules.football.nfl.R;

public final class SportsSearchLayoutBinding implements ViewBinding {
  @NonNull
  private final SportsSearchLayout rootView;

  @NonNull
  public final SportsSearchLayout searchLayout;

  @NonNull
  public final SearchView searchView;

  private SportsSearchLayoutBinding(@NonNull SportsSearchLayout rootView,
      @NonNull SportsSearchLayout searchLayout, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.searchLayout = searchLayout;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public SportsSearchLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportsSearchLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      SportsSearchLayout searchLayout = (SportsSearchLayout) rootView;

      id = R.id.search_view;
      // This is the only lookup, so search_view is the only id the exception can report. A root of
      // the wrong class fails earlier, at the cast, with ClassCastException.
      SearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      return new SportsSearchLayoutBinding((SportsSearchLayout) rootView, searchLayout, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
