/*
 * Binds the main toolbar layout. Its root is a MainToolbarContainer wrapping a MainToolbar, a
 * filter icon, a loading include, and a navigation area with a title, previous and next icons, and
 * separate previous and next tap views. bind looks up each child by ID, builds a
 * LoadingIconBinding for the include, and returns the holder once all are present. The first
 * absent ID ends in a NullPointerException that names it.
 */
package com.selterex.app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.toolbar.MainToolbar;
import com.selterex.app.ui.toolbar.MainToolbarContainer;
import com.sports.schedules.football.nfl.R;

public final class MainToolbarBinding implements ViewBinding {
  private final MainToolbarContainer rootView;

  public final AppCompatImageView filterIcon;

  public final LoadingIconBinding loadingInclude;

  public final FrameLayout navigationLayout;

  public final AppCompatTextView navigationTitle;

  public final AppCompatImageView nextIcon;

  /**
   * Held as a plain View, so any view type under next_tap satisfies the lookup; it is a different
   * view from nextIcon.
   */
  public final View nextTap;

  public final AppCompatImageView previousIcon;

  public final View previousTap;

  /**
   * Unlike in DetailToolbarBinding, the toolbar here is a child found by ID, not the root; the
   * root is the container.
   */
  public final MainToolbar toolbar;

  /**
   * Same object as rootView.
   */
  public final MainToolbarContainer container;

  private MainToolbarBinding(MainToolbarContainer rootView, AppCompatImageView filterIcon,
      LoadingIconBinding loadingInclude, FrameLayout navigationLayout,
      AppCompatTextView navigationTitle, AppCompatImageView nextIcon, View nextTap,
      AppCompatImageView previousIcon, View previousTap, MainToolbar toolbar,
      MainToolbarContainer container) {
    this.rootView = rootView;
    this.filterIcon = filterIcon;
    this.loadingInclude = loadingInclude;
    this.navigationLayout = navigationLayout;
    this.navigationTitle = navigationTitle;
    this.nextIcon = nextIcon;
    this.nextTap = nextTap;
    this.previousIcon = previousIcon;
    this.previousTap = previousTap;
    this.toolbar = toolbar;
    this.container = container;
  }

  @Override
  public MainToolbarContainer getRoot() {
    return rootView;
  }

  public static MainToolbarBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.filter_icon;
      AppCompatImageView filterIcon = rootView.findViewById(id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.loading_include;
      View loadingInclude = rootView.findViewById(id);
      if (loadingInclude == null) {
        break missingId;
      }
      // The loading include is bound before the navigation views are checked, so a missing
      // loading_image inside it is reported ahead of any missing navigation view.
      LoadingIconBinding binding_loadingInclude = LoadingIconBinding.bind(loadingInclude);

      id = R.id.navigation_layout;
      FrameLayout navigationLayout = rootView.findViewById(id);
      if (navigationLayout == null) {
        break missingId;
      }

      id = R.id.navigation_title;
      AppCompatTextView navigationTitle = rootView.findViewById(id);
      if (navigationTitle == null) {
        break missingId;
      }

      id = R.id.next_icon;
      AppCompatImageView nextIcon = rootView.findViewById(id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.next_tap;
      View nextTap = rootView.findViewById(id);
      if (nextTap == null) {
        break missingId;
      }

      id = R.id.previous_icon;
      AppCompatImageView previousIcon = rootView.findViewById(id);
      if (previousIcon == null) {
        break missingId;
      }

      id = R.id.previous_tap;
      View previousTap = rootView.findViewById(id);
      if (previousTap == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MainToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The container cast runs after all nine lookups, so a missing child is reported before a
      // wrong root type.
      MainToolbarContainer container = (MainToolbarContainer) rootView;

      return new MainToolbarBinding((MainToolbarContainer) rootView, filterIcon,
          binding_loadingInclude, navigationLayout, navigationTitle, nextIcon, nextTap,
          previousIcon, previousTap, toolbar, container);
    }
    // Uses the Resources from rootView to turn id into its name; the thrown message is that name
    // appended to a fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
