package com.selterex.app.di;

import android.app.Activity;
import android.app.SearchManager;

public final class SearchManagerFactory implements f.a.a {
  /**
   * Holds no state; every call delegates to ActivityProvider and keeps no reference.
   */
  public static SearchManager provide(Activity context) {
    return e.b.e_2.d(
        ActivityProvider.INSTANCE.provideSearchManager(context));
  }
}
