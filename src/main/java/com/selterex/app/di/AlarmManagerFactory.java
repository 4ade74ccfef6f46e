package com.selterex.app.di;

import android.app.AlarmManager;
import android.app.Application;

public final class AlarmManagerFactory implements f.a.a {
  /**
   * Holds no state; every call delegates to ApplicationProvider and keeps no reference.
   */
  public static AlarmManager provide(Application context) {
    return e.b.e_2.d(
        ApplicationProvider.INSTANCE.provideAlarmManager(context));
  }
}
