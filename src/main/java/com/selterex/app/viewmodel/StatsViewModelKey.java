package com.selterex.app.viewmodel;

/** The key StatsViewModel stands under in the view model map: its class name. */
public final class StatsViewModelKey {
  public static String provide() {
    return "com.selterex.app.viewmodel.StatsViewModel";
  }
}
