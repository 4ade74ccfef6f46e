/*
 * Returns the NotificationManager that ApplicationProvider gives for the Application; a null from
 * the provider throws NullPointerException rather than being returned.
 */
package com.selterex.app.di;

import android.app.Application;
import android.app.NotificationManager;

import dagger.internal.Preconditions;

public final class NotificationManagerFactory {
  public static NotificationManager provide(Application context) {
    return Preconditions.checkNotNullFromProvides(
        ApplicationProvider.INSTANCE.provideNotificationManager(context));
  }
}
