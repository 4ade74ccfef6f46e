/*
 * Static setters that each write one dependency straight into a field of a SportsMessagingService,
 * with no null check, so null is stored as passed. Each call overwrites the field, so only the
 * last value set is kept.
 */
package com.selterex.app.notification;

import com.selterex.app.SportsApp;
import com.selterex.app.ui.GlobalDialogProvider;
import com.selterex.library.base.repository.GameRepo;

public final class SportsMessagingServiceFieldInjector {
  public static void injectApp(SportsMessagingService instance, SportsApp app) {
    instance.app = app;
  }

  public static void injectGlobalDialogProvider(SportsMessagingService instance,
      GlobalDialogProvider globalDialogProvider) {
    // The value goes into the field named dialogProvider, not a field named after the parameter.
    instance.dialogProvider = globalDialogProvider;
  }

  public static void injectGameRepo(SportsMessagingService instance, GameRepo gameRepo) {
    instance.gameRepo = gameRepo;
  }

  public static void injectPushNotificationManager(SportsMessagingService instance,
      PushNotificationManager pushNotificationManager) {
    instance.pushNotificationManager = pushNotificationManager;
  }
}
