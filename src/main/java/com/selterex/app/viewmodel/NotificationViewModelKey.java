package com.selterex.app.viewmodel;

/** The key NotificationViewModel stands under in the view model map: its class name. */
public final class NotificationViewModelKey {
  public static String provide() {
    return "com.selterex.app.viewmodel.NotificationViewModel";
  }
}
