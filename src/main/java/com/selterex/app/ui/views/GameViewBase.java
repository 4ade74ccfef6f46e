package com.selterex.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import e.a.c.b_2;
import e.a.c.d_2;

/**
 * Injects GameView from both constructors. Injected subclass fields need no initializers, because
 * those would run afterwards and overwrite the values.
 */
public abstract class GameViewBase extends FrameLayout implements b_2 {
  private ViewComponentManager componentManager;

  private boolean injected = false;

  GameViewBase(Context context, AttributeSet attrs) {
    super(context, attrs);

    inject();
  }

  public final ViewComponentManager getComponentManager() {
    // Created lazily, and the first call comes from inject() in the constructor.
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
      injected = true;
      ((GameViewEntryPoint) d()).inject(((GameView) d_2.a(this)));
    }
  }

  @Override
  public final Object d() {
    return getComponentManager().d();
  }

  GameViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    inject();
  }
}
