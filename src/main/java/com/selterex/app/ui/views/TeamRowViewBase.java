/*
 * Injects a TeamRowView, which is a LinearLayout, as it is constructed. Both constructors call
 * inject(), which casts the component of a ViewComponentManager built on first request to
 * TeamRowViewEntryPoint and passes this view, only once.
 */
package com.selterex.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class TeamRowViewBase extends LinearLayout implements GeneratedComponentManager<Object> {
  private ViewComponentManager componentManager;

  /**
   * The flag is set before the entry point call, so a second inject(), or one after a failed call,
   * does nothing.
   */
  private boolean injected = false;

  TeamRowViewBase(Context context, AttributeSet attrs) {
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
      injected = true;
      ((TeamRowViewEntryPoint) generatedComponent()).injectTeamRowView(UnsafeCasts.<TeamRowView>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  TeamRowViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    inject();
  }
}
