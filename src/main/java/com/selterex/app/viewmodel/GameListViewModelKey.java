package com.selterex.app.viewmodel;

/** The key GameListViewModel stands under in the view model map: its class name. */
public final class GameListViewModelKey {
  public static String provide() {
    return "com.selterex.app.viewmodel.GameListViewModel";
  }
}
