package com.selterex.app.viewmodel;

/** The key StatDetailsViewModel stands under in the view model map: its class name. */
public final class StatDetailsViewModelKey {
  public static String provide() {
    return "com.selterex.app.viewmodel.StatDetailsViewModel";
  }
}
