package com.selterex.app.viewmodel;

/** The key GameViewModel stands under in the view model map: its class name. */
public final class GameViewModelKey {
  public static String provide() {
    return "com.selterex.app.viewmodel.GameViewModel";
  }
}
