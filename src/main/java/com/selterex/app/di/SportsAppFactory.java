/*
 * Gets the SportsApp from the Application through ApplicationProvider, throwing
 * NullPointerException if that call returns null.
 */
package com.selterex.app.di;

import android.app.Application;

import com.selterex.app.SportsApp;

import dagger.internal.Preconditions;

public final class SportsAppFactory {
  public static SportsApp provide(Application context) {
    return Preconditions.checkNotNullFromProvides(
        ApplicationProvider.INSTANCE.provideSportsApp(context));
  }
}
