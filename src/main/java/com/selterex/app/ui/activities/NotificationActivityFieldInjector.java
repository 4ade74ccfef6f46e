/*
 * Stores a PlayServicesChecker in NotificationActivity's googleApiAvailabilityManager field as
 * given; the field name and the stored type differ.
 */
package com.selterex.app.ui.activities;

import com.selterex.app.playservices.PlayServicesChecker;

public final class NotificationActivityFieldInjector {
  public static void injectField(NotificationActivity instance,
      PlayServicesChecker googleApiAvailabilityManager) {
    instance.googleApiAvailabilityManager = googleApiAvailabilityManager;
  }
}
