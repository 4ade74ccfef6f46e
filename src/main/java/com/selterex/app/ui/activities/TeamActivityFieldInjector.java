/*
 * Stores a FlurryTracker in TeamActivity's track field as given, replacing any earlier value.
 */
package com.selterex.app.ui.activities;

import com.selterex.app.tracking.FlurryTracker;

public final class TeamActivityFieldInjector {
  public static void injectField(TeamActivity instance, FlurryTracker tracker) {
    instance.track = tracker;
  }
}
