package com.selterex.app.di;

import android.app.Application;
import android.view.WindowManager;

public final class WindowManagerFactory implements f.a.a {
  /**
   * Holds no state; every call delegates to ApplicationProvider and keeps no reference.
   */
  public static WindowManager provide(Application context) {
    return e.b.e_2.d(
        ApplicationProvider.INSTANCE.provideWindowManager(context));
  }
}
