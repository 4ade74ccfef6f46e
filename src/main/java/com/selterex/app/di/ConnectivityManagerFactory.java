/*
 * Returns the ConnectivityManager that ApplicationProvider gives for the Application; a null from
 * the provider throws NullPointerException instead of reaching callers.
 */
package com.selterex.app.di;

import android.app.Application;
import android.net.ConnectivityManager;

import dagger.internal.Preconditions;

public final class ConnectivityManagerFactory {
  public static ConnectivityManager provide(Application context) {
    return Preconditions.checkNotNullFromProvides(
        ApplicationProvider.INSTANCE.provideConnectivityManager(context));
  }
}
