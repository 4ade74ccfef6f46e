/*
 * Binds the select dialog layout: a LinearLayout root, also exposed as contentLayout, holding a
 * header text and a RecyclerView list. inflate builds fragment_dialog_select and passes the root
 * to bind. bind finds headerView, casts the root, then finds the list by the id list, throwing on
 * the first missing view.
 */
package com.selterex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sports.schedules.football.nfl.R;

public final class FragmentDialogSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView headerView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * This is looked up by the id list, not by the field name, so renaming the field leaves the
   * lookup unchanged.
   */
  @NonNull
  public final RecyclerView listView;

  private FragmentDialogSelectBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView headerView, @NonNull LinearLayout contentLayout,
      @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.contentLayout = contentLayout;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and only added through addView when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogSelectBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.headerView;
      AppCompatTextView headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A non-LinearLayout root without headerView reports
      // the missing header, while one that has the header throws ClassCastException here.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.list;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      return new FragmentDialogSelectBinding((LinearLayout) rootView, headerView, contentLayout,
          listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
