/*
 * Gives the plays fragment its dependencies when it attaches to a host. Each onAttach overload
 * builds a context wrapper from the host context if none exists yet, then calls inject, which
 * casts the component to the plays injector and passes this fragment to it once. A lazily created
 * component manager backs generatedComponent, and views inflated by this fragment get a context
 * that wraps it.
 */
package com.selterex.app.ui.fragments.game;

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

/**
 * Hilt base class that injects {@link PlaysFragment} once it is attached.
 */
public abstract class PlaysFragmentHilt extends BaseFragment implements GeneratedComponentManager<Object> {

	private ContextWrapper contextWrapper;
	/**
	 * Read without the lock on the fast path, so volatile is needed for a thread to see a
	 * completely constructed manager.
	 */
	private volatile FragmentComponentManager componentManager;
	private final Object componentLock = new Object();
	private boolean injected = false;

	PlaysFragmentHilt(int layoutResId) {
		super(layoutResId);
	}

	private void injectIfNeeded() {
		if (this.contextWrapper == null) {
			this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
		}
	}

	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}

	/**
	 * Double-checked locking on componentLock: the second null test inside the lock makes two
	 * racing callers share a single manager.
	 */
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
		if (super.getContext() == null && contextWrapper == null) {
			return null;
		}
		injectIfNeeded();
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
		// Setting the flag before the call means a nested or repeated call, such as the second
		// onAttach overload, will not inject again.
		if (!injected) {
			injected = true;
			((PlaysFragmentInjector) generatedComponent())
			.injectPlaysFragment(UnsafeCasts.unsafeCast(this));
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		injectIfNeeded();
		inject();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper wrapper = contextWrapper;
		// A second attach to a different activity fails here, before a wrapper tied to the earlier
		// activity could be reused.
		Preconditions.checkState(
			wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
			"onAttach called multiple times with different Context! Hilt Fragments should not be retained."
		);
		injectIfNeeded();
		inject();
	}
}
