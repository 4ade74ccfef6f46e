package com.selterex.app.di;

import android.app.Application;
import android.content.SharedPreferences;

public final class SharedPreferencesFactory implements f.a.a {
  /**
   * Holds no state; every call delegates to ApplicationProvider and keeps no reference.
   */
  public static SharedPreferences provide(Application context) {
    return e.b.e_2.d(
        ApplicationProvider.INSTANCE.provideSharedPreferences(context));
  }
}
