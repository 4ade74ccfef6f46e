/*
 * Injects a TeamPlayerStatsFragment when it is attached and gives it a Context and LayoutInflater
 * wrapped around the fragment. Attaching first makes the context wrapper. Then inject() casts the
 * component of a lazily built FragmentComponentManager to TeamPlayerStatsFragmentEntryPoint and
 * passes the fragment in. The wrapper and the injected flag are kept, so a later attach only
 * re-checks the host activity.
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

public abstract class TeamPlayerStatsFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  /**
   * The field is volatile so that a manager published by one thread is fully visible to other
   * threads that skip the lock.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  TeamPlayerStatsFragmentBase(int layoutId) {
    super(layoutId);
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // This wraps super.getContext() rather than getContext(), because the override below would
      // call back into this method.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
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
    // Before the first attach both values are null, and this returns null as a plain Fragment
    // does. Once a wrapper exists it is returned, even after the host context is gone.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((TeamPlayerStatsFragmentEntryPoint) generatedComponent()).injectTeamPlayerStatsFragment(((TeamPlayerStatsFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public void onAttach(Context context) {
    // Both onAttach overloads run the same steps. The wrapper null check and the injected flag
    // make whichever overload runs second add nothing.
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = this.contextWrapper;
    // Throws IllegalStateException when a wrapper from an earlier attach belongs to another
    // activity. For example, if the fragment is attached to A and then to B, findActivity returns
    // A, which is not B.
    Preconditions.checkState(wrappedActivity == null
        || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
