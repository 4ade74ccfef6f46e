/*
 * Gives typed access to the views of the activity_draft_filter layout, whose root is a
 * CoordinatorLayout. The inflate overloads create that layout and hand its root to bind. bind
 * finds the list, the linear layout and the toolbar include by ID and builds a nested
 * DetailToolbarBinding for the include. A missing ID ends in a NullPointerException that names it.
 */
package com.selterex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sports.schedules.football.nfl.R;

public final class DraftFilterBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView, exposed under its own name.
   */
  public final CoordinatorLayout coordinatorLayout;

  public final LinearLayout layout;

  public final RecyclerView list;

  public final DetailToolbarBinding toolbarInclude;

  private DraftFilterBinding(CoordinatorLayout rootView, CoordinatorLayout coordinatorLayout,
      LinearLayout layout, RecyclerView list, DetailToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.layout = layout;
    this.list = list;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static DraftFilterBinding inflate(LayoutInflater inflater) {
    // With no parent, the layout is created detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static DraftFilterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation always passes false and attaches by hand afterwards, so bind receives this
    // layout's own root rather than the parent. A true attachToParent therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_draft_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DraftFilterBinding bind(View rootView) {
    // This cast comes before any lookup, so a root that is not a CoordinatorLayout fails with
    // ClassCastException even when children are missing.
    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

    int id;
    missingId: {
      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = rootView.findViewById(id);
      if (toolbarInclude == null) {
        break missingId;
      }
      DetailToolbarBinding binding_toolbarInclude = DetailToolbarBinding.bind(toolbarInclude);

      return new DraftFilterBinding((CoordinatorLayout) rootView, coordinatorLayout, layout, list,
          binding_toolbarInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
