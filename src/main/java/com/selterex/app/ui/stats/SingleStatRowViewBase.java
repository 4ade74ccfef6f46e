/*
 * Injects a SingleStatRowView's dependencies as it is constructed. Either constructor calls
 * inject(), which casts the component of a lazily created ViewComponentManager to
 * SingleStatRowViewEntryPoint and hands it this view, once per instance.
 */
package com.selterex.app.ui.stats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SingleStatRowViewBase extends LinearLayout implements GeneratedComponentManager<Object> {
  private ViewComponentManager componentManager;

  /**
   * The flag is set before the entry point call, so if that call throws, a later inject() on the
   * same view does nothing.
   */
  private boolean injected = false;

  SingleStatRowViewBase(Context context, AttributeSet attrs) {
    super(context, attrs);

    inject();
  }

  public final ViewComponentManager getComponentManager() {
    // The check takes no lock, so it relies on the view being built and used on a single thread.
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
      ((SingleStatRowViewEntryPoint) generatedComponent()).injectSingleStatRowView(UnsafeCasts.<SingleStatRowView>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  SingleStatRowViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    inject();
  }
}
