package com.selterex.app.di;

import android.content.Context;

import com.selterex.app.prefs.AppSettings;
import com.selterex.library.base.util.Logger;

import dagger.internal.Preconditions;

public final class UtilityFactory {
  /**
   * The class and method names differ from what this returns: a Logger built by provideConfig.
   */
  public static Logger provide(Context context, AppSettings config) {
    return Preconditions.checkNotNullFromProvides(ApplicationProvider.INSTANCE.provideConfig(context, config));
  }
}
