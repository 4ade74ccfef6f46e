/*
 * Returns the AlarmManager that ApplicationProvider gives for the Application, and throws
 * NullPointerException if that call returns null.
 */
package com.selterex.app.di;

import android.app.AlarmManager;
import android.app.Application;

import dagger.internal.Preconditions;

public final class AlarmManagerFactory {
  public static AlarmManager provide(Application context) {
    return Preconditions.checkNotNullFromProvides(
        ApplicationProvider.INSTANCE.provideAlarmManager(context));
  }
}
