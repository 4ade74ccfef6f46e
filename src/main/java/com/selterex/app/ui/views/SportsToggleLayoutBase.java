package com.selterex.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButtonToggleGroup;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import e.a.c.b_2;

/**
 * Injects SportsToggleLayout from both constructors. Injected subclass fields must have no
 * initializers, because those run after this constructor and would overwrite the values.
 */
public abstract class SportsToggleLayoutBase extends MaterialButtonToggleGroup implements b_2 {
  private ViewComponentManager componentManager;

  private boolean injected = false;

  SportsToggleLayoutBase(Context context, AttributeSet attrs) {
    super(context, attrs);

    inject();
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((SportsToggleLayoutEntryPoint) d()).inject(((SportsToggleLayout) e.a.c.d_2.a(this)));
    }
  }

  @Override
  public final Object d() {
    return getComponentManager().d();
  }

  public final ViewComponentManager getComponentManager() {
    // Created lazily, and the first call comes from inject() in the constructor.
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
