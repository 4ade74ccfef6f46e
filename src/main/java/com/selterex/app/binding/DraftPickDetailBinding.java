/*
 * Binds the activity_draft_pick_detail layout: a CoordinatorLayout holding text views, two image
 * views, a banner ad container and an included detail toolbar. inflate creates the layout, and
 * bind looks up its ten named children in a fixed order, handing the toolbar include to
 * DetailToolbarBinding.bind. The first child not found aborts the lookup with a
 * NullPointerException carrying its resource name. Every public field of a binding that bind
 * returns is non-null.
 */
package com.selterex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.views.ad.BannerAdContainer;
import com.sports.schedules.football.nfl.R;

public final class DraftPickDetailBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppCompatTextView analysisText;

  public final BannerAdContainer bannerAdView;

  /**
   * Refers to the same CoordinatorLayout as rootView.
   */
  public final CoordinatorLayout coordinatorLayout;

  public final AppCompatTextView infoView;

  public final AppCompatImageView logoView;

  public final AppCompatTextView pickView;

  public final AppCompatImageView profileImgView;

  public final AppCompatTextView schoolView;

  public final AppCompatTextView summaryView;

  public final AppCompatTextView teamView;

  public final DetailToolbarBinding toolbarInclude;

  private DraftPickDetailBinding(CoordinatorLayout rootView, AppCompatTextView analysisText,
      BannerAdContainer bannerAdView, CoordinatorLayout coordinatorLayout,
      AppCompatTextView infoView, AppCompatImageView logoView, AppCompatTextView pickView,
      AppCompatImageView profileImgView, AppCompatTextView schoolView,
      AppCompatTextView summaryView, AppCompatTextView teamView,
      DetailToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.analysisText = analysisText;
    this.bannerAdView = bannerAdView;
    this.coordinatorLayout = coordinatorLayout;
    this.infoView = infoView;
    this.logoView = logoView;
    this.pickView = pickView;
    this.profileImgView = profileImgView;
    this.schoolView = schoolView;
    this.summaryView = summaryView;
    this.teamView = teamView;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static DraftPickDetailBinding inflate(LayoutInflater inflater) {
    // Passes no parent, so the layout is created detached and its root carries no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  public static DraftPickDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates without attaching, so the returned view is this layout's root, which bind
    // expects. Attachment, when asked for, happens afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_draft_pick_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DraftPickDetailBinding bind(View rootView) {
    int id;
    // A lookup that returns null breaks out here with id still holding the failed ID.
    // getResourceName then turns that ID into the package:type/entry form used in the exception
    // message.
    missingId: {
      id = R.id.analysisText;
      AppCompatTextView analysisText = rootView.findViewById(id);
      if (analysisText == null) {
        break missingId;
      }

      id = R.id.bannerAdView;
      BannerAdContainer bannerAdView = rootView.findViewById(id);
      if (bannerAdView == null) {
        break missingId;
      }

      // The root cast sits between lookups. A missing analysisText or bannerAdView is reported
      // before a wrong root type, while any later missing view is reported only after the cast
      // succeeds.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.infoView;
      AppCompatTextView infoView = rootView.findViewById(id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.logoView;
      AppCompatImageView logoView = rootView.findViewById(id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.pickView;
      AppCompatTextView pickView = rootView.findViewById(id);
      if (pickView == null) {
        break missingId;
      }

      id = R.id.profileImgView;
      AppCompatImageView profileImgView = rootView.findViewById(id);
      if (profileImgView == null) {
        break missingId;
      }

      id = R.id.schoolView;
      AppCompatTextView schoolView = rootView.findViewById(id);
      if (schoolView == null) {
        break missingId;
      }

      id = R.id.summaryView;
      AppCompatTextView summaryView = rootView.findViewById(id);
      if (summaryView == null) {
        break missingId;
      }

      id = R.id.teamView;
      AppCompatTextView teamView = rootView.findViewById(id);
      if (teamView == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = rootView.findViewById(id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // Binding the include can itself throw for a view missing inside the toolbar, and that
      // message then names the inner ID rather than toolbar_include.
      DetailToolbarBinding binding_toolbarInclude = DetailToolbarBinding.bind(toolbarInclude);

      return new DraftPickDetailBinding((CoordinatorLayout) rootView, analysisText, bannerAdView,
          coordinatorLayout, infoView, logoView, pickView, profileImgView, schoolView, summaryView,
          teamView, binding_toolbarInclude);
    }
    // Reached only through a break, so id is always one of the IDs tried above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
