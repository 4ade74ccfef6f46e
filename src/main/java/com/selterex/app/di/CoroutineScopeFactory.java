package com.selterex.app.di;

import com.selterex.app.SportsApp;

import kotlinx.coroutines.k0;

public final class CoroutineScopeFactory implements f.a.a {
  /**
   * The scope is whatever provideAppScope derives from the given SportsApp; nothing cached here.
   */
  public static k0 provide(SportsApp app) {
    return e.b.e_2.d(ApplicationProvider.INSTANCE.provideAppScope(app));
  }
}
