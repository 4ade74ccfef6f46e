/*
 * Returns the CoroutineScope that ApplicationProvider.provideAppScope builds from SportsApp, and
 * throws NullPointerException if that scope is null.
 */
package com.selterex.app.di;

import com.selterex.app.SportsApp;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Preconditions;

public final class CoroutineScopeFactory {
  public static CoroutineScope provide(SportsApp app) {
    return Preconditions.checkNotNullFromProvides(ApplicationProvider.INSTANCE.provideAppScope(app));
  }
}
