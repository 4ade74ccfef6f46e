package com.selterex.app.viewmodel;

/** The key StandingsViewModel stands under in the view model map: its class name. */
public final class StandingsViewModelKey {
  public static String provide() {
    return "com.selterex.app.viewmodel.StandingsViewModel";
  }
}
