/*
 * Static setters that put a tracker and a share helper into a GameActivity's fields, storing each
 * value as passed and overwriting any earlier one.
 */
package com.selterex.app.ui.activities;

import com.selterex.app.tracking.FlurryTracker;
import com.selterex.app.ui.ShareHelper;

public final class GameActivityFieldInjector {
  /**
   * Despite its name, this setter takes a ShareHelper and stores it in activityDialogProvider.
   */
  public static void injectDialogProvider(GameActivity instance,
      ShareHelper activityDialogProvider) {
    instance.activityDialogProvider = activityDialogProvider;
  }

  public static void injectField(GameActivity instance, FlurryTracker tracker) {
    instance.track = tracker;
  }
}
