/*
 * Abstract toolbar fragment base that, on attach, wraps the host context, builds a
 * FragmentComponentManager lazily, and injects this instance as a StandingsFragment through
 * StandingsFragmentInjector, at most once. getContext, the layout inflater and the default view
 * model factory route through the same wrapper or component, so code in the fragment sees the
 * injection-aware versions.
 */
package com.selterex.app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseLayoutFragment extends ToolbarFragment implements GeneratedComponentManager<Object> {
  /**
   * Created from the host context on the first attach or getContext call and kept afterwards.
   */
  private ContextWrapper contextWrapper;

  /**
   * Volatile, so componentManager's unlocked first read sees a manager fully published by another
   * thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object lock = new Object();

  /**
   * Set before the injection call, so repeated attaches do not inject twice and a failed injection
   * is not retried.
   */
  private boolean injected = false;

  BaseLayoutFragment(int layoutId) {
    super(layoutId);
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null only before any attach; once the wrapper exists it is returned even if the host
    // context has gone.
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

  /**
   * Lazily creates the component manager. Sub-classes may supply a different
   * {@link FragmentComponentManager} through {@link #createComponentManager()}.
   */
  public final FragmentComponentManager componentManager() {
    // The lock is taken only while the manager is null; the inner check stops concurrent callers
    // from building two managers.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a new component manager {@link FragmentComponentManager}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    // The component is cast to StandingsFragmentInjector and this instance to StandingsFragment
    // for the injection call.
    if (!injected) {
      injected = true;
      ((StandingsFragmentInjector) generatedComponent()).injectStandingsFragment(UnsafeCasts.<StandingsFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // Android may run both onAttach overloads for one attach; the injected flag makes the second
    // inject a no-op.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Every call wraps the inflater's context anew, tied to this fragment, so views inflated here
    // get a context linked to it.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // A wrapper that already exists must belong to this same activity; reattaching elsewhere fails
    // with this message.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
