package com.selterex.app;

import com.selterex.app.widget.SportsWidgetProvider;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The application's component as Hilt_SportsApp hands it out. Hilt's managers look their entry
 * points up on it: the retained-component builder for activities, the service builder for services.
 */
public abstract class AppComponentBase implements SingletonComponent, GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint {
  public abstract void injectSportsApp(SportsApp app);

  public abstract void injectSportsWidgetProvider(SportsWidgetProvider provider);
}
