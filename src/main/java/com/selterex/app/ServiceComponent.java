package com.selterex.app;

import com.selterex.app.notification.SportsMessagingServiceInjector;
import com.selterex.app.widget.SportsWidgetService;

import dagger.hilt.internal.GeneratedComponent;

/**
 * One per service, built by ServiceComponentManager from the app component.
 */
public abstract class ServiceComponent
    implements dagger.hilt.android.components.ServiceComponent, GeneratedComponent,
    SportsMessagingServiceInjector {
  public abstract void injectWidgetService(SportsWidgetService sportsWidgetService);
}
