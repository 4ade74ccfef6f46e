/*
 * Holds typed references to the parts of a native ad layout whose root is a FacebookNativeAdView:
 * the NativeAdLayout, the AdChoices and icon frames, the text views and a MaterialButton. bind
 * finds every child by id in a fixed order and hands them all to the private constructor, which
 * only stores them. The class has no inflate method, so bind is the only entry point and needs an
 * already inflated root.
 */
package com.selterex.app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.button.MaterialButton;
import com.selterex.app.ui.views.ad.FacebookNativeAdView;
import com.sports.schedules.football.nfl.R;

public final class FacebookNativeAdBinding implements ViewBinding {
  @NonNull
  private final FacebookNativeAdView rootView;

  @NonNull
  public final FrameLayout adChoicesLayout;

  @NonNull
  public final AppCompatTextView bodyView;

  @NonNull
  public final MaterialButton ctaView;

  @NonNull
  public final NativeAdLayout facebookView;

  @NonNull
  public final FrameLayout iconLayout;

  /**
   * Typed as the com.facebook.ads MediaView, not an ImageView, so code that fills the icon has to
   * go through that class rather than set a drawable on it.
   */
  @NonNull
  public final MediaView iconView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final AppCompatTextView sponsoredView;

  @NonNull
  public final AppCompatTextView titleView;

  private FacebookNativeAdBinding(@NonNull FacebookNativeAdView rootView,
      @NonNull FrameLayout adChoicesLayout, @NonNull AppCompatTextView bodyView,
      @NonNull MaterialButton ctaView, @NonNull NativeAdLayout facebookView,
      @NonNull FrameLayout iconLayout, @NonNull MediaView iconView,
      @NonNull LinearLayout mainLayout, @NonNull AppCompatTextView sponsoredView,
      @NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.adChoicesLayout = adChoicesLayout;
    this.bodyView = bodyView;
    this.ctaView = ctaView;
    this.facebookView = facebookView;
    this.iconLayout = iconLayout;
    this.iconView = iconView;
    this.mainLayout = mainLayout;
    this.sponsoredView = sponsoredView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FacebookNativeAdView getRoot() {
    return rootView;
  }

  /**
   * Fails on the first of the nine ids that findViewById cannot resolve under rootView. The cast
   * to FacebookNativeAdView happens only after all nine are found, so a wrongly typed root shows
   * up as a ClassCastException.
   */
  @NonNull
  public static FacebookNativeAdBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this label skips the constructor call and falls through to the exception
    // below, with id still holding the lookup that failed.
    missingId: {
      id = R.id.adChoicesLayout;
      FrameLayout adChoicesLayout = rootView.findViewById(id);
      if (adChoicesLayout == null) {
        break missingId;
      }

      id = R.id.bodyView;
      AppCompatTextView bodyView = rootView.findViewById(id);
      if (bodyView == null) {
        break missingId;
      }

      id = R.id.ctaView;
      MaterialButton ctaView = rootView.findViewById(id);
      if (ctaView == null) {
        break missingId;
      }

      id = R.id.facebookView;
      NativeAdLayout facebookView = rootView.findViewById(id);
      if (facebookView == null) {
        break missingId;
      }

      id = R.id.iconLayout;
      FrameLayout iconLayout = rootView.findViewById(id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.iconView;
      MediaView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      // The resource id is main_layout while the field is mainLayout. Renaming the id in the
      // layout means changing this reference, not the field name.
      id = R.id.main_layout;
      LinearLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.sponsoredView;
      AppCompatTextView sponsoredView = rootView.findViewById(id);
      if (sponsoredView == null) {
        break missingId;
      }

      id = R.id.titleView;
      AppCompatTextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The arguments follow the lookup order. Three are FrameLayout or AppCompatTextView pairs of
      // the same type, so swapping two of them still compiles but binds the wrong view.
      return new FacebookNativeAdBinding((FacebookNativeAdView) rootView, adChoicesLayout, bodyView,
          ctaView, facebookView, iconLayout, iconView, mainLayout, sponsoredView, titleView);
    }
    // Resolves the failed id to its full resource name. For example, a missing iconView reports
    // the iconView entry, and no later id is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
