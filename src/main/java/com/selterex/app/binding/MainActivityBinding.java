/*
 * Binds the activity_main layout: a DrawerLayout root holding a CoordinatorLayout, a
 * FragmentContainerView, a NavigationView and an included toolbar wrapped in MainToolbarBinding.
 * Both inflate overloads end in bind, which checks each child and builds the nested toolbar
 * binding before the private constructor stores everything. getRoot and the drawerLayout field
 * return the same DrawerLayout.
 */
package com.selterex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.sports.schedules.football.nfl.R;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final MainToolbarBinding toolbar;

  private MainActivityBinding(@NonNull DrawerLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull DrawerLayout drawerLayout,
      @NonNull FragmentContainerView fragmentContainer, @NonNull NavigationView navigationView,
      @NonNull MainToolbarBinding toolbar) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.drawerLayout = drawerLayout;
    this.fragmentContainer = fragmentContainer;
    this.navigationView = navigationView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, which suits an activity that then passes getRoot to setContentView.
   */
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the root itself. When attachToParent is true,
    // the root is added here with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // The drawer is the root cast, not a child lookup, so a root that is not a DrawerLayout
      // throws ClassCastException here, after coordinatorLayout has already been found.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.navigationView;
      NavigationView navigationView = rootView.findViewById(id);
      if (navigationView == null) {
        break missingId;
      }

      // The include id finds the toolbar layout's root view, which is then passed to
      // MainToolbarBinding.bind, so the toolbar's own views are reached through the toolbar field.
      id = R.id.toolbar_include;
      View toolbar_include = rootView.findViewById(id);
      if (toolbar_include == null) {
        break missingId;
      }
      MainToolbarBinding toolbar = MainToolbarBinding.bind(toolbar_include);

      // The root goes in twice, once as rootView and once as drawerLayout, so both refer to one
      // view.
      return new MainActivityBinding((DrawerLayout) rootView, coordinatorLayout, drawerLayout,
          fragmentContainer, navigationView, toolbar);
    }
    // Reports the first missing id among coordinatorLayout, fragmentContainer, navigationView and
    // the toolbar include, in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
