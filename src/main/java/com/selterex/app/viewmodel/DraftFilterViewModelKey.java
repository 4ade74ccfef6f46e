package com.selterex.app.viewmodel;

/** The key DraftFilterViewModel stands under in the view model map: its class name. */
public final class DraftFilterViewModelKey {
  public static String provide() {
    return "com.selterex.app.viewmodel.DraftFilterViewModel";
  }
}
