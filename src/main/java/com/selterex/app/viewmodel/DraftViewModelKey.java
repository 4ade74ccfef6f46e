package com.selterex.app.viewmodel;

/** The key DraftViewModel stands under in the view model map: its class name. */
public final class DraftViewModelKey {
  public static String provide() {
    return "com.selterex.app.viewmodel.DraftViewModel";
  }
}
