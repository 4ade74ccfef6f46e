package com.selterex.app.di;

import android.content.Context;

import com.selterex.app.prefs.AppSettings;
import com.selterex.library.base.util.Logger;

import dagger.internal.Preconditions;

public final class UtilityFactory {
  /**
   * The class and method names differ from what this returns: a Logger built by provideLogger.
   */
  public static Logger provide(Context context, AppSettings prefs) {
    return Preconditions.checkNotNullFromProvides(ApplicationProvider.INSTANCE.provideLogger(context, prefs));
  }
}
