/*
 * Binds a native ad layout whose root is a custom ad view holding six FrameLayout slots: icon,
 * title, sponsored, body, main image and call to action. bind finds each slot by id in a fixed
 * order and passes them to the private constructor, which only stores them. Because every slot is
 * a plain FrameLayout, the binding says nothing about what content goes into each one.
 */
package com.selterex.app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.views.ad.VerizonNativeAdView;
import com.sports.schedules.football.nfl.R;

public final class VerizonNativeAdBinding implements ViewBinding {
  @NonNull
  private final VerizonNativeAdView rootView;

  /**
   * Typed only as FrameLayout, so whatever view fills this slot is added as a child, not stored in
   * a field here.
   */
  @NonNull
  public final FrameLayout bodyContainer;

  @NonNull
  public final FrameLayout ctaContainer;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final FrameLayout mainImageContainer;

  @NonNull
  public final FrameLayout sponsoredContainer;

  @NonNull
  public final FrameLayout titleContainer;

  private VerizonNativeAdBinding(@NonNull VerizonNativeAdView rootView,
      @NonNull FrameLayout bodyContainer, @NonNull FrameLayout ctaContainer,
      @NonNull FrameLayout iconContainer, @NonNull FrameLayout mainImageContainer,
      @NonNull FrameLayout sponsoredContainer, @NonNull FrameLayout titleContainer) {
    this.rootView = rootView;
    this.bodyContainer = bodyContainer;
    this.ctaContainer = ctaContainer;
    this.iconContainer = iconContainer;
    this.mainImageContainer = mainImageContainer;
    this.sponsoredContainer = sponsoredContainer;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public VerizonNativeAdView getRoot() {
    return rootView;
  }

  /**
   * Checks the six container ids in alphabetical order: body, cta, icon, main image, sponsored,
   * title. The first one not found ends the block.
   */
  @NonNull
  public static VerizonNativeAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bodyContainer;
      FrameLayout bodyContainer = rootView.findViewById(id);
      if (bodyContainer == null) {
        break missingId;
      }

      id = R.id.ctaContainer;
      FrameLayout ctaContainer = rootView.findViewById(id);
      if (ctaContainer == null) {
        break missingId;
      }

      id = R.id.iconContainer;
      FrameLayout iconContainer = rootView.findViewById(id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.mainImageContainer;
      FrameLayout mainImageContainer = rootView.findViewById(id);
      if (mainImageContainer == null) {
        break missingId;
      }

      id = R.id.sponsoredContainer;
      FrameLayout sponsoredContainer = rootView.findViewById(id);
      if (sponsoredContainer == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      FrameLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      // The root is cast only after all six containers are found, so a root of another type throws
      // ClassCastException instead of the missing-view error. All six slots share one type, so
      // argument order must match the parameter order exactly.
      return new VerizonNativeAdBinding((VerizonNativeAdView) rootView, bodyContainer, ctaContainer,
          iconContainer, mainImageContainer, sponsoredContainer, titleContainer);
    }
    // For example, if iconContainer is absent, the message names that id and the three containers
    // after it are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
