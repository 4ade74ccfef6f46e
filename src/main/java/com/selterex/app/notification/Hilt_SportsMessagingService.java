package com.selterex.app.notification;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.h;

import e.a.c.d_2;

/**
 * Hilt base for SportsMessagingService. The package-private constructor limits subclasses to this
 * package.
 */
public abstract class Hilt_SportsMessagingService extends FirebaseMessagingService implements e.a.c.b_2 {
  private volatile h componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_SportsMessagingService() {
  }

  /** Returns the generated component used to inject dependencies into this class. */
  @Override
  public final Object d() {
    return componentManager().d();
  }

  @Override
  public void onCreate() {
    // Inject before super.onCreate() so the fields are set before the superclass's creation code
    // runs.
    inject();
    super.onCreate();
  }

  /** Returns the {@link h} used to access the generated 
   * component. */
  public final h componentManager() {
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
   * Creates a new component manager {@link h}.
   */
  protected h createComponentManager() {
    return new h(this);
  }

  /** Injects this service once through the generated component. */
  protected void inject() {
    if (!injected) {
      // The flag is set before the call, so a failed injection is never retried.
      injected = true;
      ((SportsMessagingServiceInjector) d()).injectService((SportsMessagingService) d_2.a(this));
    }
  }
}
