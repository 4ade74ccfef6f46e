/*
 * Injects a SportsTabLayout, which is a Material TabLayout, while it is constructed. Both
 * constructors call inject(), which casts the component of a ViewComponentManager created on first
 * use to SportsTabLayoutEntryPoint and passes this layout once.
 */
package com.selterex.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SportsTabLayoutBase extends TabLayout implements GeneratedComponentManager<Object> {
  private ViewComponentManager componentManager;

  private boolean injected = false;

  /**
   * The constructor is package-private, so only a class in this package can extend this one.
   */
  SportsTabLayoutBase(Context context, AttributeSet attrs) {
    super(context, attrs);

    inject();
  }

  public final ViewComponentManager getComponentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected ViewComponentManager createComponentManager() {
    // The manager reaches the component through this layout's Context, so the layout must be
    // created from a context that Hilt can resolve to a component.
    return new ViewComponentManager(this, false);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((SportsTabLayoutEntryPoint) generatedComponent()).injectSportsTabLayout(UnsafeCasts.<SportsTabLayout>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  SportsTabLayoutBase(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    inject();
  }
}
