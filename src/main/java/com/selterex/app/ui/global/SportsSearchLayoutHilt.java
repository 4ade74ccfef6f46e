/*
 * Injects the search layout while it is being constructed. Both constructors call inject after the
 * FrameLayout constructor returns, and inject creates the ViewComponentManager if it is missing,
 * then hands this view to the component's search layout injector behind a once-only flag.
 */
package com.selterex.app.ui.global;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base view that injects {@link SportsSearchLayout} from its constructors.
 */
public abstract class SportsSearchLayoutHilt extends FrameLayout
	implements GeneratedComponentManager<Object> {

	private ViewComponentManager componentManager;

	private boolean injected;

	SportsSearchLayoutHilt(Context context, AttributeSet attrs) {
		super(context, attrs);
		inject();
	}

	SportsSearchLayoutHilt(Context context, AttributeSet attrs, int defStyleAttr) {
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
		// generatedComponent must return an object implementing SportsSearchLayoutInjector and
		// this object must be a SportsSearchLayout, or the casts throw ClassCastException.
		if (!injected) {
			injected = true;
			((SportsSearchLayoutInjector) generatedComponent()).injectSportsSearchLayout(UnsafeCasts.unsafeCast(this));
		}
	}
}
