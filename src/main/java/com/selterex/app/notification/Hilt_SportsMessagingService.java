package com.selterex.app.notification;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for SportsMessagingService. The package-private constructor limits subclasses to this
 * package.
 */
public abstract class Hilt_SportsMessagingService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_SportsMessagingService() {
  }

  /** Returns the generated component used to inject dependencies into this class. */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Inject before super.onCreate() so the fields are set before the superclass's creation code
    // runs.
    inject();
    super.onCreate();
  }

  /** Returns the {@link ServiceComponentManager} used to access the generated 
   * component. */
  public final ServiceComponentManager componentManager() {
    // Double-checked locking. The field must stay volatile so other threads see a fully built
    // manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** 
   * Creates a new component manager {@link ServiceComponentManager}.
   */
  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  /** Injects this service once through the generated component. */
  protected void inject() {
    if (!injected) {
      // The flag is set before the call, so a failed injection is never retried.
      injected = true;
      ((SportsMessagingServiceInjector) generatedComponent()).injectMessagingService(UnsafeCasts.<SportsMessagingService>unsafeCast(this));
    }
  }
}
