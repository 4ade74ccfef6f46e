package com.selterex.app.ui.activities;

import android.content.Context;

import dagger.hilt.android.internal.managers.a;

import e.a.c.b_2;

/**
 * Hilt base for TeamListActivity. The package-private constructor limits subclasses to this
 * package.
 */
public abstract class Hilt_TeamListActivity extends SportsActivity implements b_2 {
  private volatile a componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_TeamListActivity() {
    // Runs in the constructor, so the callback exists before any later lifecycle step; inject()
    // itself runs only when a(Context) fires.
    registerInjectCallback();
  }

  private void registerInjectCallback() {
    r(new androidx.activity.d.b_2() {
      @Override
      public void a(Context context) {
        Hilt_TeamListActivity.this.inject();
      }
    });
  }

  /** Returns the {@link a} used to access the generated 
   * component. */
  public final a componentManager() {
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
   * Creates a new component manager {@link a}.
   */
  protected a createComponentManager() {
    return new a(this);
  }

  /** Injects this activity once through the generated component. */
  protected void inject() {
    if (!injected) {
      // Set before casting and injecting, so a second callback or a thrown failure never injects
      // again.
      injected = true;
      ((TeamListActivityInjector) d()).inject((TeamListActivity) e.a.c.d_2.a(this));
    }
  }

  /** Returns the generated component used to inject dependencies into this class. */
  @Override
  public final Object d() {
    return componentManager().d();
  }

  @Override
  public androidx.lifecycle.g0.b_2 t() {
    // Hands super.t() to the Hilt lifecycle helper instead of dropping it.
    return dagger.hilt.android.internal.lifecycle.a.a(this, super.t());
  }
}
