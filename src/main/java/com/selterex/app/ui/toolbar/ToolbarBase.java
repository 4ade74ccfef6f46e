/*
 * Injects a BaseToolbar, which is an androidx Toolbar, while it is constructed. Both constructors
 * call inject(), which casts the component of a lazily made ViewComponentManager to
 * BaseToolbarEntryPoint and passes this toolbar once per instance.
 */
package com.selterex.app.ui.toolbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ToolbarBase extends Toolbar implements GeneratedComponentManager<Object> {
  private ViewComponentManager componentManager;

  private boolean injected = false;

  /**
   * The constructor is package-private, so only a class in this package, such as BaseToolbar, can
   * extend this one.
   */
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
    if (!injected) {
      // The cast to BaseToolbar holds only when this object actually is a BaseToolbar.
      injected = true;
      ((BaseToolbarEntryPoint) generatedComponent()).injectBaseToolbar(UnsafeCasts.<BaseToolbar>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  ToolbarBase(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    inject();
  }
}
