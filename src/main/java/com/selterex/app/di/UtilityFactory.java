package com.selterex.app.di;

import android.content.Context;

import com.selterex.app.prefs.AppSettings;
import com.selterex.library.base.util.Logger;

public final class UtilityFactory implements f.a.a {
  /**
   * The class and method names differ from what this returns: a Logger built by provideConfig.
   */
  public static Logger provide(Context context, AppSettings config) {
    return e.b.e_2.d(ApplicationProvider.INSTANCE.provideConfig(context, config));
  }
}
