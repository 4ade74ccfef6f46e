/*
 * Gets a SearchManager through ActivityProvider for the given Activity, throwing
 * NullPointerException if that call returns null.
 */
package com.selterex.app.di;

import android.app.Activity;
import android.app.SearchManager;

import dagger.internal.Preconditions;

public final class SearchManagerFactory {
  public static SearchManager provide(Activity context) {
    return Preconditions.checkNotNullFromProvides(
        ActivityProvider.INSTANCE.provideSearchManager(context));
  }
}
