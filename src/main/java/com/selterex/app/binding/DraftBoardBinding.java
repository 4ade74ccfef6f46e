/*
 * Binds a draft board screen rooted in a LinearLayout: a banner ad container, an empty-state text,
 * a RecyclerView list and a nested draft clock section. The nested section is found by its include
 * ID and handed to DraftClockBinding.bind. As a result this binding holds a child binding for that
 * section rather than a view.
 */
package com.selterex.app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.views.ad.BannerAdContainer;
import com.sports.schedules.football.nfl.R;

public final class DraftBoardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerAdContainer bannerAdView;

  /**
   * This is a nested binding whose own views are reached through its fields. Its root is the view
   * found under R.id.draft_clock_include.
   */
  @NonNull
  public final DraftClockBinding draftClock;

  @NonNull
  public final AppCompatTextView emptyView;

  @NonNull
  public final RecyclerView list;

  private DraftBoardBinding(@NonNull LinearLayout rootView,
      @NonNull BannerAdContainer bannerAdView, @NonNull DraftClockBinding draftClock,
      @NonNull AppCompatTextView emptyView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
    this.draftClock = draftClock;
    this.emptyView = emptyView;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DraftBoardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bannerAdView;
      BannerAdContainer bannerAdView = rootView.findViewById(id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.draft_clock_include;
      View draftClock_include = rootView.findViewById(id);
      if (draftClock_include == null) {
        break missingId;
      }
      // Here the include root is only null-checked, and its inner views are left to
      // DraftClockBinding.bind. Any exception that call throws propagates from this line, so
      // emptyView and list are then never looked up.
      DraftClockBinding draftClock = DraftClockBinding.bind(draftClock_include);

      id = R.id.emptyView;
      AppCompatTextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      return new DraftBoardBinding((LinearLayout) rootView, bannerAdView, draftClock, emptyView,
          list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
