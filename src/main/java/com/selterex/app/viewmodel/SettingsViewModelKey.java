package com.selterex.app.viewmodel;

/** The key SettingsViewModel stands under in the view model map: its class name. */
public final class SettingsViewModelKey {
  public static String provide() {
    return "com.selterex.app.viewmodel.SettingsViewModel";
  }
}
