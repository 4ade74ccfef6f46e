/*
 * Holds typed references to the splash screen's FrameLayout root and its three text views, so
 * callers reach them without repeated lookups. inflate builds the activity_splash layout and hands
 * the new root to bind. bind looks up each child by id and stops at the first one that is absent;
 * otherwise it passes every view to the private constructor, which stores them in final fields.
 */
package com.selterex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.sports.schedules.football.nfl.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of searching
   * for a child. The layout's root must therefore be a FrameLayout.
   */
  @NonNull
  public final FrameLayout splashLayout;

  @NonNull
  public final AppCompatTextView disclaimerView;

  @NonNull
  public final AppCompatTextView statusView;

  @NonNull
  public final AppCompatTextView tagLineView;

  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout splashLayout,
      @NonNull AppCompatTextView disclaimerView, @NonNull AppCompatTextView statusView,
      @NonNull AppCompatTextView tagLineView) {
    this.rootView = rootView;
    this.splashLayout = splashLayout;
    this.disclaimerView = disclaimerView;
    this.statusView = statusView;
    this.tagLineView = tagLineView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and added afterwards, so parent only supplies layout
    // params. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      // This cast has no null check and runs before any lookup. A root of another class throws
      // ClassCastException here rather than the missing-view exception.
      FrameLayout splashLayout = (FrameLayout) rootView;

      id = R.id.splashDisclaimerView;
      AppCompatTextView disclaimerView = rootView.findViewById(id);
      if (disclaimerView == null) {
        break missingId;
      }

      id = R.id.splashStatusView;
      AppCompatTextView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.splashTagLineView;
      AppCompatTextView tagLineView = rootView.findViewById(id);
      if (tagLineView == null) {
        break missingId;
      }

      return new ActivitySplashBinding((FrameLayout) rootView, splashLayout, disclaimerView,
          statusView, tagLineView);
    }
    // This line is reached only through a break, and id still holds the last id tried. The message
    // therefore names the first missing view; for example, if only splashStatusView is absent, it
    // ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
