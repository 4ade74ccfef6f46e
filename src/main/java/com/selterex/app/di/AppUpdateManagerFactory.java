/*
 * Gets the Play Core AppUpdateManager for an Activity from ActivityProvider; a null result throws
 * NullPointerException rather than being passed on.
 */
package com.selterex.app.di;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateManager;

import dagger.internal.Preconditions;

public final class AppUpdateManagerFactory {
  public static AppUpdateManager provide(Activity context) {
    return Preconditions.checkNotNullFromProvides(
        ActivityProvider.INSTANCE.provideAppUpdateManager(context));
  }
}
