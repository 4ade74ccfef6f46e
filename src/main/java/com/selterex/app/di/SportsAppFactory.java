package com.selterex.app.di;

import android.app.Application;

import com.selterex.app.SportsApp;

public final class SportsAppFactory implements f.a.a {
  /**
   * Holds no state; the SportsApp comes from ApplicationProvider on every call.
   */
  public static SportsApp provide(Application context) {
    return e.b.e_2.d(
        ApplicationProvider.INSTANCE.provideSportsApp(context));
  }
}
