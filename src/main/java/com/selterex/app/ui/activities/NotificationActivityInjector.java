/*
 * Hilt_NotificationActivity.inject() casts its component to this; otherwise ClassCastException.
 */
package com.selterex.app.ui.activities;

public interface NotificationActivityInjector {
  void injectNotificationActivity(NotificationActivity activity);
}
