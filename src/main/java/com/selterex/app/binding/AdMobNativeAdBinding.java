/*
 * Holds typed references to the views of a native ad layout whose root is an AdMobNativeAdView, so
 * callers can fill the Google Mobile Ads MediaView, NativeAdView and the text and icon views
 * without looking each one up again. Static bind is the only way to build an instance: it finds
 * each child by id and passes the results to the private constructor, which only stores them.
 * There is no inflate method, so the caller must already have the inflated root view.
 */
package com.selterex.app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.selterex.app.ui.views.ad.AdMobNativeAdView;
import com.sports.schedules.football.nfl.R;

public final class AdMobNativeAdBinding implements ViewBinding {
  /**
   * The same object passed to bind, kept with its concrete ad view type so getRoot needs no cast
   * at the call site.
   */
  @NonNull
  private final AdMobNativeAdView rootView;

  @NonNull
  public final MediaView adMobMediaView;

  @NonNull
  public final AppCompatTextView ctaView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final LinearLayout nativeInnerContainer;

  @NonNull
  public final AppCompatTextView sponsoredView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final NativeAdView unifiedView;

  private AdMobNativeAdBinding(@NonNull AdMobNativeAdView rootView,
      @NonNull MediaView adMobMediaView, @NonNull AppCompatTextView ctaView,
      @NonNull AppCompatImageView iconView, @NonNull LinearLayout nativeInnerContainer,
      @NonNull AppCompatTextView sponsoredView, @NonNull AppCompatTextView titleView,
      @NonNull NativeAdView unifiedView) {
    this.rootView = rootView;
    this.adMobMediaView = adMobMediaView;
    this.ctaView = ctaView;
    this.iconView = iconView;
    this.nativeInnerContainer = nativeInnerContainer;
    this.sponsoredView = sponsoredView;
    this.titleView = titleView;
    this.unifiedView = unifiedView;
  }

  @Override
  @NonNull
  public AdMobNativeAdView getRoot() {
    return rootView;
  }

  /**
   * Looks up the seven children in a fixed order and stops at the first one that is not found. The
   * root is cast only after every lookup succeeds, so a root of another type gives a
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public static AdMobNativeAdBinding bind(@NonNull View rootView) {
    int id;
    // Each break out of this labeled block lands on the error path below; only the return inside
    // the block skips it.
    missingId: {
      id = R.id.adMobMediaView;
      MediaView adMobMediaView = rootView.findViewById(id);
      if (adMobMediaView == null) {
        break missingId;
      }

      id = R.id.ctaView;
      AppCompatTextView ctaView = rootView.findViewById(id);
      if (ctaView == null) {
        break missingId;
      }

      id = R.id.iconView;
      AppCompatImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.nativeInnerContainer;
      LinearLayout nativeInnerContainer = rootView.findViewById(id);
      if (nativeInnerContainer == null) {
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

      id = R.id.unifiedView;
      NativeAdView unifiedView = rootView.findViewById(id);
      if (unifiedView == null) {
        break missingId;
      }

      return new AdMobNativeAdBinding((AdMobNativeAdView) rootView, adMobMediaView, ctaView,
          iconView, nativeInnerContainer, sponsoredView, titleView, unifiedView);
    }
    // The last id tried is still in id. If ctaView is absent, the message names the ctaView
    // resource, and the ids after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
