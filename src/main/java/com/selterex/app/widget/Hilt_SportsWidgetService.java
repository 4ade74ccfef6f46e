/*
 * Base of the widget's RemoteViewsService that fills the service's injected fields through Hilt
 * when the service is created. onCreate calls inject, which asks componentManager for the service
 * component. The manager is built once, on first request, and inject casts the component to
 * ServiceComponent and hands this service to injectWidgetService.
 */
package com.selterex.app.widget;

import android.widget.RemoteViewsService;

import com.selterex.app.ServiceComponent;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for SportsWidgetService. The package-private constructor limits subclasses to this
 * package.
 */
public abstract class Hilt_SportsWidgetService extends RemoteViewsService implements GeneratedComponentManager<Object> {
  /**
   * Built lazily under componentManagerLock; volatile, so the double-checked null test sees a
   * fully built manager.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_SportsWidgetService() {
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Inject before super.onCreate() so the fields are set before any factory is asked for.
    inject();
    super.onCreate();
  }

  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // Set before the call, so a second inject does nothing.
      injected = true;
      ((ServiceComponent) generatedComponent()).injectWidgetService(UnsafeCasts.<SportsWidgetService>unsafeCast(this));
    }
  }
}
