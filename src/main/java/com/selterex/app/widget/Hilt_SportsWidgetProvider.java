package com.selterex.app.widget;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import com.selterex.app.AppComponentBase;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for SportsWidgetProvider. A receiver has no context before onReceive, so the fields
 * are injected there, once, before the widget callbacks run.
 */
public abstract class Hilt_SportsWidgetProvider extends AppWidgetProvider {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
    super.onReceive(context, intent);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((AppComponentBase) BroadcastReceiverComponentManager.generatedComponent(context)).injectSportsWidgetProvider(UnsafeCasts.<SportsWidgetProvider>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
