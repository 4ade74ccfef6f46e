package com.selterex.app.di;

import android.app.Application;
import android.net.ConnectivityManager;

public final class ConnectivityManagerFactory implements f.a.a {
  /**
   * Holds no state; every call delegates to ApplicationProvider and keeps no reference.
   */
  public static ConnectivityManager provide(Application context) {
    return e.b.e_2.d(
        ApplicationProvider.INSTANCE.provideConnectivityManager(context));
  }
}
