package com.selterex.app.viewmodel;

/** The key TeamViewModel stands under in the view model map: its class name. */
public final class TeamViewModelKey {
  public static String provide() {
    return "com.selterex.app.viewmodel.TeamViewModel";
  }
}
