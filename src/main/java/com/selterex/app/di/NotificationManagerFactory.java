package com.selterex.app.di;

import android.app.Application;
import android.app.NotificationManager;

public final class NotificationManagerFactory implements f.a.a {
  /**
   * Holds no state; every call delegates to ApplicationProvider and keeps no reference.
   */
  public static NotificationManager provide(Application context) {
    return e.b.e_2.d(
        ApplicationProvider.INSTANCE.provideNotificationManager(context));
  }
}
