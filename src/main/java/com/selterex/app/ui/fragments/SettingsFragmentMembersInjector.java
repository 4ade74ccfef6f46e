/*
 * Eight static setters, one for each injected SettingsFragment field, and each assigns its
 * argument directly with no checks. They do not depend on each other, so any call order works, and
 * calling one twice simply replaces the earlier value.
 */
package com.selterex.app.ui.fragments;

import com.selterex.app.SportsApp;
import com.selterex.app.prefs.AppSettings;
import com.selterex.app.provider.ConsentManager;
import com.selterex.app.provider.ThemeColorResolver;
import com.selterex.app.provider.ThemeRepository;
import com.selterex.app.tracking.FlurryTracker;
import com.selterex.app.ui.GlobalDialogProvider;
import com.selterex.app.ui.ShareHelper;

public final class SettingsFragmentMembersInjector {
  /**
   * Stores the SportsApp instance itself in the app field.
   */
  public static void setApp(SettingsFragment instance, SportsApp app) {
    instance.app = app;
  }

  public static void setTrack(SettingsFragment instance, FlurryTracker track) {
    instance.track = track;
  }

  public static void setPrefs(SettingsFragment instance, AppSettings prefs) {
    instance.prefs = prefs;
  }

  public static void setTheme(SettingsFragment instance, ThemeRepository theme) {
    instance.theme = theme;
  }

  /**
   * The ThemeColorResolver argument goes into the resourceProvider field.
   */
  public static void setResourceProvider(SettingsFragment instance,
      ThemeColorResolver resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  public static void setDialogProvider(SettingsFragment instance,
      GlobalDialogProvider dialogProvider) {
    instance.dialogProvider = dialogProvider;
  }

  public static void setConsentManager(SettingsFragment instance, ConsentManager consentManager) {
    instance.consentManager = consentManager;
  }

  /**
   * The ShareHelper argument is stored in the field named dialogManager.
   */
  public static void setDialogManager(SettingsFragment instance, ShareHelper dialogManager) {
    instance.dialogManager = dialogManager;
  }
}
