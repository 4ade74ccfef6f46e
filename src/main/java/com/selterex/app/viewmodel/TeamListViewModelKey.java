package com.selterex.app.viewmodel;

/** The key TeamListViewModel stands under in the view model map: its class name. */
public final class TeamListViewModelKey {
  public static String provide() {
    return "com.selterex.app.viewmodel.TeamListViewModel";
  }
}
