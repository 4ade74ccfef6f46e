/*
 * Injects a TeamScheduleFragment on attach and routes its Context, LayoutInflater and default
 * ViewModel factory through Hilt. The first attach builds the context wrapper. Then inject() casts
 * the component of a FragmentComponentManager, created once under a lock, to
 * TeamScheduleFragmentEntryPoint and passes this fragment. Later attaches reuse the wrapper and
 * skip injection.
 */
package com.selterex.app.ui.team;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.selterex.app.ui.fragments.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class TeamScheduleFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  private volatile FragmentComponentManager componentManager;

  /**
   * The lock object is private, so code outside this class cannot hold it and stall creation of
   * the manager.
   */
  private final Object componentLock = new Object();

  private boolean injected = false;

  TeamScheduleFragmentBase(int layoutId) {
    super(layoutId);
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    // This uses double-checked locking. The first check avoids locking once the manager exists,
    // and the second stops two threads that both saw null from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public Context getContext() {
    // This returns null only while the host has no context and no wrapper has been made. After
    // that, the same wrapper is returned on every call.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the framework's default factory so that Hilt can supply ViewModels for this fragment,
    // keeping the default as the fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((TeamScheduleFragmentEntryPoint) generatedComponent()).injectTeamScheduleFragment(((TeamScheduleFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Inflates with a context wrapped around this fragment, so views inflated for it see a context
    // that leads back to the fragment rather than to the bare activity.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The wrapper is read before ensureContextWrapper, so the check sees only a wrapper from an
    // earlier attach, never one made on this call.
    ContextWrapper wrappedActivity = this.contextWrapper;
    Preconditions.checkState(wrappedActivity == null
        || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
