/*
 * Injects a TeamGameView, which is a FrameLayout, during construction. Each constructor calls
 * inject(), which takes the component from a ViewComponentManager made on first request, casts it
 * to TeamGameViewEntryPoint and passes this view; the flag makes that happen once.
 */
package com.selterex.app.ui.team;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class TeamGameViewBase extends FrameLayout implements GeneratedComponentManager<Object> {
  private ViewComponentManager componentManager;

  private boolean injected = false;

  TeamGameViewBase(Context context, AttributeSet attrs) {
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
    // The manager finds the component through this view's Context, so the view must be created
    // from a context that Hilt can resolve to a component.
    return new ViewComponentManager(this, false);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((TeamGameViewEntryPoint) generatedComponent()).injectTeamGameView(UnsafeCasts.<TeamGameView>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  TeamGameViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    inject();
  }
}
