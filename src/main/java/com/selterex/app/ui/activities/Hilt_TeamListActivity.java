package com.selterex.app.ui.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for TeamListActivity. The package-private constructor limits subclasses to this
 * package.
 */
public abstract class Hilt_TeamListActivity extends SportsActivity implements GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_TeamListActivity() {
    // Runs in the constructor, so the callback exists before any later lifecycle step; inject()
    // itself runs only when onContextAvailable(Context) fires.
    registerInjectCallback();
  }

  private void registerInjectCallback() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_TeamListActivity.this.inject();
      }
    });
  }

  /** Returns the {@link ActivityComponentManager} used to access the generated 
   * component. */
  public final ActivityComponentManager componentManager() {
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
   * Creates a new component manager {@link ActivityComponentManager}.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /** Injects this activity once through the generated component. */
  protected void inject() {
    if (!injected) {
      // Set before casting and injecting, so a second callback or a thrown failure never injects
      // again.
      injected = true;
      ((TeamListActivityInjector) generatedComponent()).injectTeamListActivity(UnsafeCasts.<TeamListActivity>unsafeCast(this));
    }
  }

  /** Returns the generated component used to inject dependencies into this class. */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands super.getDefaultViewModelProviderFactory() to the Hilt lifecycle helper instead of dropping it.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
