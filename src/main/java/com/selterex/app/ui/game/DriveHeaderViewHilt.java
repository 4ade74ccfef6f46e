/*
 * Injects the drive header view while it is being constructed. Each constructor calls inject right
 * after the LinearLayout constructor, which creates a ViewComponentManager on first use and passes
 * this view to the component's drive header injector once.
 */
package com.selterex.app.ui.game;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base view that injects {@link DriveHeaderView} from its constructors.
 */
public abstract class DriveHeaderViewHilt extends LinearLayout
	implements GeneratedComponentManager<Object> {

	private ViewComponentManager componentManager;

	private boolean injected;

	DriveHeaderViewHilt(Context context, AttributeSet attrs) {
		super(context, attrs);
		inject();
	}

	DriveHeaderViewHilt(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inject();
	}

	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}

	public final ViewComponentManager getComponentManager() {
		if (componentManager == null) {
			componentManager = createComponentManager();
		}
		return componentManager;
	}

	protected ViewComponentManager createComponentManager() {
		return new ViewComponentManager(this, false);
	}

	protected void inject() {
		if (!injected) {
			// Fields are set only here, so they are available to the subclass constructor after
			// super returns but not while LinearLayout's own constructor is running.
			injected = true;
			((DriveHeaderInjector) generatedComponent()).injectDriveHeaderView(UnsafeCasts.unsafeCast(this));
		}
	}
}
