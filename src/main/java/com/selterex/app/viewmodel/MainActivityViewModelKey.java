package com.selterex.app.viewmodel;

/** The key MainActivityViewModel stands under in the view model map: its class name. */
public final class MainActivityViewModelKey {
  public static String provide() {
    return "com.selterex.app.viewmodel.MainActivityViewModel";
  }
}
