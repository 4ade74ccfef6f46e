package com.selterex.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import e.a.c.b_2;
import e.a.c.d_2;

/**
 * Injects FootballFieldView from both constructors. Injected subclass fields must have no
 * initializers, because those run after this constructor and would overwrite the values.
 */
public abstract class FootballFieldViewBase extends FrameLayout implements b_2 {
  private ViewComponentManager componentManager;

  private boolean injected = false;

  FootballFieldViewBase(Context context, AttributeSet attrs) {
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
    return new ViewComponentManager(this, false);
  }

  protected void inject() {
    if (!injected) {
      // The flag ensures only the first call injects.
      injected = true;
      ((FootballFieldViewEntryPoint) d()).inject(((FootballFieldView) d_2.a(this)));
    }
  }

  @Override
  public final Object d() {
    return getComponentManager().d();
  }

  FootballFieldViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    inject();
  }
}
