/*
 * Returns the WindowManager that ApplicationProvider gives for the Application; a null from the
 * provider throws NullPointerException instead of being returned.
 */
package com.selterex.app.di;

import android.app.Application;
import android.view.WindowManager;

import dagger.internal.Preconditions;

public final class WindowManagerFactory {
  public static WindowManager provide(Application context) {
    return Preconditions.checkNotNullFromProvides(
        ApplicationProvider.INSTANCE.provideWindowManager(context));
  }
}
