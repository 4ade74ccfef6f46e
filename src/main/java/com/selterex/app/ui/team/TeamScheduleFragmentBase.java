package com.selterex.app.ui.team;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.selterex.app.ui.fragments.BaseFragment;

import dagger.hilt.android.internal.lifecycle.a;

import e.a.c.b_2;
import e.a.c.c_2;
import e.a.c.d_2;

/**
 * Injects TeamScheduleFragment in onAttach, because there is no context to inject from until the
 * fragment is attached.
 */
public abstract class TeamScheduleFragmentBase extends BaseFragment implements b_2 {
  private ContextWrapper contextWrapper;

  private volatile dagger.hilt.android.internal.managers.g_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  TeamScheduleFragmentBase(int layoutId) {
    super(layoutId);
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.g_2.b(super.getContext(), this);
    }
  }

  @Override
  public final Object d() {
    return getComponentManager().d();
  }

  /**
   * Double-checked locking. The volatile field lets readers skip the lock once the manager is set.
   */
  public final dagger.hilt.android.internal.managers.g_2 getComponentManager() {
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
    // Returns null until first attach. After that the cached wrapper is returned even when
    // super.getContext() is null.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public androidx.lifecycle.g0.b_2 getDefaultViewModelProviderFactory() {
    return a.b(this, super.getDefaultViewModelProviderFactory());
  }

  protected dagger.hilt.android.internal.managers.g_2 createComponentManager() {
    return new dagger.hilt.android.internal.managers.g_2(this);
  }

  protected void inject() {
    // Runs from both onAttach overloads. The flag means only the first call injects.
    if (!injected) {
      injected = true;
      ((TeamScheduleFragmentEntryPoint) d()).inject(((TeamScheduleFragment) d_2.a(this)));
    }
  }

  @Override
  public void onAttach(Context context) {
    // Calls super first so that super.getContext() is non-null when the wrapper is created.
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(dagger.hilt.android.internal.managers.g_2.c(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = this.contextWrapper;
    // The wrapper is built once and kept, so a later attach to a different activity is rejected
    // here.
    c_2.d(wrappedActivity == null
        || dagger.hilt.android.internal.managers.g_2.e(wrappedActivity) == activity, "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
