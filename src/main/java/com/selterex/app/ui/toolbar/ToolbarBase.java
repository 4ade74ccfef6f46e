package com.selterex.app.ui.toolbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Injects BaseToolbar from both constructors. Injected subclass fields must have no initializers,
 * or those would run afterwards and overwrite the values.
 */
public abstract class ToolbarBase extends Toolbar implements e.a.c.b_2 {
  private ViewComponentManager componentManager;

  private boolean injected = false;

  ToolbarBase(Context context, AttributeSet attrs) {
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
    // The flag guards against a second injection.
    if (!injected) {
      injected = true;
      ((BaseToolbarEntryPoint) d()).inject(((BaseToolbar) e.a.c.d_2.a(this)));
    }
  }

  @Override
  public final Object d() {
    return getComponentManager().d();
  }

  ToolbarBase(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    inject();
  }
}
