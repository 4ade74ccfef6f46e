package com.selterex.app.di;

import android.app.Activity;

public final class AppUpdateManagerFactory implements f.a.a {
  /**
   * Holds no state; each call asks ActivityProvider again for a new result, nothing cached.
   */
  public static com.google.android.play.core.appupdate.c_2 provide(Activity context) {
    return e.b.e_2.d(
        ActivityProvider.INSTANCE.provideAppUpdateManager(context));
  }
}
