package com.selterex.app.ui.views.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.selterex.app.ViewComponent;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for BannerAdContainer: injects it from the constructor, so its fields are set before
 * the subclass constructor body runs.
 */
public abstract class BaseAdContainer extends FrameLayout implements GeneratedComponentManager<Object> {
  private ViewComponentManager componentManager;

  private boolean injected = false;

  BaseAdContainer(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

  public final ViewComponentManager getComponentManager() {
    if (componentManager == null) {
      componentManager = new ViewComponentManager(this, false);
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ViewComponent) generatedComponent()).injectBannerAdContainer(UnsafeCasts.<BannerAdContainer>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
