package com.selterex.app.viewmodel;

/** The key DraftPickViewModel stands under in the view model map: its class name. */
public final class DraftPickViewModelKey {
  public static String provide() {
    return "com.selterex.app.viewmodel.DraftPickViewModel";
  }
}
