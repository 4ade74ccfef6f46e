/*
 * Returns the AppWidgetManager that ApplicationProvider gives for the Application, throwing
 * NullPointerException when that call yields null.
 */
package com.selterex.app.di;

import android.app.Application;
import android.appwidget.AppWidgetManager;

import dagger.internal.Preconditions;

public final class AppWidgetManagerFactory {
  public static AppWidgetManager provide(Application context) {
    return Preconditions.checkNotNullFromProvides(
        ApplicationProvider.INSTANCE.provideAppWidgetManager(context));
  }
}
