package com.selterex.app;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for SportsApp. Builds the AppComponent on first use and hands it out as the
 * application's generated component, which every activity, service and receiver manager reads.
 */
public abstract class Hilt_SportsApp extends Application implements GeneratedComponentManagerHolder {
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return AppComponent.builder().applicationModule(new ApplicationContextModule(Hilt_SportsApp.this)).build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /** Injects SportsApp's fields before its own onCreate code runs. */
  @Override
  public void onCreate() {
    ((AppComponentBase) generatedComponent()).injectSportsApp(UnsafeCasts.<SportsApp>unsafeCast(this));
    super.onCreate();
  }
}
