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
 * Injects TeamPlayerStatsFragment in onAttach, not in the constructor, because it has no context
 * before it is attached.
 */
public abstract class TeamPlayerStatsFragmentBase extends BaseFragment implements b_2 {
  private ContextWrapper contextWrapper;

  private volatile dagger.hilt.android.internal.managers.g_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  TeamPlayerStatsFragmentBase(int layoutId) {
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
   * Double-checked locking. The field is volatile so that a thread skipping the lock never sees a
   * half-built manager.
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
    // Before the first attach this returns null, like a plain fragment. Once built, the wrapper is
    // returned even if super.getContext() is null.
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
    // Both onAttach overloads call this, and the flag keeps injection to one run.
    if (!injected) {
      injected = true;
      ((TeamPlayerStatsFragmentEntryPoint) d()).inject(((TeamPlayerStatsFragment) d_2.a(this)));
    }
  }

  @Override
  public void onAttach(Context context) {
    // Super runs first so that super.getContext() is set when the wrapper is built.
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
    // The cached wrapper is never replaced, so attaching again to another activity must fail here
    // rather than keep the stale context.
    c_2.d(wrappedActivity == null
        || dagger.hilt.android.internal.managers.g_2.e(wrappedActivity) == activity, "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
