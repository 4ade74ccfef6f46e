/*
 * Injects a SportsToggleLayout, which is a MaterialButtonToggleGroup, during construction. Each
 * constructor calls inject(), which gets the component from a lazily made ViewComponentManager,
 * casts it to SportsToggleLayoutEntryPoint and passes this layout, once per instance.
 */
package com.selterex.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButtonToggleGroup;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SportsToggleLayoutBase extends MaterialButtonToggleGroup implements GeneratedComponentManager<Object> {
  private ViewComponentManager componentManager;

  private boolean injected = false;

  SportsToggleLayoutBase(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Injection runs before SportsToggleLayout's field initializers and constructor body, so the
    // body can use resourceProvider, but an initializer on that field would overwrite it.
    inject();
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((SportsToggleLayoutEntryPoint) generatedComponent()).injectSportsToggleLayout(UnsafeCasts.<SportsToggleLayout>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final ViewComponentManager getComponentManager() {
    // The check takes no lock, so it relies on single-threaded creation and use of the view.
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  SportsToggleLayoutBase(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    inject();
  }
}
