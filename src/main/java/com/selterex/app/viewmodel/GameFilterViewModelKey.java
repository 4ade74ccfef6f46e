package com.selterex.app.viewmodel;

/** The key GameFilterViewModel stands under in the view model map: its class name. */
public final class GameFilterViewModelKey {
  public static String provide() {
    return "com.selterex.app.viewmodel.GameFilterViewModel";
  }
}
