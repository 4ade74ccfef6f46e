package com.selterex.app.di;

import android.app.Application;
import android.appwidget.AppWidgetManager;

public final class AppWidgetManagerFactory implements f.a.a {
  /**
   * Holds no state; every call delegates to ApplicationProvider and keeps no reference.
   */
  public static AppWidgetManager provide(Application context) {
    return e.b.e_2.d(
        ApplicationProvider.INSTANCE.provideAppWidgetManager(context));
  }
}
