package com.selterex.app.ui.standings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import e.a.c.b_2;
import e.a.c.d_2;

/**
 * Injects StandingsRowView from both constructors. Injected subclass fields must have no
 * initializers, because those run after this constructor and would overwrite the values.
 */
public abstract class StandingsRowViewBase extends LinearLayout implements b_2 {
  private ViewComponentManager componentManager;

  private boolean injected = false;

  StandingsRowViewBase(Context context, AttributeSet attrs) {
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
    // The flag stops a second call from injecting twice.
    if (!injected) {
      injected = true;
      ((StandingsRowViewEntryPoint) d()).inject(((StandingsRowView) d_2.a(this)));
    }
  }

  @Override
  public final Object d() {
    return getComponentManager().d();
  }

  StandingsRowViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    inject();
  }
}
