/*
 * Binds a toolbar loading icon whose root is a ToolbarLoadingIcon with one child image, found by
 * ID in bind; a missing image raises a NullPointerException naming loading_image.
 */
package com.selterex.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.toolbar.ToolbarLoadingIcon;
import com.sports.schedules.football.nfl.R;

public final class LoadingIconBinding implements ViewBinding {
  private final ToolbarLoadingIcon rootView;

  /**
   * Same object as rootView, exposed under its own name.
   */
  public final ToolbarLoadingIcon icon;

  public final AppCompatImageView loadingImage;

  private LoadingIconBinding(ToolbarLoadingIcon rootView, ToolbarLoadingIcon icon,
      AppCompatImageView loadingImage) {
    this.rootView = rootView;
    this.icon = icon;
    this.loadingImage = loadingImage;
  }

  @Override
  public ToolbarLoadingIcon getRoot() {
    return rootView;
  }

  public static LoadingIconBinding bind(View rootView) {
    // The root is cast before the lookup, so a wrong root type fails with ClassCastException even
    // when loading_image is absent.
    ToolbarLoadingIcon icon = (ToolbarLoadingIcon) rootView;

    int id;
    missingId: {
      id = R.id.loading_image;
      AppCompatImageView loadingImage = rootView.findViewById(id);
      if (loadingImage == null) {
        break missingId;
      }

      return new LoadingIconBinding((ToolbarLoadingIcon) rootView, icon, loadingImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
