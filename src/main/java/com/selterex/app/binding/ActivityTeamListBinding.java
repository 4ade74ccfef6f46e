/*
 * Binds the team list screen: a CoordinatorLayout root that also serves as contentLayout, a
 * FrameLayout container, and an included toolbar wrapped in its own binding. inflate builds
 * activity_team_list and passes the root to bind. bind resolves fragmentContainer and then
 * toolbar_include, throwing on the first that is missing.
 */
package com.selterex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.sports.schedules.football.nfl.R;

public final class ActivityTeamListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final DetailToolbarBinding toolbarInclude;

  private ActivityTeamListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout contentLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull DetailToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.fragmentContainer = fragmentContainer;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when attachToParent is true, so attaching goes through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_team_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      // The root is cast first and never null-checked. A root that is not a CoordinatorLayout
      // throws ClassCastException before any id is looked up.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = rootView.findViewById(id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The included view is passed to DetailToolbarBinding.bind, and only its result is kept in
      // toolbarInclude.
      DetailToolbarBinding binding_toolbarInclude = DetailToolbarBinding.bind(toolbarInclude);

      return new ActivityTeamListBinding((CoordinatorLayout) rootView, contentLayout,
          fragmentContainer, binding_toolbarInclude);
    }
    // Only fragmentContainer or toolbar_include can be named here; a failed root cast throws
    // before this point is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
