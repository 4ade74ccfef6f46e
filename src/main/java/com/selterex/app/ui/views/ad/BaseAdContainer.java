/*
 * Injects the container once, from its constructor. The view component is reached through a
 * ViewComponentManager that is created on first use.
 */
package com.selterex.app.ui.views.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of BannerAdContainer: injects it from its constructors, as the other view bases do.
 */
public abstract class BaseAdContainer extends FrameLayout implements GeneratedComponentManager<Object> {
  private ViewComponentManager componentManager;

  /**
   * This guard makes a second inject() call, for example from a subclass override, do nothing.
   */
  private boolean injected = false;

  BaseAdContainer(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

  public final ViewComponentManager getComponentManager() {
    if (componentManager == null) {
      // false builds the component without fragment bindings, so the view is injected from its
      // activity's component.
      componentManager = new ViewComponentManager(this, false);
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((BannerAdContainerEntryPoint) generatedComponent())
          .injectBannerAdContainer(UnsafeCasts.<BannerAdContainer>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
