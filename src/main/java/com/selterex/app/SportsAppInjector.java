/*
 * Holds one static method per injected field of SportsApp. Each assigns its argument straight to
 * the field, with no check and no state of its own, so a null argument is stored as it is. Because
 * the assignments are direct, each target field must be visible from this package. The methods
 * touch separate fields, so the order they are called in does not change the result.
 */
package com.selterex.app;

import com.selterex.app.ads.AdController;
import com.selterex.app.notification.PushNotificationManager;
import com.selterex.app.prefs.AppSettings;
import com.selterex.app.tracking.FlurryTracker;
import com.selterex.library.base.network.ConnectivityState;
import com.selterex.library.base.repository.GameRepo;
import com.selterex.library.base.repository.HierarchyRepo;
import com.selterex.library.base.repository.TeamRepo;
import com.selterex.library.base.repository.TimeZoneRepo;
import com.selterex.library.base.util.Logger;

/**
 * Static setters that write SportsApp's injected fields directly.
 */
public final class SportsAppInjector {
  /**
   * The method name and the field name differ here: the HierarchyRepo is stored in leagueRepo.
   */
  public static void injectHierarchyRepo(SportsApp instance, HierarchyRepo leagueRepo) {
    instance.leagueRepo = leagueRepo;
  }

  public static void injectTeamRepo(SportsApp instance, TeamRepo teamRepo) {
    instance.teamRepo = teamRepo;
  }

  public static void injectPrefs(SportsApp instance, AppSettings prefs) {
    instance.prefs = prefs;
  }

  public static void injectAdController(SportsApp instance, AdController adController) {
    instance.adController = adController;
  }

  public static void injectConnectivityState(SportsApp instance,
      ConnectivityState connectivityState) {
    instance.connectivityState = connectivityState;
  }

  public static void injectLogger(SportsApp instance, Logger logger) {
    instance.logger = logger;
  }

  /**
   * The FlurryTracker is stored in the field named track, not in a field named tracker.
   */
  public static void injectTracker(SportsApp instance, FlurryTracker track) {
    instance.track = track;
  }

  public static void injectGameRepo(SportsApp instance, GameRepo gameRepo) {
    instance.gameRepo = gameRepo;
  }

  public static void injectTimeZoneRepo(SportsApp instance, TimeZoneRepo timeZoneRepo) {
    instance.timeZoneRepo = timeZoneRepo;
  }

  public static void injectPushNotificationManager(SportsApp instance,
      PushNotificationManager pushNotificationManager) {
    instance.pushNotificationManager = pushNotificationManager;
  }
}
