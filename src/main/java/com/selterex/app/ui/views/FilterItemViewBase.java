/*
 * Injects a FilterItemView, which is a FrameLayout, during construction. Both constructors call
 * inject(), which casts the component of a lazily built ViewComponentManager to
 * FilterItemViewEntryPoint and hands over this view a single time.
 */
package com.selterex.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class FilterItemViewBase extends FrameLayout implements GeneratedComponentManager<Object> {
  private ViewComponentManager componentManager;

  /**
   * The flag is set before the entry point is called, so an injection that throws is not retried
   * by a later inject().
   */
  private boolean injected = false;

  FilterItemViewBase(Context context, AttributeSet attrs) {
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
    // The cast to FilterItemView holds only for an instance of that subclass.
    if (!injected) {
      injected = true;
      ((FilterItemViewEntryPoint) generatedComponent()).injectFilterItemView(UnsafeCasts.<FilterItemView>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  FilterItemViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    inject();
  }
}
