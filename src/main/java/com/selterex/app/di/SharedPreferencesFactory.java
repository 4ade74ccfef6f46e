/*
 * Returns the SharedPreferences that ApplicationProvider opens for the Application, throwing
 * NullPointerException when that call yields null.
 */
package com.selterex.app.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;

public final class SharedPreferencesFactory {
  public static SharedPreferences provide(Application context) {
    return Preconditions.checkNotNullFromProvides(
        ApplicationProvider.INSTANCE.provideSharedPreferences(context));
  }
}
