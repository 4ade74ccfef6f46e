/*
 * LinearLayout base that injects DraftNextPreviousView through DraftNextPreviousViewInjector
 * during construction. Both constructors call inject right after super, so the injected fields are
 * ready before the subclass constructor body runs.
 */
package com.selterex.app.ui.draft;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class DraftNextPreviousViewBase extends LinearLayout implements GeneratedComponentManager<Object> {
  private ViewComponentManager componentManager;

  /**
   * Guards inject, so any repeat call after the constructor's call is a no-op.
   */
  private boolean injected;

  DraftNextPreviousViewBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  /**
   * Returns the component manager for this View ({@link ViewComponentManager}).
   */
  public final ViewComponentManager componentManager() {
    // Built lazily on first call without locking, then reused for every later generatedComponent
    // call.
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  /**
   * Creates a new component manager {@link ViewComponentManager}.
   */
  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((DraftNextPreviousViewInjector) generatedComponent()).injectDraftNextPreviousView(UnsafeCasts.<DraftNextPreviousView>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * The three-argument overload, which carries a style attribute, injects exactly like the
   * two-argument constructor.
   */
  DraftNextPreviousViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }
}
