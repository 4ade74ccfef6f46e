/*
 * Abstract SportsActivity base that injects DraftPickDetailActivity through
 * DraftPickDetailActivityInjector. The constructor just registers a context-available listener;
 * inject runs from that callback, and the injected flag makes any later callback a no-op. The
 * ActivityComponentManager is built lazily under double-checked locking, and view model creation
 * goes through DefaultViewModelFactories.
 */
package com.selterex.app.ui.draft;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.selterex.app.ui.activities.SportsActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DraftPickDetailActivity extends SportsActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile, so a thread that skips the lock still sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Flipped before the injection call, so injection never runs twice, even if the first attempt
   * threw.
   */
  private boolean injected = false;

  Hilt_DraftPickDetailActivity() {
    super();
    initInjection();
  }

  private void initInjection() {
    // Deferred to the context-available callback, because the activity has no base context while
    // its constructor runs.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {

        inject();
      }
    });
  }

  /**
   * Lazily creates the component manager. Sub-classes may supply a different
   * {@link ActivityComponentManager} through {@link #createComponentManager()}.
   */
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: only the first creator takes the lock, and the inner check prevents
    // a second manager.
    if (componentManager == null) {
      synchronized (componentLock) {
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

  protected void inject() {
    if (!injected) {
      injected = true;
      ((DraftPickDetailActivityInjector) generatedComponent()).injectDraftPickDetailActivity(UnsafeCasts.<DraftPickDetailActivity>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the framework's default factory to DefaultViewModelFactories, so this activity's view
    // models come from the injection-aware factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
