/*
 * Holds typed references to the views of a toolbar whose root is a DetailToolbar, taken from a
 * view that is already inflated rather than inflated here. bind looks up each required child by ID
 * in a fixed order and wraps the loading include in its own LoadingIconBinding. The first ID that
 * cannot be found stops the search and is reported in a NullPointerException.
 */
package com.selterex.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.toolbar.DetailToolbar;
import com.selterex.app.ui.views.AlarmIconView;
import com.sports.schedules.football.nfl.R;

public final class DetailToolbarBinding implements ViewBinding {
  /**
   * Same object as toolbar; getRoot returns it to satisfy ViewBinding.
   */
  private final DetailToolbar rootView;

  public final AlarmIconView alarmIcon;

  public final LoadingIconBinding loadingInclude;

  public final AppCompatImageView shareIcon;

  public final AppCompatImageView ticketIcon;

  public final DetailToolbar toolbar;

  private DetailToolbarBinding(DetailToolbar rootView, AlarmIconView alarmIcon,
      LoadingIconBinding loadingInclude, AppCompatImageView shareIcon,
      AppCompatImageView ticketIcon, DetailToolbar toolbar) {
    this.rootView = rootView;
    this.alarmIcon = alarmIcon;
    this.loadingInclude = loadingInclude;
    this.shareIcon = shareIcon;
    this.ticketIcon = ticketIcon;
    this.toolbar = toolbar;
  }

  @Override
  public DetailToolbar getRoot() {
    return rootView;
  }

  public static DetailToolbarBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the ID just tried,
    // so the code after the block names exactly the first missing view.
    missingId: {
      id = R.id.alarm_icon;
      AlarmIconView alarmIcon = rootView.findViewById(id);
      if (alarmIcon == null) {
        break missingId;
      }

      id = R.id.loading_include;
      View loadingInclude = rootView.findViewById(id);
      if (loadingInclude == null) {
        break missingId;
      }
      LoadingIconBinding binding_loadingInclude = LoadingIconBinding.bind(loadingInclude);

      id = R.id.share_icon;
      AppCompatImageView shareIcon = rootView.findViewById(id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.ticket_icon;
      AppCompatImageView ticketIcon = rootView.findViewById(id);
      if (ticketIcon == null) {
        break missingId;
      }

      // The cast runs only after every child lookup succeeds, so a missing child is reported
      // before a root of the wrong type could raise ClassCastException.
      DetailToolbar toolbar = (DetailToolbar) rootView;

      return new DetailToolbarBinding((DetailToolbar) rootView, alarmIcon,
          binding_loadingInclude, shareIcon, ticketIcon, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
